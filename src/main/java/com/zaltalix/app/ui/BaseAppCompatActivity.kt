/*
 * A base activity that shows rootCheckDialog on each resume and whenever any ArxanEvent is posted,
 * but only while CrashlyticsLogger.crashlyticsEnabled holds and the activity isn't finishing. It
 * can require a second back press to leave. It reads animType from the launching intent and uses
 * it in finish() to pick a transition. When isUseAutoRestoreSavedInstance holds, it saves and
 * restores its fields through BundleFieldBinder in onSaveInstanceState and onCreate.
 */
package com.zaltalix.app.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zaltalix.app.R
import com.zaltalix.app.eventbus.ArxanEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.BundleFieldBinder
import unnamed.CrashlyticsLogger
import unnamed.DialogUtils
import unnamed.EventLiveData
import unnamed.EventLiveDataRegistry
import unnamed.ObservedValueHandler
import unnamed.STLbak
import unnamed.TokenSource
import java.util.UUID

open class BaseAppCompatActivity : AppCompatActivity(), TokenSource {
    companion object {
        /**
         * The extra key that onCreate reads animType from on a fresh start.
         */
        @JvmField
        val INTENT_ANIM_TYPE: String = STLbak.STLbbb(1683557195,
            byteArrayOf(), 715976555, -914599304, false)

        /**
         * finish() compares animType with this value to choose the first transition pair.
         */
        @JvmField
        val FINISH_ANIM_TYPE: String = STLbak.STLbay(2036724791,
            byteArrayOf(), -1946867251, false)

        /**
         * finish() compares animType with this value to choose the second transition pair.
         */
        @JvmField
        val OVERRIDE_ANIM_TYPE: String = STLbak.STLbbh(-970282985, -51987571, -101316841,
            byteArrayOf(), -1090277787, false)
    }

    /**
     * Built lazily on the first rootCheck, so the activity context is ready by then. One instance
     * is reused, which lets the isShowing check stop duplicate dialogs when onResume and an event
     * both fire.
     */
    private val rootCheckDialog: AlertDialog by lazy {
        DialogUtils.createMoreInfoDialog(this,
            getString(
                if (STLbak.STLbbi(1911804381, 1389020346, 1603998351, 274860020,
                        byteArrayOf(), false).toInt() > 2131820662)
                    R.string.dialog_rooting_message
                else R.string.dialog_notsupport_systmefingerprint_message
            ),
            getString(
                if (STLbak.STLbbg(-1133142081, 454804000,
                        byteArrayOf(), -1628741564, -1741989417, false).toInt() <= 2131820665)
                    R.string.dialog_rooting_message_more_info
                else R.string.dialog_systmefingerprint_change
            ),
            if (STLbak.STLbbg(-1547458674, 1934569091, byteArrayOf(), 473740501,
                    -1869646509, false).toInt() > -2) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE,
            if (STLbak.STLbbb(1768572660,
                    byteArrayOf(), 2061327727, 1107521253, false).toInt() > 2131820806) R.string.ok else R.string.offline_pay_way_info,
            if (STLbak.STLbbg(-1547458674, 1934569091, byteArrayOf(), 473740501,
                    -1869646509, false).toInt() > -2) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE,
            {
                // Closes this activity and removes its task from the recent-apps list.
                finishAndRemoveTask()
            },
            null)
    }

    /**
     * Only setUseFinishTwiceBackKey changes this. While it is false, onBackPressed goes straight
     * to the default handling.
     */
    private var useFinishTwiceBackKey = false

    /**
     * Flag. has pressed back key once
     */
    private var backPressedOnce = false

    /**
     * Generated once per instance and returned by token(), so a recreated activity object gets a
     * different value.
     */
    private val uuid: String = UUID.randomUUID().toString()

    /**
     * Set from the intent extra on a fresh create, or through setAnimType. finish() adds no
     * transition for any value other than the two constants.
     */
    private var animType: String? = null

    /**
     * isUseAutoRestoreSavedInstance
     * 是否要使用自動恢復狀態做儲存
     */
    private fun isUseAutoRestoreSavedInstance() =
        STLbak.STLbay(-1649812960, byteArrayOf(), 970538538, false).toInt() > 0

    private fun rootCheck() {
        // Skipped while the activity is finishing, so the dialog isn't shown on a window that is
        // going away.
        if (CrashlyticsLogger.crashlyticsEnabled && !isFinishing) {
            if (!rootCheckDialog.isShowing) {
                rootCheckDialog.show()
            }
        }
    }

