package unnamed

/** StringBuilder calls made by code number. */
object CallTable {
    const val APPEND_STRING = 1
    const val APPEND_INT = 2
    const val TO_STRING = 3

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        APPEND_STRING -> (target as StringBuilder).append(args[0] as String?)
        APPEND_INT -> (target as StringBuilder).append(args[0] as Int)
        TO_STRING -> target.toString()
        else -> dispatch(target, code, args)
    }

    // payment (pay-data): the calls PrefsStore and SmileCashInfoFragment make by code number
    const val prepareKey = 4
    const val isTrue = 5
    const val append = 6
    const val bundlePutString = 7
    const val longValueOf = 8
    const val stringBuilderAppend = APPEND_STRING
    const val stringBuilderToString = TO_STRING
    const val callCodeLazyValue = 9
    const val callCodeSetAdapter = 10
    const val callCodeInflate = 11
    const val callCodeGetString = 12

    @JvmStatic
    fun call(target: Any?, code: Int, args: Array<out Any?>): Any? = invoke(target, code, args)

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        APPEND_STRING, APPEND_INT, TO_STRING -> invoke(target, code, args)
        // a parameter that must not be null, and its name
        prepareKey -> kotlin.jvm.internal.Intrinsics.checkNotNullParameter(args[0], args[1] as String)
        isTrue -> kotlin.jvm.internal.Intrinsics.areEqual(args[0], args[1])
        // a value a call returned that must not be null, and the call's text
        append -> kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(args[0], args[1] as String)
        bundlePutString -> (target as android.os.Bundle).putString(args[0] as String?, args[1] as String?)
        longValueOf -> java.lang.Long.valueOf(args[0] as Long)
        callCodeLazyValue -> (target as Lazy<*>).value
        callCodeSetAdapter -> (target as androidx.recyclerview.widget.RecyclerView).setAdapter(args[0] as androidx.recyclerview.widget.RecyclerView.Adapter<*>?)
        callCodeInflate -> (target as android.view.LayoutInflater).inflate(args[0] as Int, args[1] as android.view.ViewGroup?, args[2] as Boolean)
        callCodeGetString -> (target as android.content.Context).getString(args[0] as Int, *(args[1] as Array<out Any?>))
        else -> throw IllegalArgumentException("code $code")
    }
}
