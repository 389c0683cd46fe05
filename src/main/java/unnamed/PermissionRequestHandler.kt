/*
 * A permission callback that runs the given action when permission is granted. On denial, it logs
 * a warning and reports a result through the OnePass helper callback, using the stored command. It
 * then shows a permission dialog with a resource message and the permanently denied permissions.
 */
package unnamed

import android.content.Context
import com.zaltalix.app.R
import com.zaltalix.app.fido.onepass.OnePassCommand

class PermissionRequestHandler(
    private val callback: () -> Unit,
    private val onePassCommand: OnePassCommand,
    private val context: Context
) : PermissionRequester.PermissionCallback {

    override fun onGranted(requestCode: Int) {
        AppLogger.logWarning(StringDecryptor.decrypt(-17680900, byteArrayOf(), -1788398978, -2048875815, false))
        // Granting only logs and then runs the callback; the request code is not used.
        callback()
    }

    override fun onDenied(requestCode: Int, permanentlyDenied: Array<String>) {
        AppLogger.logWarning(StringDecryptor.decrypt(byteArrayOf(), -933327197, 347572882, -359029594, false))

        OnePassHelper.onePassFidoCallBack(
            OnePassCallBackData(
                StringDecryptor.decrypt(-1720510435, -1506073089, byteArrayOf(), -1873198149, 1282111282, false),
                StringDecryptor.decrypt(1967624711, 689398020, byteArrayOf(), -618948611, -1513866032, false),
                onePassCommand
            )
        )

        // The message resource is picked by comparing a decoded number with a fixed resource id
        val msgResId = if (Integer.parseInt(StringDecryptor.decrypt(1525143556, byteArrayOf(), -667048599, -615655583, false)) > 2131820843) R.string.one_pass_permission_training else com.ebay.kr.mage.R.string.on
        val msg = context.getString(msgResId)

        // The array is non-nullable, so the safe calls always go through and the dialog is shown
        // even when the array is empty. The map only widens the element type to String?.
        permanentlyDenied
            ?.map<String, String?> { it }
            ?.toTypedArray()
            ?.let { permDenied ->
                showPermissionDialog(context, msg, permDenied, null, false)
            }
    }
}
