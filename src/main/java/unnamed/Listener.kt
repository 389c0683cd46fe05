package unnamed

interface Listener<T> {
    fun onItem(item: T)
    fun onEvent(event: Event)
}
