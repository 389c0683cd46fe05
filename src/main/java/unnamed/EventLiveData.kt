package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import java.util.EnumMap

/**
 * Manages an [EnumMap] of [MutableLiveData] objects. See [OfflinePaymentLiveData] for sample implementation.
 */
abstract class EventLiveData<K : Enum<K>> {

    abstract val eventMap: EnumMap<K, MutableLiveData<ResponseGate<K>>>

    /**
     * Allows us to introduce logic into our events before the event is sent to the [LiveData]s.
     * @param event The event name.
     */
    open fun preProcessEvent(event: K) {

    }

    /**
     * Broadcast an event to all subscribers.
     * @param event The event name to send to the subscribers.
     */
    fun sendEvent(event: K) {
        preProcessEvent(event)
        val liveData =
            eventMap[event]
        if (liveData != null) {
            liveData.setValueSafely(ResponseGate(event))
        }
    }

    /**
     * Configure which events a [Subscriber] listens to.
     * @param eventStep The block of events that the observers will subscribe to.
     * @return The subscriber after subscribing.
     */
    fun configure(eventStep: (Subscriber<K>) -> Unit): Subscriber<K> {
        val observed = Subscriber(eventMap)
        eventStep(observed)
        return observed
    }

    /**
     * Collects information about which [Subscriber] is observing which event from this [EventLiveData].
     * @param eventMap the eventMap from the [EventLiveData] creating this.
     */
    class Subscriber<K : Enum<K>> internal constructor(val eventMap: EnumMap<K, MutableLiveData<ResponseGate<K>>>) {
        /**
         * Observes an event from the [EventLiveData].
         * @param owner The [LifecycleOwner] binding the observation to a lifecycle.
         * @param event The event name to subscribe the [LifecycleOwner] to.
         * @param observer The [ObservedValueHandler] that will react when the event is published to.
         */
        fun observe(owner: LifecycleOwner, event: K, observer: ObservedValueHandler<K>) {
            eventMap[event]?.apply {
                value?.markSeen(observer.owner)
                observe(owner, observer)
            }
        }

        /**
         * Observes multiple events from the [EventLiveData].
         * @param owner The [LifecycleOwner] binding the observation to a lifecycle.
         * @param observer The [ObservedValueHandler] that will react when the event is published to.
         * @param events The event names to subscribe the [LifecycleOwner] to.
         */
        fun observeAll(owner: LifecycleOwner, observer: ObservedValueHandler<K>, vararg events: K) {
            val mediator: MediatorLiveData<ResponseGate<K>> = MediatorLiveData()
            for (e in events) {
                val liveData =
                    eventMap[e]
                if (liveData != null) {
                    liveData.value?.markSeen(observer.owner)
                    mediator.addSource(liveData) { value: ResponseGate<K>? ->
                        mediator.postValue(value)
                    }
                }
            }
            mediator.observe(owner, observer)
        }
    }
}
