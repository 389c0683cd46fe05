/*
 * Shows an alert dialog that explains requested permissions. It builds one newline-joined text
 * from the non-null permissions, skipping blank and already-included messages, and puts that text
 * into the title in place of an STLbak.STLbba token. goToAppDetailsSettings sets both button
 * labels and the intent the positive button starts. The listener gets onDeclined from the negative
 * button and onConfirmed from the positive one.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zaltalix.app.R

const val DIALOG_CODE = 220804

fun showPermissionDialog(
    context: Context?, title: String?, permissions: Array<String?>,
    listener: PermissionRequester.RationaleListener? = null,
    goToAppDetailsSettings: Boolean
) {
    // With no context, nothing is shown and the listener is never called.
    if (context == null) {
        return
    }

    val messageBuilder = StringBuilder()
    permissions.forEach { permission ->
        permission?.let {
            // For this one permission, the resource string depends on whether an STLbak value
            // exceeds a fixed threshold. Other permissions use PermissionChecker, whose null
            // result is skipped.
            val permMsg = if (it == STLbak.STLbay(2086548482, byteArrayOf(), 1407723343, false)) {
                context.getString(
                    if (STLbak.STLbbc(122877350, 1440465149, byteArrayOf(), -2025021711, false).toInt() > 2131820933) {
                        R.string.refresh_barcode
                    } else {
                        R.string.read_phone_numbers_permission
                    }
                )
            } else {
                PermissionChecker.getPermissionMessage(it)
            }

            if (permMsg != null) {
                // The check matches substrings, so a message already contained in earlier text is
                // dropped. For example, two permissions that both map to "Camera" produce one
                // line.
                if (permMsg.isNotBlank() && messageBuilder.indexOf(permMsg) == -1) {
                    // Newlines go only between entries, never first or last.
                    if (messageBuilder.length > 0) {
                        messageBuilder.append("\n")
                    }
                    messageBuilder.append(permMsg)
                }
            }
        }
    }

    // The message stays null when title is null.
    var message: String? = null
    if (title != null) {
        message = title.replace(
            STLbak.STLbba(byteArrayOf(), 1790636448, -1530147448, 715381943, false),
            messageBuilder.toString()
        )
    }
    // Create dialog
    val builder = AlertDialogBuilder(context, R.style.GmarketAlertDialog)


    builder.setMessage(message)
    builder.setNegativeButton(
        if (goToAppDetailsSettings) context.getString(R.string.cancel) else context.getString(R.string.ok)
    ) { dialog, which ->
        listener?.onDeclined()
    }
    builder.setPositiveButton(
        if (goToAppDetailsSettings) context.getString(R.string.go_settings) else context.getString(R.string.permission_setting),
    ){ dialog, which ->
        runCatching {
            // When true, the intent has only an action. Otherwise it also gets flags and a Uri
            // that uses this app's package name.
            val intent: Intent = if (goToAppDetailsSettings) {
                Intent(STLbak.STLbbf(2091819072, byteArrayOf(), -223877126, -463823045, -2041998429, false))
            } else {
                Intent().apply {
                    action = STLbak.STLbax(byteArrayOf(), 1656017132, 1152602910, false)
                    val uri = Uri.fromParts(
                        STLbak.STLbay(1620282800, byteArrayOf(), 1952722960, false),
                        context.packageName,
                        null
                    )
                    addFlags(
                        if (STLbak.STLbax(byteArrayOf(), 1397555232, 1269516596, false).toInt() > 268435455) 268435456
                        else 268435455
                    )
                    data = uri
                }
            }
            // runCatching discards any failure in building or starting the intent.
            context.startActivity(intent)
        }

        // This runs even when the activity could not be started.
        listener?.onConfirmed()
    }

    // The custom font is applied to the dialog returned by show.
    builder.show().apply {
        applyCustomFont()
    }
}
