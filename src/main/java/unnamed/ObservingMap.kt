package unnamed

import androidx.lifecycle.LiveData

/** Calls [block] with each value of this LiveData while the returned signal is active. */
fun <T> LiveData<T>.observingMap(block: (T?) -> Unit): ActiveSignalLiveData =
    ActiveSignalLiveData().apply { addSource(this@observingMap) { block(it) } }
