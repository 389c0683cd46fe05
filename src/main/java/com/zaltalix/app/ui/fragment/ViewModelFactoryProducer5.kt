/*
 * Picks the ViewModel factory for a lazily resolved owner and falls back to the fragment's own
 * default factory.
 */
package com.zaltalix.app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProducer5(private val fragmentVal: Fragment, private val ownerDelVal: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory {
        // Reading value initializes the lazy owner on the first call, and later calls reuse that
        // instance.
        val primaryValue = ownerDelVal.value

        // If the owner, such as a parent fragment, has a default factory, that factory wins;
        // otherwise the fragment's factory is used.
        return (primaryValue as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragmentVal.defaultViewModelProviderFactory
    }

}
