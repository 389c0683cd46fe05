/*
 * Asks Android for runtime permissions on behalf of an Activity and reports the outcome to a
 * PermissionCallback, and shows rationale dialogs built from permission labels. requestPermissions
 * and requestWithCode store the request code and callback, then either call onGranted at once when
 * hasAllPermissions returns true or start PermissionActivity for a result. The host Activity must
 * forward its onActivityResult here; a matching code turns the returned extras into onGranted or
 * onDenied (via collectDeniedPermissions) and clears the stored callback. The companion helpers
 * format a message from PermissionLabels and show a two-button dialog whose confirm button
 * launches an activity for this package. Collection, iterator and Context calls go through
 * CallDispatcher, CallRouter and CallBridge with constant operation codes rather than being called
 * directly.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.ebay.kr.mage.R
import com.ebay.kr.mage.common.permission.PermissionActivity
import kotlin.jvm.JvmStatic

// Branch outcomes, array sizes and indices below depend on values decoded at run time by StringDecoder.
class PermissionRequester {
    /**
     * Overwritten by every requestWithCode call; onActivityResult only reacts to a result whose
     * code equals the value held here, and passes this value back to the callback.
     */
    @JvmField
    var requestCode = 17300

    /**
     * Set on every request, so starting a second request before the first result arrives replaces
     * the first listener. onActivityResult nulls it after reporting, and its null check then makes
     * any further result with the same code a no-op.
     */
    @JvmField
    var callback: PermissionCallback? = null

    /**
     * Both methods receive the stored request code, so one callback can tell concurrent flows
     * apart only if each used a different code with requestWithCode.
     */
    interface PermissionCallback {
        fun onGranted(requestCode: Int)
        /**
         * deniedPermissions is the array built by collectDeniedPermissions from the result extras;
         * it can be empty.
         */
        fun onDenied(requestCode: Int, deniedPermissions: Array<String>)
    }

    /**
     * Combines two inputs: whether filterNotGranted found no missing permission (size 0) and
     * whether context is non-null. The nested conditionals map those inputs onto the decoded
     * comparisons, so the boolean returned for a given input is set by those comparisons.
     */
    private fun hasAllPermissions(context: Context?, permissions: Array<String>?): Boolean {
        return if ((if (if (filterNotGranted(context, permissions).size == 0)
                    Integer.parseInt(StringDecoder.decode(1056501716, byteArrayOf(), -1566000760, false)) > 0
                else
                    Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false)) > 1)
                Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false)) > 1
            else
                Integer.parseInt(StringDecoder.decode(1056501716, byteArrayOf(), -1566000760, false)) > 0)
            && context != null
        )
            Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false)) > 1
        else
            Integer.parseInt(StringDecoder.decode(1056501716, byteArrayOf(), -1566000760, false)) > 0
    }

    /**
     * Returns, in input order, the permissions whose self-permission check did not return 0.
     * Duplicates in the input stay duplicated in the output. A null permissions array skips the
     * loop and yields whatever TO_ARRAY returns for the empty list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun filterNotGranted(context: Context?, permissions: Array<String>?): Array<String> {
        // Accumulates the missing permissions; it is only turned into an array at the end, so
        // nothing is returned partly filled.
        val list: MutableList<String> = ArrayList()
        val alternateIndex = 1
        val result: Any?
        if (context == null) {
            Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false))
            val empty = arrayOfNulls<String>(
                if (Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false)) > 1) 1 else 0
            )
            val code = CallDispatcher.TO_ARRAY
            val args = arrayOfNulls<Any>(
                if (Integer.parseInt(StringDecoder.decode(1056501716, byteArrayOf(), -1566000760, false)) > 0) 1 else 0
            )
            args[if (Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false)) <= 1) 0
            else alternateIndex] = empty
            result = CallDispatcher.invoke(list, code, args)
        } else {
            if (permissions != null) {
                // Iteration runs through an Iterator from ARRAY_ITERATOR and HAS_NEXT/NEXT calls
                // instead of a for-loop; null entries in the array are skipped by the check below.
                val code = CallDispatcher.ARRAY_ITERATOR
                val args = arrayOfNulls<Any>(
                    if (Integer.parseInt(StringDecoder.decode(1056501716, byteArrayOf(), -1566000760, false)) > 0) 1 else 0
                )
                args[if (Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false)) > 1) 1
                else 0] = permissions
                val iterator = CallDispatcher.invoke(null, code, args) as Iterator<*>
                while (CallRouter.dispatch(
                        iterator, CallRouter.HAS_NEXT,
                        arrayOfNulls<Any>(
                            if (Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false)) > 1) 1 else 0
                        )
                    ) as Boolean
                ) {
                    val permission = CallRouter.dispatch(
                        iterator, CallRouter.NEXT,
                        arrayOfNulls<Any>(
                            if (Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false)) > 1) 1 else 0
                        )
                    ) as String?
                    if (permission != null) {
                        Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false))
                        val checkCode = CallDispatcher.CHECK_SELF_PERMISSION
                        val sizeValue = Integer.parseInt(
                            StringDecoder.decode(-153917600, -460230646, byteArrayOf(-30), -110056855, -476934859, false)
                        )
                        // Sizes the argument array for the check call. Worked example: a decoded
                        // sizeValue of 3 gives size 2, and 4 gives size 3. Slots 0 and 1 are
                        // always filled with context and permission; a third slot, when present,
                        // stays null.
                        var size = 3
                        if (sizeValue <= 3) {
                            size = 2
                        }
                        val checkArgs = arrayOfNulls<Any>(size)
                        checkArgs[0] = context
                        checkArgs[1] = permission
                        // The check result is cast to Int; any value other than 0 counts as not
                        // granted and the permission is appended through LIST_ADD, whose Boolean
                        // result is discarded.
                        if ((CallDispatcher.invoke(null, checkCode, checkArgs) as Int) != 0) {
                            CallDispatcher.invoke(list, CallDispatcher.LIST_ADD, arrayOf<Any?>(permission)) as Boolean
                        }
                    }
                }
            }
            // A zero-length String array is passed as the argument to TO_ARRAY, and the result is
            // cast to Array<String> on return.
            result = CallDispatcher.invoke(list, CallDispatcher.TO_ARRAY, arrayOf<Any?>(arrayOfNulls<String>(0)))
        }
        return result as Array<String>
    }

    /**
     * Walks permissions by index in step with grantResults. A non-null grantResults is read at
     * every index of permissions, so it must be at least as long as permissions or an
     * ArrayIndexOutOfBoundsException is thrown. Whether an index is collected depends on
     * grantResults being null, on grantResults[i] == 0, and on the decoded comparisons.
     */
    @Suppress("UNCHECKED_CAST")
    private fun collectDeniedPermissions(
        permissions: Array<String>?,
        grantResults: IntArray?
    ): Array<String> {
        val list: MutableList<String> = ArrayList()
        val alternateIndex = 1
        val result: Any?
        if (permissions == null) {
            Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false))
            val empty = arrayOfNulls<String>(
                if (Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false)) > 1) 1 else 0
            )
            val code = CallDispatcher.TO_ARRAY
            val args = arrayOfNulls<Any>(
                if (Integer.parseInt(StringDecoder.decode(1056501716, byteArrayOf(), -1566000760, false)) > 0) 1 else 0
            )
            args[if (Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false)) <= 1) 0
            else alternateIndex] = empty
            result = CallDispatcher.invoke(list, code, args)
        } else {
            var i: Int
            // The starting index is 0 or 1 according to a decoded value; starting at 1 would leave
            // permissions[0] out of the result.
            if (Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false)) > 1) {
                i = 1
            } else {
                i = 0
            }
            val length = permissions.size
            while (i < length) {
                if (if (grantResults != null)
                        (if (grantResults[i] == 0)
                            Integer.parseInt(StringDecoder.decode(1056501716, byteArrayOf(), -1566000760, false)) <= 0
                        else
                            Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false)) <= 1)
                    else
                        Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false)) <= 1
                ) {
                    // Collected permissions are appended in index order, so the denied array keeps
                    // the request order.
                    val permission = permissions[i]
                    val code = CallDispatcher.LIST_ADD
                    val args = arrayOfNulls<Any>(
                        if (Integer.parseInt(StringDecoder.decode(1056501716, byteArrayOf(), -1566000760, false)) > 0) 1 else 0
                    )
                    args[if (Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false)) > 1) 1
                    else 0] = permission
                    CallDispatcher.invoke(list, code, args) as Boolean
                }
                i++
            }
            // Same conversion as in filterNotGranted: the list becomes a String array through
            // TO_ARRAY with a zero-length template.
            result = CallDispatcher.invoke(list, CallDispatcher.TO_ARRAY, arrayOf<Any?>(arrayOfNulls<String>(0)))
        }
        return result as Array<String>
    }

    /**
     * Reuses whatever requestCode is currently stored: 17300 unless an earlier requestWithCode
     * call changed it.
     */
    fun requestPermissions(activity: Activity, permissions: Array<String>?, callback: PermissionCallback?) {
        requestWithCode(activity, requestCode, permissions, callback)
    }

    /**
     * The code and callback are stored before the permission check, so they are in place before
     * PermissionActivity can report back. On the immediate-grant path they also stay stored
     * afterwards.
     */
    fun requestWithCode(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>?,
        callback: PermissionCallback?
    ) {
        this.requestCode = requestCode
        this.callback = callback
        // When everything is already granted, the callback runs synchronously and no activity is
        // started, so onActivityResult is not involved.
        if (hasAllPermissions(activity, permissions)) {
            callback?.onGranted(requestCode)
        } else if (permissions != null && (if ((if (if (if (permissions.size == 0)
                        Integer.parseInt(StringDecoder.decode(1056501716, byteArrayOf(), -1566000760, false)) > 0
                    else
                        Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false)) > 1)
                    Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false)) > 1
                else
                    Integer.parseInt(StringDecoder.decode(1056501716, byteArrayOf(), -1566000760, false)) > 0) 1 else 0)
                == (if (Integer.parseInt(StringDecoder.decode(1056501716, byteArrayOf(), -1566000760, false)) > 0) 1 else 0)
            )
                Integer.parseInt(StringDecoder.decode(1056501716, byteArrayOf(), -1566000760, false)) > 0
            else
                Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false)) > 1)
        ) {
            // Otherwise a non-null permissions array that passes the size and decoded test is
            // handed to PermissionActivity as varargs under the same request code. If the test
            // fails, nothing is started and no callback method runs.
            PermissionActivity.startForResult(activity, requestCode, *permissions)
        }
    }

    /**
     * Returns a Boolean from decoded comparisons, both when the result is consumed and when it is
     * ignored. It consumes a result only when the code matches the stored one, a callback is set
     * and data is non-null; otherwise the callback is untouched.
     */
    @Suppress("UNCHECKED_CAST")
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val currentCode = this.requestCode
        val handled = true
        if (requestCode == currentCode && callback != null && data != null) {
            // Extra keys are decoded at run time and must equal the keys PermissionActivity uses
            // when it writes its result Intent, or both arrays come back null.
            val permissionsKey = StringDecoder.decode(378335134, byteArrayOf(), -1038926413, -1354922212, -835318155, false)
            val permissionsCode = CallDispatcher.GET_STRING_ARRAY_EXTRA
            val permissionsArgs = arrayOfNulls<Any>(
                if (Integer.parseInt(StringDecoder.decode(1056501716, byteArrayOf(), -1566000760, false)) > 0) 1 else 0
            )
            permissionsArgs[if (Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false)) > 1) 1
            else 0] = permissionsKey
            val permissions = CallDispatcher.invoke(data, permissionsCode, permissionsArgs) as Array<String>?
            val resultsKey = StringDecoder.decode(-2093985934, -1124858271, byteArrayOf(), false)
            val resultsCode = CallDispatcher.GET_INT_ARRAY_EXTRA
            val resultsArgs = arrayOfNulls<Any>(
                if (Integer.parseInt(StringDecoder.decode(1056501716, byteArrayOf(), -1566000760, false)) > 0) 1 else 0
            )
            resultsArgs[if (Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false)) > 1) 1
            else 0] = resultsKey
            // Either array may be null; collectDeniedPermissions accepts both nulls.
            val grantResults = CallDispatcher.invoke(data, resultsCode, resultsArgs) as IntArray?
            if (resultCode == 27301) {
                callback?.onGranted(this.requestCode)
            } else {
                callback?.onDenied(
                    this.requestCode,
                    collectDeniedPermissions(permissions, grantResults)
                )
            }
            // Clearing before returning makes the flow one-shot: a repeated delivery with the same
            // code fails the callback != null test.
            callback = null
            return if (Integer.parseInt(StringDecoder.decode(1056501716, byteArrayOf(), -1566000760, false)) <= 0) false
            else handled
        }
        return if (Integer.parseInt(StringDecoder.decode(2004262694, -787950099, byteArrayOf(), 985324529, false)) <= 1) false
        else handled
    }

    /**
     * onDeclined comes from the dialog's negative button. onConfirmed comes from the positive
     * button after the activity launch has been attempted.
     */
    interface RationaleListener {
        fun onConfirmed()
        fun onDeclined()
    }

    companion object {
        const val retryLimit = 8

        @JvmField
        val basePermissions: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf() else arrayOf()

        @JvmField
        val mediaPermissions: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf()
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf()
            else arrayOf()

        @JvmField
        val bluetoothPermissions: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf() else arrayOf()

        /**
         * Returns the shared field instance, not a copy, so writing into the returned array
         * changes it for every caller.
         */
        @JvmStatic
        fun basePermissions(): Array<String> {
            return basePermissions
        }

        @JvmStatic
        fun mediaPermissions(): Array<String> {
            return mediaPermissions
        }

        @JvmStatic
        fun bluetoothPermissions(): Array<String> {
            return bluetoothPermissions
        }

        /**
         * Passes no listener, so both buttons still behave as usual but nobody is told which one
         * was pressed.
         */
        @JvmStatic
        fun showPermissionRationale(context: Context?, message: String?, permissions: Array<String>?) {
            showPermissionRationaleWithCallback(context, message, permissions, null)
        }

        /**
         * A null context returns without showing anything. Otherwise each permission is mapped to
         * a label via PermissionLabels.labelOf, labels that TextChecks.hasText rejects are
         * dropped, the rest are joined, and the joined text is formatted into
         * R.string.permission_msg before showRationaleDialog shows it.
         */
        @JvmStatic
        fun showPermissionRationaleWithCallback(
            context: Context?,
            message: String?,
            permissions: Array<String>?,
            listener: RationaleListener?
        ) {
            if (context == null) {
                return
            }
            // Stays null when permissions is null or the label list comes back null; the fallback
            // below then supplies an empty StringBuilder, so the format receives empty text
            // instead of labels.
            var text: Any? = null
            if (permissions != null) {
                Integer.parseInt(StringDecoder.decode(1664734383, -1807495722, -847145051, byteArrayOf(), false))
                val labels: MutableCollection<Any?> = ArrayList(permissions.size)
                Integer.parseInt(StringDecoder.decode(1664734383, -1807495722, -847145051, byteArrayOf(), false))
                var i: Int
                // As in collectDeniedPermissions, a decoded value picks a start index of 0 or 1,
                // deciding whether the first permission gets a label.
                if (Integer.parseInt(StringDecoder.decode(1664734383, -1807495722, -847145051, byteArrayOf(), false)) > 1) {
                    i = 1
                } else {
                    i = 0
                }
                val length = permissions.size
                while (i < length) {
                    val permission = permissions[i]
                    Integer.parseInt(StringDecoder.decode(1664734383, -1807495722, -847145051, byteArrayOf(), false))
                    val label = PermissionLabels.labelOf(permission)
                    val addCode = CallDispatcher.COLLECTION_ADD
                    val addArgs = arrayOfNulls<Any>(
                        if (Integer.parseInt(StringDecoder.decode(byteArrayOf(-92), -169436004, 969915425, false)) > 0) 1 else 0
                    )
                    addArgs[if (Integer.parseInt(StringDecoder.decode(1664734383, -1807495722, -847145051, byteArrayOf(), false)) > 1) 1
                    else 0] = label
                    // Labels are added in permission order; null labels are added too and only
                    // removed by the text filter later.
                    CallDispatcher.invoke(labels, addCode, addArgs) as Boolean
                    i++
                }
                val listCode = CallDispatcher.LIST_FROM_ITERABLE
                val listArgs = arrayOfNulls<Any>(
                    if (Integer.parseInt(StringDecoder.decode(byteArrayOf(-92), -169436004, 969915425, false)) > 0) 1 else 0
                )
                listArgs[if (Integer.parseInt(StringDecoder.decode(1664734383, -1807495722, -847145051, byteArrayOf(), false)) > 1) 1
                else 0] = labels
                val list = CallDispatcher.invoke(null, listCode, listArgs) as List<*>?
                if (list != null) {
                    Integer.parseInt(StringDecoder.decode(1664734383, -1807495722, -847145051, byteArrayOf(), false))
                    val shown: MutableCollection<Any?> = ArrayList()
                    Integer.parseInt(StringDecoder.decode(1664734383, -1807495722, -847145051, byteArrayOf(), false))
                    // Each item is cast to String before TextChecks.hasText is applied, so only
                    // items that pass go into shown.
                    val iterator = CallRouter.dispatch(list, CallRouter.ITERATOR, arrayOfNulls<Any>(0)) as Iterator<*>
                    while (CallRouter.dispatch(iterator, CallRouter.HAS_NEXT, arrayOfNulls<Any>(0)) as Boolean) {
                        val item = CallRouter.dispatch(iterator, CallRouter.NEXT, arrayOfNulls<Any>(0))
                        if (TextChecks.hasText(item as String)) {
                            CallDispatcher.invoke(shown, CallDispatcher.COLLECTION_ADD, arrayOf<Any?>(item)) as Boolean
                        }
                    }
                    // Slot 0 holds the filtered labels and slot 1 a decoded separator. The
                    // remaining slots, including 0 and 62, are passed to JOIN_TO_STRING exactly as
                    // set here.
                    val joinArgs = arrayOfNulls<Any>(9)
                    joinArgs[0] = shown
                    joinArgs[1] = StringDecoder.decode(-225047933, -49113639, byteArrayOf(), false)
                    joinArgs[2] = null
                    joinArgs[3] = null
                    val joinCode = CallDispatcher.JOIN_TO_STRING
                    joinArgs[4] = 0
                    joinArgs[5] = null
                    joinArgs[6] = null
                    joinArgs[7] = 62
                    joinArgs[8] = null
                    text = CallDispatcher.invoke(null, joinCode, joinArgs) as String?
                }
            }
            if (text == null) {
                text = StringBuilder()
            }
            val getStringArgs = arrayOfNulls<Any>(2)
            val messageRes = R.string.permission_msg
            // The caller's message comes first and the joined labels fill both of the next two
            // format arguments; the resource string decides which of them appear. A null message
            // is passed through unchanged.
            val formatArgs = arrayOf<Any?>(
                message,
                CallBridge.dispatch(text, CallBridge.TO_STRING, arrayOfNulls<Any>(0)) as String,
                CallBridge.dispatch(text, CallBridge.TO_STRING, arrayOfNulls<Any>(0)) as String
            )
            val getStringCode = CallBridge.GET_FORMATTED_STRING
            getStringArgs[0] = messageRes
            getStringArgs[1] = formatArgs
            // The formatted resource string becomes the dialog body; the listener is forwarded
            // untouched.
            val rationale = CallBridge.dispatch(context, getStringCode, getStringArgs) as String
            showRationaleDialog(context, rationale, listener)
        }

        /**
         * A null context returns silently, and the listener is not called in that case either.
         */
        @JvmStatic
        fun showRationaleDialog(context: Context?, message: String?, listener: RationaleListener?) {
            if (context == null) {
                return
            }
            val builder = AlertDialogBuilder(context)
            Integer.parseInt(StringDecoder.decode(1664734383, -1807495722, -847145051, byteArrayOf(), false))
            val valueCode = CallRouter.VALUE_OF
            val valueArgs = arrayOfNulls<Any>(
                if (Integer.parseInt(StringDecoder.decode(byteArrayOf(-92), -169436004, 969915425, false)) > 0) 1 else 0
            )
            valueArgs[if (Integer.parseInt(StringDecoder.decode(1664734383, -1807495722, -847145051, byteArrayOf(), false)) > 1) 1
            else 0] = message
            // The message is passed through VALUE_OF before setMessage, so the dialog receives a
            // String value even when message is null.
            builder.setMessage(CallRouter.dispatch(null, valueCode, valueArgs) as String)
            val cancelRes = R.string.permission_cancel
            val getStringCode = CallRouter.GET_STRING
            val cancelArgs = arrayOfNulls<Any>(
                if (Integer.parseInt(StringDecoder.decode(byteArrayOf(-92), -169436004, 969915425, false)) > 0) 1 else 0
            )
            cancelArgs[if (Integer.parseInt(StringDecoder.decode(1664734383, -1807495722, -847145051, byteArrayOf(), false)) <= 1) 0
            else 1] = cancelRes
            // Cancel only notifies the listener; no activity is launched on this path.
            builder.setNegativeButton(CallRouter.dispatch(context, getStringCode, cancelArgs) as String) { _, _ ->
                listener?.onDeclined()
            }
            // Confirm builds an Intent whose action and URI scheme are decoded at run time, with
            // this app's package name as the URI part.
            builder.setPositiveButton(context.getString(R.string.permission_ok)) { _, _ ->
                try {
                    val intent = Intent()
                    Integer.parseInt(StringDecoder.decode(1664734383, -1807495722, -847145051, byteArrayOf(), false))
                    intent.action = StringDecoder.decode(1527288488, byteArrayOf(), -415420933, false)
                    val uri = Uri.fromParts(
                        StringDecoder.decode(3287189, -1329769606, -405102434, byteArrayOf(), false),
                        context.packageName,
                        null
                    )
                    // Adds the flag 268435456 or 268435457, chosen by comparing a decoded value
                    // against 268435457.
                    intent.addFlags(
                        if (Integer.parseInt(StringDecoder.decode(1460082832, 1670577908, byteArrayOf(), 1081283383, false)) <= 268435457)
                            268435456 else 268435457
                    )
                    intent.data = uri
                    // Any Throwable from building or starting this Intent is caught, so the dialog
                    // callback never propagates a launch failure to the caller.
                    context.startActivity(intent)
                } catch (e: Throwable) {
                    // Ignored: the listener is notified either way.
                }
                listener?.onConfirmed()
            }
            // The dialog is shown at once; the listener methods run later from the button
            // handlers, not from this call.
            builder.show()
        }
    }
}
