package unnamed

/** Whether the app runs with its debug switch on (AppConfig.DEBUG_ENABLED). */
object DebugMode {
    @JvmStatic
    fun isEnabled(): Boolean = AppConfig.DEBUG_ENABLED
}
