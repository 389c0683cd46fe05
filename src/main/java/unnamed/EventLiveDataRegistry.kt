/*
 * Singleton EventLiveData that fills its EnumMap with one MutableLiveData per ArxanEvent constant
 * at init, so every event has a channel before any lookup.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.zaltalix.app.eventbus.ArxanEvent
import java.util.EnumMap

object EventLiveDataRegistry : EventLiveData<ArxanEvent>() {
    override val eventMap: EnumMap<ArxanEvent, MutableLiveData<ResponseGate<ArxanEvent>>> =
        EnumMap(ArxanEvent::class.java)

    init {
        ArxanEvent.values().forEach {
            eventMap[it] = MutableLiveData()
        }
    }
}