    /**
     * Gives the per-instance uuid as this TokenSource's token.
     */
    override fun token(): String {
        return uuid
    }

    override fun finish() {
        super.finish()
        // overridePendingTransition comes after super.finish() because Android applies it to the
        // transition that the finish call starts.
        if (FINISH_ANIM_TYPE == animType) {
            overridePendingTransition(
                if (STLbak.STLbax(byteArrayOf(), 598984090, -284401912, false).toInt() > 2130771981)
                    R.anim.activity_close_out
                else R.anim.activity_close_in,
                if (STLbak.STLbbf(1360330580,
                        byteArrayOf(), -1946446316, -917403007, 1806759605,
                        false).toInt() > 2130771982)
                    R.anim.activity_pop_in
                else R.anim.activity_close_out
            )
        } else if (OVERRIDE_ANIM_TYPE == animType) {
            overridePendingTransition(
                if (STLbak.STLbax(byteArrayOf(), 598984090, -284401912, false).toInt() <= 2130771981)
                    R.anim.activity_close_in
                else R.anim.activity_close_out,
                if (STLbak.STLbbb(1085561933,
                        byteArrayOf(), 1826385520, 605933914, false).toInt() <= 2130771984)
                    R.anim.activity_pop_out
                else R.anim.activity_push_enter_fade_in
            )
        }
    }

    fun getAnimType(): String? {
        return animType
    }

    override fun onBackPressed() {
        // On the first press, backPressedOnce is set and a toast is shown without leaving. A later
        // press while the flag holds falls through to the default back handling.
        if (useFinishTwiceBackKey) {
            if (backPressedOnce) {
                super.onBackPressed()
                return
            } else {
                // Runs in lifecycleScope, so it is cancelled if the activity is destroyed. After
                // 3000 ms it reassigns backPressedOnce, which closes the window for the second
                // press.
                lifecycleScope.launch {
                    delay(3000)
                    backPressedOnce = STLbak.STLbax(byteArrayOf(), 12633792, 2114930107, false).toInt() > 1
                }
                backPressedOnce = STLbak.STLbay(-1649812960, byteArrayOf(), 970538538, false).toInt() > 0
                // Then show a message saying press once more please.
                Toast.makeText(this@BaseAppCompatActivity,
                    getString(R.string.press_back_once_more_to_exit),
                    Toast.LENGTH_SHORT).show()
                return
            }
        }
        // The default back handling, used when the two-press behaviour is off.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent extra is read only on a fresh start. After recreation, animType comes back
        // only through BundleFieldBinder when auto-restore holds; otherwise it stays null.
        if (savedInstanceState == null)
            this.animType = intent.getStringExtra(
                INTENT_ANIM_TYPE
            )
        else if (isUseAutoRestoreSavedInstance()) {
            // 用此方法自動恢復 savedInstanceState 中的變數
            BundleFieldBinder.restoreFieldsFromBundle(this, savedInstanceState)
        }

        // Re-run the root check whenever any ArxanEvent is posted
        val eventLiveData = EventLiveDataRegistry
        // The observer is bound to this activity's lifecycle and subscribes to every ArxanEvent
        // value. The handler ignores the event and string it receives and just reruns rootCheck.
        EventLiveData.Subscriber(eventLiveData.eventMap).observeAll(this,
            ObservedValueHandler(this) { _: ArxanEvent, _: String? ->
                rootCheck()
            }, *ArxanEvent.values())
    }

    override fun onResume() {
        super.onResume()
        // Rerunning on every resume shows the dialog again after the user returns to the activity.
        rootCheck()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same predicate as the restore in onCreate, so saving and restoring stay paired.
        if (isUseAutoRestoreSavedInstance())
        // 用此方法自動儲存 savedInstanceState 中的變數
            BundleFieldBinder.saveFieldsToBundle(this, outState)
    }

    /**
     * Must be called before finish() for the value to affect the closing transition.
     */
    fun setAnimType(animType: String?) {
        this.animType = animType
    }

    /**
     * setUseFinishTwiceBackKey
     * 是否要實作兩次 back 離開 app 的功能
     */
    fun setUseFinishTwiceBackKey() {
        this.useFinishTwiceBackKey = STLbak.STLbay(-1649812960, byteArrayOf(), 970538538, false).toInt() > 0
    }
}
