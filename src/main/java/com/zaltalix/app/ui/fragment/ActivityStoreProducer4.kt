/*
 * Gives the activity's ViewModelStore for the held fragment each time it is invoked.
 */
package com.zaltalix.app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityStoreProducer4(private val fragmentVal: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore {
        // This is looked up anew on each call, so it tracks the current host activity.
        return fragmentVal.requireActivity().viewModelStore
    }

}
