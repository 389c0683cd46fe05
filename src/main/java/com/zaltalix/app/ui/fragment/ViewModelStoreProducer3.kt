/*
 * Returns the ViewModelStore of a lazily resolved owner on each invoke.
 */
package com.zaltalix.app.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreProducer3(private val ownerDelVal: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore {
        // The first call initializes the lazy owner, so the owner producer runs only then.
        return ownerDelVal.value.viewModelStore
    }

}
