package unnamed

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.zaltalix.app.R

/** The settings screen's views (layout activity_setting), bound to the screen that shows them. */
class Binding(val root: View) {
    @JvmField
    val versionText: TextView = root.findViewById(R.id.version_text)!!
    @JvmField
    val userIdText: TextView = root.findViewById(R.id.user_id_text)!!
    @JvmField
    val warningView: View = root.findViewById(R.id.update_warning)!!
    @JvmField
    val fingerprintHint: TextView = root.findViewById(R.id.fingerprint_hint)!!

    var activity: Activity? = null
        private set

    fun bindActivity(activity: Activity) {
        this.activity = activity
    }
}
