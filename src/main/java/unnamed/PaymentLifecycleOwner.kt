/*
 * Combines the AndroidX LifecycleOwner with TokenSource into one type for payment code.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

interface PaymentLifecycleOwner : LifecycleOwner, TokenSource {
}
