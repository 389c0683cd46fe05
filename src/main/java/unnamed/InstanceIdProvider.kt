package unnamed

/** A screen known by an id of its own instance; events are handed to it once under that id. */
interface InstanceIdProvider : TokenSource {
    val instanceId: String

    override fun token(): String = instanceId
}
