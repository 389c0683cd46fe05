package unnamed

import android.content.Intent

/** Array and list calls of the permission screen, made by code number. */
object ListHelper {
    const val GET_STRING_ARRAY_EXTRA = 1
    const val AS_LIST = 2
    const val TO_ARRAY = 3
    const val SIZE_OR_DEFAULT = 4
    const val ADD = 5

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun call(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        GET_STRING_ARRAY_EXTRA -> (target as Intent).getStringArrayExtra(args[0] as String)
        AS_LIST -> (args[0] as Array<Any?>).asList()
        TO_ARRAY -> (target as Collection<String>).toTypedArray()
        SIZE_OR_DEFAULT -> (args[0] as? Collection<*>)?.size ?: args[1] as Int
        ADD -> (target as MutableCollection<Any?>).add(args[0])
        else -> throw IllegalArgumentException("code $code")
    }
}
