/*
 * Runtime-visible field annotation carrying a bundle key and a bundle name that defaults to
 * "bundle", plus two shared strings built once by STLbak calls.
 */
package unnamed

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class BundleMarker(
    val bundleKey: String,
    val bundleName: String = "bundle"
) {
    companion object {
        /**
         * Exposed to Java as a static field.
         */
        @JvmField
        val defaultSource: String = STLbak.STLbax(byteArrayOf(), -1002531746, -657216563, false)

        @JvmField
        val defaultTag: String = STLbak.STLbbb(1017293099, byteArrayOf(), -551079577, 432400026, false)
    }

}
