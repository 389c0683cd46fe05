package unnamed

interface Listener {
    fun reset()
    fun apply(config: RetryConfig? = null)
}
