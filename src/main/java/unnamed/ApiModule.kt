/*
 * Provides an AppStatusService to a Dagger graph by building Retrofit from a RetrofitConfig. The
 * config takes its base URL from HostConfig.baseUrl and its options from the injected
 * EnvelopeProcessor. The method checks the result type when the options have no parser, rejects a
 * blank base URL, builds Retrofit step by step through PlatformAware.invoke, runs a final check
 * and creates the service. Any failed check throws IllegalStateException, so the binding fails at
 * injection time.
 */
package unnamed

import com.zaltalix.app.api.service.AppStatusService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object ApiModule {
    /**
     * There is no scope annotation, so Dagger calls this for each injection, and each call builds
     * a new Retrofit instance.
     */
    @Provides
    fun provideSmilePayBaseService(
        smilePayMapiOptions: EnvelopeProcessor<ApiResult3<*>>
    ): AppStatusService {
        StringDecoder.decodeString2(-760551757, -2067074524, byteArrayOf(), -1608129644, 1203850537, false).toInt()
        val config = RetrofitConfig<ApiResult3<*>>()
        StringDecoder.decodeString2(-760551757, -2067074524, byteArrayOf(), -1608129644, 1203850537, false).toInt()
        config.setBaseUrlProvider { HostConfig.baseUrl() }
        config.setOptionsProvider { smilePayMapiOptions }
        StringDecoder.decodeString2(-760551757, -2067074524, byteArrayOf(), -1608129644, 1203850537, false).toInt()
        // Without a parser the result type has to be Unit or Void.
        if (config.options().parser() == null) {
            val unitArgs = arrayOfNulls<Any>(
                if (StringDecoder.decodeString4(-2000380758, -958454902, 1770444125, byteArrayOf(),
                        false).toInt() > 1) 2 else 1
            )
            unitArgs[if (StringDecoder.decodeString2(-760551757, -2067074524, byteArrayOf(), -1608129644,
                    1203850537, false).toInt() > 1) 1 else 0] = ApiResult3::class.java
            unitArgs[if (StringDecoder.decodeString5(-1500261394, 164351788, byteArrayOf(-55), 626730556,
                    false).toInt() > 0) 1 else 0] = Unit::class.java
            // classMatch is tried first with Unit and then with Void; the exception is thrown only
            // when both calls return false.
            if (!(PlatformAware.invoke(null, PlatformAware.classMatch, unitArgs) as Boolean)) {
                val voidArgs = arrayOfNulls<Any>(
                    if (StringDecoder.decodeString4(-2000380758, -958454902, 1770444125, byteArrayOf(),
                            false).toInt() > 3) 3 else 2
                )
                voidArgs[0] = ApiResult3::class.java
                voidArgs[1] = Void::class.java
                if (!(PlatformAware.invoke(null, PlatformAware.classMatch, voidArgs) as Boolean)) {
                    throw IllegalStateException(PlatformAware.invoke(
                        StringDecoder.decodeString8(-1205282935, byteArrayOf(), 411406602, -1556958884, false),
                        PlatformAware.stringValue, arrayOfNulls<Any>(0)
                    ) as String?)
                }
            }
        }
        // A blank base URL stops the build before any Retrofit builder call is made.
        if (PlatformAware.invoke(null, PlatformAware.blankCheck, arrayOf<Any?>(config.baseUrl())) as Boolean) {
            throw IllegalStateException(PlatformAware.invoke(
                StringDecoder.decodeString2(496296461, 537669648, byteArrayOf(), 219573330, -553650369, false),
                PlatformAware.stringValue, arrayOfNulls<Any>(0)
            ) as String?)
        }
        val resultArgs = arrayOfNulls<Any>(2)
        // The steps run as base URL, client, the config's ApiResult3 converter factory, the
        // default factory, then build. Retrofit tries converter factories in the order they are
        // added, so the config's factory is consulted before the default one.
        val builder = Retrofit.Builder()
        val urlBuilder = PlatformAware.invoke(builder, PlatformAware.builderUrl,
            arrayOf<Any?>(config.baseUrl())) as Retrofit.Builder?
        val clientBuilder = PlatformAware.invoke(urlBuilder, PlatformAware.builderClient,
            arrayOf<Any?>(config.client())) as Retrofit.Builder?
        val converterBuilder = PlatformAware.invoke(clientBuilder, PlatformAware.builderAddFactory,
            arrayOf<Any?>(config.converterFactory(ApiResult3::class.java))) as Retrofit.Builder?
        val factoryArgs = arrayOf<Any?>(ConverterFactories.defaultFactory())
        val retrofit = PlatformAware.invoke(
            PlatformAware.invoke(converterBuilder, PlatformAware.builderAddFactory, factoryArgs) as Retrofit.Builder?,
            PlatformAware.builderBuild, arrayOfNulls<Any>(0)
        ) as Retrofit?
        resultArgs[0] = retrofit
        resultArgs[1] = StringDecoder.decodeString4(-998736261, 1857558916, 648963228, byteArrayOf(), false)
        // The return value is discarded, so this call only has an effect if it throws.
        PlatformAware.invoke(null, PlatformAware.resultCheck, resultArgs)
        // The service proxy is created for AppStatusService from the Retrofit built above.
        return PlatformAware.invoke(retrofit, PlatformAware.serviceCreate,
            arrayOf<Any?>(AppStatusService::class.java)) as AppStatusService
    }
}
