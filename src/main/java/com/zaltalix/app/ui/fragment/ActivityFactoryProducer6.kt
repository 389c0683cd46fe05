/*
 * Supplies the hosting activity's default ViewModel factory for the given fragment on every
 * invoke.
 */
package com.zaltalix.app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityFactoryProducer6(private val fragmentVal: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory {
        // This requires an attached fragment, because requireActivity throws otherwise.
        return fragmentVal.requireActivity().defaultViewModelProviderFactory
    }

}
