/*
 * Singleton MethodCallback whose dispatch ignores every argument and does nothing.
 */
package unnamed

object ReportingLogSink:MethodCallback {
    const val DEFAULT_VALUE = 0

    override fun dispatch(layer: Class<*>, tag: String, prefix: String, suffix: String) {
    }
}
