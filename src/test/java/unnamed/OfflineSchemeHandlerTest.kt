package unnamed

import android.app.Application
import com.zaltalix.app.ui.SmilePayOfflineActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineSchemeHandlerTest {

    /** A page's offline payment link with its parameters opens the offline payment screen with that link. */
    @Test
    fun offlineLinkOpensTheOfflinePaymentScreen() {
        val app = RuntimeEnvironment.getApplication()
        val handler = OfflineSchemeHandler()

        assertFalse(handler.handleUrlLoading(app, null, "zaltalix://offline"))
        assertTrue(handler.handleUrlLoading(app, null, "zaltalix://offline?card=1"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SmilePayOfflineActivity::class.java.name, started.component!!.className)
        assertEquals("card=1", started.data!!.query)
    }
}
