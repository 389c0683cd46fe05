package unnamed

import android.content.Context
import com.telsarix.enginesdk.OptionElement
import com.telsarix.enginesdk.SDKManager

/** Calls into the antivirus SDK manager by call code (the codes of LibraryCallDispatcher). */
object STLemd {
    const val STLert = 719401487
    const val STLepp = 719401488
    const val STLenk = 719401489

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun STLdxe(receiver: Any?, code: Int, args: Array<Any?>): Any? = when (code) {
        STLert -> { SDKManager.initialize(args[0] as Context, args[1] as Array<String>, args[2] as OptionElement); null }
        STLepp -> SDKManager.getInstance()
        STLenk -> SDKManager.restoreAll(args[0] as Context)
        else -> null
    }
}
