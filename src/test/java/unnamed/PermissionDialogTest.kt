package unnamed

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import com.zaltalix.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Asking for permissions: the dialog shows its title, and its cancel button declines. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionDialogTest {

    @Test
    fun cancelDeclines() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        var declined = 0
        val listener = object : PermissionRequester.RationaleListener {
            override fun onConfirmed() {}
            override fun onDeclined() { declined++ }
        }
        showPermissionDialog(context, "title", emptyArray(), listener, true)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("title", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, declined)
    }
}
