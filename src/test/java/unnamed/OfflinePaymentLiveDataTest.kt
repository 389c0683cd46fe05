package unnamed

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.zaltalix.app.eventbus.OfflinePaymentEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflinePaymentLiveDataTest {

    private class Screen(val name: String) : LifecycleOwner, TokenSource {
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
        override fun token() = name
    }

    @Test
    fun eachScreenGetsAnEventOnceAndOnlyEventsItListensTo() {
        val barcode = Screen("barcode")
        val seen = mutableListOf<String>()
        OfflinePaymentLiveData.configure {
            it.observe(barcode, OfflinePaymentEvent.PAY_AGAIN, ObservedValueHandler(barcode) { e, _ -> seen += "barcode:$e" })
        }
        OfflinePaymentLiveData.sendEvent(OfflinePaymentEvent.OFFLINE_PAYMENT_SUCCESS)
        OfflinePaymentLiveData.sendEvent(OfflinePaymentEvent.PAY_AGAIN)
        assertEquals(listOf("barcode:PAY_AGAIN"), seen)

        // A screen that subscribes later does not get the event sent before; a new one does
        val result = Screen("result")
        OfflinePaymentLiveData.configure {
            it.observeAll(result, ObservedValueHandler(result) { e, _ -> seen += "result:$e" },
                OfflinePaymentEvent.PAY_AGAIN, OfflinePaymentEvent.OFFLINE_PAYMENT_SUCCESS)
        }
        shadowOf(Looper.getMainLooper()).idle()
        OfflinePaymentLiveData.sendEvent(OfflinePaymentEvent.OFFLINE_PAYMENT_SUCCESS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("barcode:PAY_AGAIN", "result:OFFLINE_PAYMENT_SUCCESS"), seen)
    }
}
