package unnamed

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/** The Retrofit set-up calls of ApiModule, made by id. */
object PlatformAware {
    const val classMatch = 1
    const val stringValue = 2
    const val blankCheck = 3
    const val builderUrl = 4
    const val builderClient = 5
    const val builderAddFactory = 6
    const val builderBuild = 7
    const val resultCheck = 8
    const val serviceCreate = 9

    @JvmStatic
    fun invoke(target: Any?, id: Int, args: Array<out Any?>): Any? = when (id) {
        classMatch -> args[0] == args[1]
        stringValue -> target.toString()
        blankCheck -> (args[0] as String).isBlank()
        builderUrl -> (target as Retrofit.Builder).baseUrl(args[0] as String)
        builderClient -> (target as Retrofit.Builder).client(args[0] as OkHttpClient)
        builderAddFactory -> (target as Retrofit.Builder).addConverterFactory(args[0] as Converter.Factory)
        builderBuild -> (target as Retrofit.Builder).build()
        resultCheck -> checkNotNull(args[0]) { args[1] as String }
        serviceCreate -> (target as Retrofit).create(args[0] as Class<*>)
        else -> throw IllegalArgumentException("id $id")
    }
}
