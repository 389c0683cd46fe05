package unnamed

import com.telsarix.enginesdk.av.ListScanResult
import com.telsarix.enginesdk.av.MalwareInfo

/** Calls on list scan results by call code. */
object STLdxg {
    const val STLdzq = 1
    const val STLdxr = 2
    const val STLdzj = 3

    @JvmStatic
    fun STLdxe(receiver: Any?, code: Int, args: Array<Any?>): Any? = when (code) {
        STLdzq -> (receiver as ListScanResult).detectedCount
        STLdxr -> (receiver as ListScanResult).detectedList
        STLdzj -> (receiver as MalwareInfo).filePath
        else -> null
    }
}
