/*
 * Renders a payment barcode bitmap inside a ConstraintLayout, keeps the barcode's display text and
 * remaining-time data, and reacts to clicks and item updates through the listener interfaces it
 * implements. Barcode values arrive either through updateContent or through updateBarcode, and
 * both route a present value into bindBarCode, which draws the bitmap and restarts the timer.
 * initViewModel should run first, because it stores the timer view model and the refresh callbacks
 * that bindBarCode and the timer observer rely on. Timer UPDATE events keep timerData current, and
 * a FINISH event calls onRefresh to fetch a new barcode.
 */
package com.zaltalix.app.ui.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.zxing.WriterException
import com.zaltalix.app.R
import com.zaltalix.app.ui.SmilePayOfflineBarcodeBiggerActivity
import com.zaltalix.app.ui.fragment.OfflinePayInfoFragment
import com.zaltalix.app.viewmodel.BarcodeTimerData
import com.zaltalix.app.viewmodel.BarcodeTimerViewModel
import com.zaltalix.app.viewmodel.OfflineBarcodeViewModel
import com.zaltalix.app.viewmodel.TimerState
import java.util.UUID
import unnamed.BarcodeClickListener
import unnamed.BarcodeData
import unnamed.BarcodeUtils
import unnamed.BarcodeViewBinding
import unnamed.ContextHelper
import unnamed.DeviceUtil
import unnamed.ItemListener
import unnamed.ObservedValueHandler
import unnamed.OfflineBarcodeModel
import unnamed.STLbak
import unnamed.StringUtils
import unnamed.TokenSource

class OfflineBarcodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ItemListener<BarcodeData>,
    BarcodeClickListener, TokenSource {

    var binding: BarcodeViewBinding? = null
    private var barcodeViewModel: OfflineBarcodeViewModel? = null
    /**
     * Holds the timer data last set by bindBarCode or by a timer UPDATE event; onStop needs it to
     * be non-null before it opens the larger barcode screen.
     */
    var timerData: BarcodeTimerData? = null
    var barcodeTimerViewModel: BarcodeTimerViewModel? = null

    var barcodeNo: String = STLbak.STLbbc(-1107984217, 2042650846, ByteArray(0), -1941351137, false)
    var barcodeNoText: String = STLbak.STLbbc(-1107984217, 2042650846, ByteArray(0), -1941351137, false)

    /**
     * Both callbacks are no-ops until initViewModel replaces them.
     */
    var onRefresh: () -> Unit = {}
    var onSmileCashInfo: () -> Unit = {}

    /**
     * Only a WriterException from bitmap creation is caught and recorded in Crashlytics; in that
     * case the image, the stored barcodeNo and the timer are all left unchanged.
     */
    private fun bindBarCode(barcodeNo: String) {
        try {
            val height =
                context?.let { context -> DeviceUtil.getScreenHeight(context) } ?: return
            // For example, with a density of 2.0 and a screen height of 1600 px, this gives 1600 -
            // 96 = 1504. minOf then caps it at 400 × 2 = 800, and the height is 76 × 2 = 152.
            var barcodeWidth = height - (48 * Resources.getSystem().displayMetrics.density).toInt()
            val numberWidth = (400 * Resources.getSystem().displayMetrics.density).toInt()

            barcodeWidth = minOf(barcodeWidth, numberWidth)
            val barcodeHeight = (76 * Resources.getSystem().displayMetrics.density).toInt()

            val bitmap = BarcodeUtils.createTrimmedBarcodeBitmap(barcodeNo, barcodeWidth, barcodeHeight)

            binding?.barcodeImage?.apply {
                setImageBitmap(bitmap)
                isVisible = true
            }
            // barcodeNo is stored only after the bitmap is built, so a failed render keeps the
            // previous value for onStop.
            this.barcodeNo = barcodeNo

            val timerData = BarcodeTimerData(3, 0)
            this.timerData = timerData

            // Each successful bind restarts the timer with fresh data. If initViewModel has not
            // run yet, the view model is null and no timer starts.
            barcodeTimerViewModel?.startTimer(timerData)

            binding?.placeholderView?.isVisible = true
            binding?.contentLayout?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        } catch (e: WriterException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun getCardInfo(): String {
        var cardInfo = STLbak.STLbbc(-1107984217, 2042650846, ByteArray(0), -1941351137, false)
        // With no selected item, the initial STLbak value is returned unchanged.
        barcodeViewModel?.getCurrentSelectedItem()?.data?.let { card ->
            if (card.isChargePayment) {
                val text = context.getString(
                    if (Integer.parseInt(STLbak.STLbbd(-1190249848, -2061887963, 1830328131, byteArrayOf(), false)) > 2131820608)
                        R.string.cash_recharge_payment
                    else
                        R.string.cash_payment_way
                )

                cardInfo = "$text ${
                    if (StringUtils.isNotEmpty(card.cardNumber)) "(" + card.cardNumber + ")"
                    else STLbak.STLbbc(-1107984217, 2042650846, ByteArray(0), -1941351137, false)
                }"
            } else {
                // textMasked falls back to the STLbak value when the bank name is null or shorter
                // than tailLength.
                val textMasked = card.bankName?.let {
                    // The tail of the bank name is its last tailLength characters
                    val tailLength = if (Integer.parseInt(STLbak.STLbbi(1599312506, 2018362686, -879146097, 1320601040, byteArrayOf(), false)) > 2) 3 else 2
                    if (it.length >= tailLength) {
                        it.substring(it.length - tailLength..it.lastIndex)
                    } else STLbak.STLbbc(-1107984217, 2042650846, ByteArray(0), -1941351137, false)
                } ?: STLbak.STLbbc(-1107984217, 2042650846, ByteArray(0), -1941351137, false)
                cardInfo = "${card.cardNumber ?: STLbak.STLbbc(-1107984217, 2042650846, ByteArray(0), -1941351137, false)} ${
                    if (textMasked.isNotEmpty()) "($textMasked)"
                    else STLbak.STLbbc(-1107984217, 2042650846, ByteArray(0), -1941351137, false)
                }"
            }
        }
        return cardInfo
    }

    /**
     * Returns a new random UUID on every call, so no two calls share a token.
     */
    override fun token(): String {
        val token = UUID.randomUUID().toString()
        return token
    }

    override fun bindView(viewBinding: BarcodeViewBinding) {
        viewBinding.setListener(this)

        viewBinding.barcodeImage.isEnabled = true

        // The binding is stored only after the listener is attached, and every other method
        // reaches the UI only through this nullable field.
        binding = viewBinding
    }

    override fun onStart() {
        onRefresh()
    }

    /**
     * Sets the view model's isBiggerBarcodeOpened flag before opening
     * SmilePayOfflineBarcodeBiggerActivity with the current barcode, card info and timer data.
     * Nothing happens until timerData has been set.
     */
    override fun onStop() {
        context?.also { context ->
            timerData?.also { timerData ->
                barcodeViewModel?.isBiggerBarcodeOpened = true
                SmilePayOfflineBarcodeBiggerActivity.open(context, barcodeNo, getCardInfo(), timerData, barcodeNoText)
            }
        }
    }

    override fun onError() {
        onSmileCashInfo()
    }

    /**
     * The dialog is shown only when ContextHelper finds an activity for this view's context.
     */
    override fun onComplete() {
        val smileCashDialog = OfflinePayInfoFragment()
        val context = context
        ContextHelper.findActivity(context)?.also { activity ->
            activity.supportFragmentManager?.also { smileCashDialog.show(it, null) }
        }
    }

    override fun updateContent(barcodeData: BarcodeData) {
        // With no barcode value, the image is hidden and the placeholder is replaced by the
        // content layout, and no timer is started.
        barcodeData.barcodeValue?.also {
            bindBarCode(it)
        } ?: binding?.also {
            it.placeholderView.isVisible = false
            it.contentLayout.isVisible = true
            it.barcodeImage.isVisible = false
        }

        barcodeNoText = barcodeData.barcodeNumber
            ?: STLbak.STLbbc(-1107984217, 2042650846, ByteArray(0), -1941351137, false)

        binding?.barcodeNoTextView?.text = barcodeData.barcodeFormat

        binding?.statusView?.apply {
            isVisible = barcodeData.isValid
        }

        // Each known tag shows at most one of the two icons; any other tag leaves their visibility
        // as it was.
        when (barcodeData.barcodeExtraTag) {
            TypeBarcodeExtraTag.NONE -> {
                binding?.employeeIcon?.isVisible = false
                binding?.familyIcon?.isVisible = false
            }
            TypeBarcodeExtraTag.EMPLOYEE -> {
                binding?.employeeIcon?.isVisible = true
                binding?.familyIcon?.isVisible = false
            }
            TypeBarcodeExtraTag.EMPLYEEFAMILY -> {
                binding?.employeeIcon?.isVisible = false
                binding?.familyIcon?.isVisible = true
            }
            else -> {

            }
        }
    }

    fun initViewModel(
        viewModel: BarcodeTimerViewModel,
        barcodeViewModel: OfflineBarcodeViewModel,
        lifeCycleOwner: LifecycleOwner,
        onRefresh: () -> Unit,
        onSmileCashInfo: () -> Unit
    ) {
        barcodeTimerViewModel = viewModel
        this.barcodeViewModel = barcodeViewModel
        this.onRefresh = onRefresh
        this.onSmileCashInfo = onSmileCashInfo

        // ObservedValueHandler receives this view together with the event; only the UPDATE and
        // FINISH states are acted on.
        viewModel.timerEvent.observe(lifeCycleOwner, ObservedValueHandler(this) { timerEvent, _ ->
            when (timerEvent.timerState) {
                TimerState.UPDATE -> {
                    timerData = timerEvent.timerData
                }
                // Calls the onRefresh parameter captured here, not the field, so a later
                // reassignment of the field does not affect timer expiry.
                TimerState.FINISH -> {
                    onRefresh()
                }
                else -> {
                    //do nothing
                }
            }
        })
    }

    fun updateBarcode(model: OfflineBarcodeModel?) {
        binding?.contentLayout?.isEnabled = true

        // contentLayout is re-enabled even when the model is null, before this early return.
        model ?: return
        model.barcodeNo?.also { barcodeNo ->
            bindBarCode(barcodeNo)
        } ?: binding?.also {
            it.placeholderView.isVisible = false
            it.contentLayout.isVisible = true
            it.barcodeImage.isVisible = false
        }

        // The stored text prefers barcodeNoText, then barcodeNo, then the STLbak value. The text
        // view, however, shows barcodeDisplayText.
        barcodeNoText = model.barcodeNoText ?: model.barcodeNo
            ?: STLbak.STLbbc(-1107984217, 2042650846, ByteArray(0), -1941351137, false)
        binding?.barcodeNoTextView?.text = model.barcodeDisplayText
    }
}
