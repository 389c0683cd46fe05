/*
 * Returns the same fragment it was given, so that fragment is the default owner.
 */
package com.zaltalix.app.ui.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ViewModelSelfProducer1(private val fragmentVal: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    public override fun invoke(): Fragment {
        return fragmentVal
    }

}
