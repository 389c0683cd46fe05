/*
 * An action that, when invoked, reports a result back through the OnePass helper callback. It
 * builds the callback data from one of two decrypted strings, chosen by whether the view model's
 * current command is DREG, a message string read from resources, and the current command. The
 * command falls back to NONE when the view model has none set.
 */
package unnamed

import android.content.Context
import com.zaltalix.app.fido.onepass.OnePassCommand
import com.zaltalix.app.viewmodel.OnePassViewModel

class OnePassAlertAction(
    private val viewModel: OnePassViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke(): Unit {
        OnePassHelper.onePassFidoCallBack(
            OnePassCallBackData(
                if (viewModel.currentOnePassCommand == OnePassCommand.DREG) StringDecryptor.decrypt(-438733676, byteArrayOf(), 1440294568, -2047820747, false) else StringDecryptor.decrypt(108629628, 320671402, 1378956736, 1158632261, byteArrayOf(), false),
                // The message resource is picked by comparing a decoded number with a fixed resource id
                context.getString(if (Integer.parseInt(StringDecryptor.decrypt(byteArrayOf(), -1264222200, -1048734975, false)) <= 2131820595) com.zaltalix.app.R.string.blocked_admin_from_143 else com.ebay.kr.mage.R.string.bottom_sheet_behavior),
                viewModel.currentOnePassCommand ?: OnePassCommand.NONE
            )
        )
    }
}
