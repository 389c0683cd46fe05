/*
 * Fragment base that forwards lifecycle events to a per-fragment WeakListenerRegistry, and can
 * save fields to the instance-state bundle and restore them through BundleFieldBinder. onCreate
 * creates the registry. After calling super, each of onStart, onResume, onPause, onStop and
 * onDestroy passes a decoded method name to it, and onDestroy then releases it. Both saving and
 * restoring fields depend on isUseAutoRestoreSavedInstance.
 */
package com.ebay.kr.mage.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import unnamed.BundleFieldBinder
import unnamed.CallTable
import unnamed.CompositeLogger
import unnamed.StringDecoder
import unnamed.WeakListenerRegistry

abstract class BaseFragment : Fragment() {

    var lifeCycleManager: WeakListenerRegistry? = null
        private set

    /**
     * When the safe call yields null, as when onCreate has not yet created the registry, it
     * becomes a NullPointerException that is logged and swallowed. Any NullPointerException thrown
     * inside invokeMethod is handled the same way, so a lifecycle callback never fails from here.
     */
    private fun invokeLifeCycleManagerMethod(name: String) {
        try {
            lifeCycleManager?.invokeMethod(name) ?: throw NullPointerException(
                StringDecoder.decode(1011928986, -503471204, -1091999516, byteArrayOf(), false)
            )
        } catch (e: NullPointerException) {
            CompositeLogger.logException(e)
        }
    }

    /**
     * Subclasses override this to turn field saving and restoring on or off; the default comes
     * from a decoded value compared with zero.
     */
    open fun isUseAutoRestoreSavedInstance(): Boolean =
        StringDecoder.decode(-353651962, byteArrayOf(-5), 557247657, false).toInt() > 0

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restores only when the system supplies a saved bundle, which happens when the fragment
        // is recreated.
        if (savedInstanceState != null && isUseAutoRestoreSavedInstance()) {
            BundleFieldBinder.restoreFieldsFromBundle(this, savedInstanceState)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each onCreate assigns a fresh registry, so listeners held by an earlier one are not
        // carried over.
        lifeCycleManager = WeakListenerRegistry()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are notified before release, so they still receive the destroy event.
        invokeLifeCycleManagerMethod(
            StringDecoder.decode(-1031012161, byteArrayOf(), 952610265, 132041003, -954966337, false)
        )
        lifeCycleManager?.release()
    }

    override fun onPause() {
        super.onPause()
        invokeLifeCycleManagerMethod(
            StringDecoder.decode(1387971370, -1819314749, 1024601131, byteArrayOf(), 1277625517, false)
        )
    }

    override fun onResume() {
        super.onResume()
        invokeLifeCycleManagerMethod(
            StringDecoder.decode(byteArrayOf(), -138322253, -293487938, false)
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val key = StringDecoder.decode3(byteArrayOf(), -231870400, 1289516550, -12692756, false)
        val id = CallTable.prepareKey
        // Argument count and slots come from encoded values.
        val args = arrayOfNulls<Any>(
            if (StringDecoder.decode(byteArrayOf(-115), 397808535, 1429763105, 1507910810, 2034550425, false).toInt() > 1) 2 else 1
        )
        args[if (StringDecoder.decode3(byteArrayOf(), -795705064, 1060680417, -2034166277, false).toInt() > 1) 1 else 0] = outState
        args[if (StringDecoder.decode(-353651962, byteArrayOf(-5), 557247657, false).toInt() > 0) 1 else 0] = key
        // Runs before super.onSaveInstanceState and hands CallTable the outgoing bundle and a
        // decoded key.
        CallTable.call(null, id, args)
        super.onSaveInstanceState(outState)
        if (isUseAutoRestoreSavedInstance()) {
            BundleFieldBinder.saveFieldsToBundle(this, outState)
        }
    }

    override fun onStart() {
        super.onStart()
        invokeLifeCycleManagerMethod(
            StringDecoder.decode(-730361588, -1744998533, -927391019, byteArrayOf(), -1405259248, false)
        )
    }

    override fun onStop() {
        super.onStop()
        invokeLifeCycleManagerMethod(
            StringDecoder.decode(964476184, 41015444, byteArrayOf(), false)
        )
    }

}
