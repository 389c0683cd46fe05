package com.zaltalix.app.ui.fragment

import com.bumptech.glide.Glide
import com.ebay.kr.mage.base.BaseApplication
import com.zaltalix.app.viewmodel.OfflineBarcodeViewModel
import unnamed.CardPlateViewData

/** Loads the brand logos of the listed cards ahead, so the card plates show them as they come in. */
suspend fun OfflineBarcodeViewModel.brandImageLogo() {
    listResult.value?.filterIsInstance<CardPlateViewData>()?.forEach { card ->
        card.data.paymentWayIcon.takeIf { it.isNotEmpty() }?.let { Glide.with(BaseApplication.get()).load(it).preload() }
    }
}
