/*
 * Supplies ViewModel creation extras for a fragment, using the caller's producer when one is given
 * and otherwise the hosting activity's default extras.
 */
package com.zaltalix.app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityExtrasProducer2(private val producerVal: (() -> CreationExtras)?, private val fragmentVal: Fragment) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    public override fun invoke(): CreationExtras {
        // requireActivity throws IllegalStateException when the fragment is not attached, but only
        // when there is no producer.
        return producerVal?.invoke() ?: fragmentVal.requireActivity().defaultViewModelCreationExtras
    }

}
