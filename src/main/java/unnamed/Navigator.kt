package unnamed

import android.app.Activity
import android.content.Intent
import com.zaltalix.app.ui.MainWebActivity

/** Ways between the app's web screens. */
object Navigator {
    /** Leaves [activity] for the main web screen, closing the screens above it. */
    @JvmStatic
    fun returnToMain(activity: Activity) {
        activity.startActivity(Intent(activity, MainWebActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        activity.finish()
    }
}
