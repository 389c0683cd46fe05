package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/** The settings screen's app facts and its way to the app's store page. */
object Utils {
    @JvmStatic
    fun getVersionName(): String = DeviceInfo.appVersionName()

    /** Opens the store page of [packageName]. */
    @JvmStatic
    fun openStore(context: Context, packageName: String) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
