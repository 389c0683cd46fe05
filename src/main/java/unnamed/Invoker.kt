package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Calls of the settings and sub web screens, made by code number. */
object Invoker {
    const val FIELD_EQUALS = 1
    const val GET_STRING = 2
    const val MATCHES = 3
    const val START_ACTIVITY = 4
    const val GET_ID = 5
    const val INFLATE = 6
    const val IS_EMPTY = 7
    const val SET_VISIBILITY = 8
    const val HAS_ENROLLED = 9
    const val SET_TEXT_RES = 10

    // payment (pfrag)
    const val DIALOG_CHECK = 11
    const val DIALOG_SET_FLAG = 12
    const val BIND_VIEW = 13
    const val injectId = 719400975
    const val contextEqualsId = 719400977
    const val logAttachId = 719400978
    const val createContextWrapperId = 719400979
    const val contextFlagId = 719400980
    const val inflaterWrapId = 719400981
    const val inflaterId = 719400982
    const val generatedComponentId = 719400983
    const val viewModelFactoryId = 719400984

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = invoke(target, code, args)

    @JvmStatic
    @Suppress("DEPRECATION")
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        FIELD_EQUALS -> target == args[0]
        GET_STRING -> target.toString()
        MATCHES -> (target as String).matches(Regex(args[0] as String))
        START_ACTIVITY -> { (target as Context).startActivity(args[0] as Intent); null }
        GET_ID -> (target as View).id
        // The screen's layout, shown as its content, and its views bound
        INFLATE -> (args[0] as Activity).let {
            it.setContentView(args[1] as Int)
            Binding(it.findViewById<View>(android.R.id.content)!!)
        }
        IS_EMPTY -> TextUtils.isEmpty(args[0] as CharSequence?)
        SET_VISIBILITY -> { (target as View).visibility = args[0] as Int; null }
        HAS_ENROLLED -> (target as FingerprintManager).hasEnrolledFingerprints()
        SET_TEXT_RES -> { (target as TextView).setText(args[0] as Int); null }
        // payment (pfrag): the charge way sheet's calls; Hilt's fragment calls go on to Dispatcher
        DIALOG_CHECK -> (target as Dialog).isShowing
        DIALOG_SET_FLAG -> { (target as BottomSheetDialog).dismissWithAnimation = args[0] as Boolean; null }
        BIND_VIEW -> DataBindingUtil.bind<ViewDataBinding>(args[0] as View)
        in injectId..viewModelFactoryId -> Dispatcher(target, code, args)
        else -> throw IllegalArgumentException("code $code")
    }
}
