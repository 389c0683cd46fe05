package unnamed

/** Start-up work that the application runs once in onCreate: Crashlytics logging is on for release builds. */
object AppInit {
    @JvmStatic
    fun initialize() {
        CrashlyticsLogger.crashlyticsEnabled = !DeviceInfo.debugFlag.isEnabled()
    }
}
