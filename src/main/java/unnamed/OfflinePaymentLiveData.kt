/*
 * Singleton bus for OfflinePaymentEvent values that logs each event as a warning before delivering
 * it to that event's LiveData.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.zaltalix.app.eventbus.OfflinePaymentEvent
import java.util.EnumMap

object OfflinePaymentLiveData : EventLiveData<OfflinePaymentEvent>() {

    override val eventMap: EnumMap<OfflinePaymentEvent, MutableLiveData<ResponseGate<OfflinePaymentEvent>>> =
        EnumMap(
            OfflinePaymentEvent::class.java
        )

    init {
        // Every value needs an entry, because sending or observing an event missing from the map
        // does nothing.
        for (event in OfflinePaymentEvent.values())
            eventMap[event] = MutableLiveData()
    }

    override fun preProcessEvent(event: OfflinePaymentEvent) {
        AppLogger.logWarning("sendEventPreProcess: $event")
    }
}
