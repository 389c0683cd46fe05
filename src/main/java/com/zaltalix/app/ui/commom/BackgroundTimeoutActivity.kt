/*
 * Ends an activity that comes back to the foreground more than ten minutes after it was paused.
 * onPause stores a timestamp in the holder a subclass provides, and onResume passes that stored
 * value to finishIfPaused10min, which compares it against a fresh timestamp. The holder is the
 * only state shared between the two callbacks.
 */
package com.zaltalix.app.ui.commom

import androidx.appcompat.app.AppCompatActivity
import com.zaltalix.app.viewmodel.common.HasLastPauseTime
import unnamed.InstanceDispatcher
import unnamed.StaticDispatcher
import unnamed.StringCipher

/**
 * 백그라운드 진입시 10분후 앱자동 종료
 */
abstract class BackgroundTimeoutActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val timeoutKey: String = StringCipher.decryptFull(
            1616211861, 1514867784, -813692646,
            byteArrayOf(-16, -59, -35, 76, -25, -37, -33, 64, -18, -63, -44, 66, -26, -35), 334655519, false
        )
    }

    /**
     * Each subclass supplies this holder; while it is null, onPause records nothing and onResume
     * skips the timeout check.
     */
    abstract var implLastPauseTime: HasLastPauseTime?

    override fun onPause() {
        super.onPause()
        implLastPauseTime?.lastPauseTime = run {
            // Current time, boxed through the dispatcher
            val longValue = StaticDispatcher.dispatch(
                null, StaticDispatcher.NOW_MILLIS,
                arrayOfNulls<Any>(
                    if (Integer.parseInt(StringCipher.decryptKeyed(byteArrayOf(124), -1593624317, 1635545983, 981146846, false)) > 1) 1 else 0
                )
            ) as Long
            val args = arrayOfNulls<Any>(
                if (Integer.parseInt(StringCipher.decryptBasic(byteArrayOf(78), -1829804235, 1532187797, false)) > 0) 1 else 0
            )
            args[if (Integer.parseInt(StringCipher.decryptKeyed(byteArrayOf(124), -1593624317, 1635545983, 981146846, false)) <= 1) 0 else 1] = longValue
            // The Long returned for BOX_LONG becomes the stored pause time that onResume later
            // reads.
            StaticDispatcher.dispatch(null, StaticDispatcher.BOX_LONG, args) as Long
        }
    }

    override fun onResume() {
        super.onResume()
        // A null holder or a null stored time makes the check do nothing.
        finishIfPaused10min(implLastPauseTime?.lastPauseTime)
    }

    private fun finishIfPaused10min(lastPauseTime: Long?) {
        lastPauseTime?.apply {
            InstanceDispatcher.dispatch(
                this, InstanceDispatcher.LONG_VALUE,
                arrayOfNulls<Any>(
                    if (Integer.parseInt(StringCipher.decryptKeyed(byteArrayOf(124), -1593624317, 1635545983, 981146846, false)) > 1) 1 else 0
                )
            ) as Long
            // An activity that is already finishing is left alone rather than finished a second
            // time.
            if (isFinishing) return
            val now = StaticDispatcher.dispatch(
                null, StaticDispatcher.NOW_MILLIS,
                arrayOfNulls<Any>(
                    if (Integer.parseInt(StringCipher.decryptKeyed(byteArrayOf(124), -1593624317, 1635545983, 981146846, false)) > 1) 1 else 0
                )
            ) as Long
            // Inside apply, this is the stored pause time, so pausedAt is taken from the recorded
            // value.
            val pausedAt = InstanceDispatcher.dispatch(
                this, InstanceDispatcher.LONG_VALUE,
                arrayOfNulls<Any>(
                    if (Integer.parseInt(StringCipher.decryptKeyed(byteArrayOf(124), -1593624317, 1635545983, 981146846, false)) <= 1) 0 else 1
                )
            ) as Long
            // The comparison is strict: a pause at 1,000,000 and a resume at 1,600,000 gives
            // exactly 600,000 and the activity stays, while a resume at 1,600,001 finishes it.
            if (now - pausedAt > 10 * 60 * 1000L)
                finish()
        }
    }
}
