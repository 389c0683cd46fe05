package unnamed

import okhttp3.ResponseBody
import retrofit2.Converter

/** Routes the calls that EnvelopeConverterFactory and DebouncedClickListener make through a numeric id. */
object ReflectionHelper {
    const val CONVERTER_CONVERT = 1
    const val FUNCTION_INVOKE = 2
    const val CURRENT_TIME = 3

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun invoke(target: Any?, id: Int, args: Array<Any?>): Any? = when (id) {
        CONVERTER_CONVERT -> (target as Converter<ResponseBody, *>).convert(args[0] as ResponseBody)
        FUNCTION_INVOKE -> (target as (Any?) -> Any?).invoke(args[0])
        CURRENT_TIME -> System.currentTimeMillis()
        else -> throw IllegalArgumentException("id $id")
    }
}
