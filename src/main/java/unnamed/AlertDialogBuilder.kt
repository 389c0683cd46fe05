package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The app's alert dialog builder, in the given theme or the app's own. */
open class AlertDialogBuilder @JvmOverloads constructor(context: Context, themeResId: Int = 0) :
    AlertDialog.Builder(context, themeResId)
