package unnamed

import android.app.AlertDialog
import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogClickTest {

    /** A dialog button's click wrapper closes its dialog through DialogDismisser. */
    @Test
    fun dismissIdClosesTheDialog() {
        val dialog = AlertDialog.Builder(RuntimeEnvironment.getApplication()).create()
        dialog.show()
        assertTrue(dialog.isShowing)
        DialogDismisser.invoke(dialog, DialogDismisser.dismissId, arrayOfNulls(0))
        assertFalse(dialog.isShowing)
    }
}
