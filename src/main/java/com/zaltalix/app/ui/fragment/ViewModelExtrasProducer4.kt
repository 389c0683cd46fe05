/*
 * Supplies creation extras for a ViewModel owned by a lazily resolved store owner, with a supplied
 * producer taking priority over it.
 */
package com.zaltalix.app.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelExtrasProducer4(private val producerVal: (() -> CreationExtras)?, private val ownerDelVal: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    public override fun invoke(): CreationExtras {
        // The lazy owner is forced only when producerVal is null; an owner without default extras,
        // such as a plain ViewModelStoreOwner, gives CreationExtras.Empty.
        return producerVal?.invoke() ?: (ownerDelVal.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }

}
