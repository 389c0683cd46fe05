/*
 * Wraps a click callback so it runs only when more than MIN_INTERVAL has passed since the last
 * click it let through. The clock is read and the callback is invoked through ReflectionHelper.
 */
package unnamed

import android.view.View

internal class DebouncedClickListener(block: (View) -> Unit) : View.OnClickListener {
    private val block: (View) -> Unit
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // The comparison is strict, so with lastClickTime 5000 a click at 5600 (gap 600) or 6000
        // (gap 1000) is dropped and one at 6001 runs. Dropped clicks leave lastClickTime
        // unchanged, and since it starts at 0 the first click passes once the clock exceeds 1000.
        if ((ReflectionHelper.invoke(
                null,
                ReflectionHelper.CURRENT_TIME,
                arrayOfNulls<Any>(
                    if (StringDecryptor.decrypt(1350829387, -343796871, byteArrayOf(-110), 1608802751, false).toInt() > 1) 1 else 0
                )
            ) as Long)
            - lastClickTime > DebouncedClickListener.MIN_INTERVAL
        ) {
            lastClickTime = ReflectionHelper.invoke(
                null,
                ReflectionHelper.CURRENT_TIME,
                arrayOfNulls<Any>(
                    if (StringDecryptor.decrypt(1350829387, -343796871, byteArrayOf(-110), 1608802751, false).toInt() > 1) 1 else 0
                )
            ) as Long
            val blockArgs = arrayOfNulls<Any>(
                if (StringDecryptor.decrypt(byteArrayOf(-79), -488048118, -490237976, 1480054075, false).toInt() > 0) 1 else 0
            )
            blockArgs[if (StringDecryptor.decrypt(1350829387, -343796871, byteArrayOf(-110), 1608802751, false).toInt() > 1) 1 else 0] =
                view
            ReflectionHelper.invoke(block, ReflectionHelper.FUNCTION_INVOKE, blockArgs)
        }
    }

    companion object {
        private const val MIN_INTERVAL: Int = 1000
    }

    init {
        this.block = block
    }
}
