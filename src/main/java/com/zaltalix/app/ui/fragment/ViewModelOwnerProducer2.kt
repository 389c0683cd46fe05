/*
 * Adapts an untyped producer into one that returns a ViewModelStoreOwner.
 */
package com.zaltalix.app.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelOwnerProducer2(private val ownerProducerVal: () -> Any) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    public override fun invoke(): ViewModelStoreOwner {
        // The unchecked cast throws ClassCastException if the producer returns anything that is
        // not a ViewModelStoreOwner.
        return ownerProducerVal() as ViewModelStoreOwner
    }

}
