package unnamed

/** Whether the app logs and fails fast as a debug build does: the `app.debug` setting (a system property). */
object DebugFlags {
    @JvmStatic
    fun isEnabled(): Boolean = java.lang.Boolean.getBoolean("app.debug")
}
