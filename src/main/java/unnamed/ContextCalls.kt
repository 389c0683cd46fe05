package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

/** Permission and list calls of the permission checker, made by code number. */
object ContextCalls {
    const val permissionCheckId = 1
    const val listAddId = 2
    const val toArrayId = 3

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        permissionCheckId -> ContextCompat.checkSelfPermission(args[0] as Context, args[1] as String)
        listAddId -> (target as MutableCollection<Any?>).add(args[0])
        toArrayId -> (target as Collection<String?>).toTypedArray()
        else -> throw IllegalArgumentException("code $code")
    }
}
