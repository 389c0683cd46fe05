/*
 * A permission rationale listener whose confirm and decline paths both pass the stored context,
 * type, message and view model on to the OnePass helper callback.
 */
package unnamed

import android.content.Context
import com.zaltalix.app.viewmodel.OnePassViewModel

class OnePassAlertCallback(
    private val context: Context,
    private val type: Int,
    private val message: String,
    private val viewModel: OnePassViewModel
) : PermissionRequester.RationaleListener {

    override fun onConfirmed() {
        OnePassHelper.onePassFidoCallBack(context, type, message, viewModel)
    }

    override fun onDeclined() {
        onConfirmed()
    }
}
