/*
 * A Unit-valued MediatorLiveData whose onActive runs on each addSource and onInactive runs when
 * notifyInactive is called.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class ActiveSignalLiveData : MediatorLiveData<Unit>() {
    fun notifyInactive() {
        onInactive()
    }

    override fun <S : Any?> addSource(source: LiveData<S>, onChanged: Observer<in S>) {
        super.addSource(source, onChanged)
        onActive()
    }
}
