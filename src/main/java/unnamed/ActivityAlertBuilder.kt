/*
 * Builds alert dialogs whose show() creates the dialog and only displays it when the builder's
 * context is an Activity that is not finishing. The context is captured into hostContext at
 * construction, after ValueGuard.check, and show() reads it later. Before any display check, the
 * created dialog and a decoded name are passed to ReflectiveDispatch. A dialog built from a
 * non-Activity context is still created and returned, but this method never displays it.
 */
package unnamed

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AlertDialog

class ActivityAlertBuilder : AlertDialog.Builder {

    /**
     * Context given to either constructor, as returned by ValueGuard.check; show() reads it only
     * to decide whether to display the dialog.
     */
    @JvmField
    var hostContext: Context? = null

    constructor(context: Context) : super(context) {
        hostContext = ValueGuard.check(context) as Context?
    }

    constructor(context: Context, theme: Int) : super(context, theme) {
        hostContext = ValueGuard.check(context) as Context?
    }

    companion object {
        const val DEFAULT_BUTTON_COUNT = 8
    }

    /**
     * Returns the created dialog on every path, whether or not it was shown, so callers cannot
     * tell from the return value that display was skipped.
     */
    override fun show(): AlertDialog {
        val dialog = super.create()

        val dialogName = EncodedStrings.decode(-666421553, byteArrayOf(), -369084421, false)
        // The array length and the slots for the dialog and its name come from comparing parsed
        // decoded numbers; if a decoded value is not numeric, Integer.parseInt throws
        // NumberFormatException before dispatch.
        val dialogArgs = arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(1339703190, byteArrayOf(0x38), 266239052, 98642694, -1369726185, false)) > 1) 2 else 1)
        dialogArgs[if (Integer.parseInt(EncodedStrings.decode(174667450, -1228289589, -808133478, byteArrayOf(-0x46), false)) > 1) 1 else 0] = dialog
        dialogArgs[if (Integer.parseInt(EncodedStrings.decode(-2084531368, byteArrayOf(-0x1b), 1855482510, false)) > 0) 1 else 0] = dialogName
        ReflectiveDispatch.dispatch(null, ReflectiveDispatch.callCode4, dialogArgs)

        val context = hostContext
        // A smart cast on the local copy lets the Activity-only calls below run without re-reading
        // the mutable field.
        if (context is Activity) {
            val contextName = EncodedStrings.decode(-732890201, -1545173440, byteArrayOf(), -2028179270, false)
            val contextArgs = arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(1339703190, byteArrayOf(0x38), 266239052, 98642694, -1369726185, false)) > 1) 2 else 1)
            contextArgs[if (Integer.parseInt(EncodedStrings.decode(174667450, -1228289589, -808133478, byteArrayOf(-0x46), false)) > 1) 1 else 0] = context
            contextArgs[if (Integer.parseInt(EncodedStrings.decode(-2084531368, byteArrayOf(-0x1b), 1855482510, false)) > 0) 1 else 0] = contextName
            ContextDispatch.dispatch(null, ContextDispatch.callCode6, contextArgs)
            // The Boolean cast throws if QueryDispatch returns null or a non-Boolean, so the
            // finishing query must always yield a Boolean.
            val isActivityFinishingOrDestroyed = QueryDispatch.dispatch(context, QueryDispatch.activityIsFinishing, arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(174667450, -1228289589, -808133478, byteArrayOf(-0x46), false)) > 1) 1 else 0)) as Boolean
            // Showing only for a live Activity keeps the dialog off windows whose Activity is
            // already ending.
            if (isActivityFinishingOrDestroyed.not()) {
                ActionDispatch.dispatch(
                    dialog,
                    ActionDispatch.dialogShow,
                    arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(174667450, -1228289589, -808133478, byteArrayOf(-0x46), false)) > 1) 1 else 0)
                )
            }
        }

        return dialog
    }
}
