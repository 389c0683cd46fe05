package unnamed

import android.app.Application
import com.zaltalix.app.ui.Hilt_SmilePayOfflineActivity
import com.zaltalix.app.ui.SmilePayOfflineActivity
import com.zaltalix.app.ui.WebScreensTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineSchemeHandlerTest {

    /**
     * A page's offline payment link with its parameters opens the offline payment screen with that link; the screen's
     * creation stops at a hidden number in its Hilt injection, before it puts the barcode fragment on.
     */
    @Test
    fun offlineLinkOpensTheOfflinePaymentScreen() {
        val app = RuntimeEnvironment.getApplication()
        val handler = OfflineSchemeHandler()

        assertFalse(handler.handleUrlLoading(app, null, "zaltalix://offline"))
        assertTrue(handler.handleUrlLoading(app, null, "zaltalix://offline?card=1"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SmilePayOfflineActivity::class.java.name, started.component!!.className)
        assertEquals("card=1", started.data!!.query)
        val stop = assertThrows(NumberFormatException::class.java) {
            Robolectric.buildActivity(SmilePayOfflineActivity::class.java, started).create()
        }
        assertEquals("inject", WebScreensTest.stopIn(stop, Hilt_SmilePayOfflineActivity::class.java))
    }
}
