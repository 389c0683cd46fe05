/*
 * Builds Retrofit service proxies from a MapiRetrofitConfig. Each builder validates the config,
 * then assembles a Retrofit instance with two converters: the config's envelope-aware factory
 * first and the shared Gson factory last. It then creates the reified Service interface. The two
 * service builders differ only in whether the config comes from a lambda or is passed in. Shared
 * values live in lazily initialised top-level properties marked @PublishedApi so the public inline
 * functions can reach them.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@PublishedApi
internal val cachedOkHttpClients: ConcurrentHashMap<ClientKey, OkHttpClient> by lazy {
    ConcurrentHashMap<ClientKey, OkHttpClient>()
}

@PublishedApi
internal val defaultConverterFactory: Converter.Factory by lazy {
    GsonConverterFactory.create(GsonProvider.gson)
}

/**
 * Inline with reified types so the Envelope and Service classes are available at runtime;
 * configure runs on a fresh config before the checks, so it must set a non-blank base URL.
 */
public inline fun <reified Envelope, reified Service> createService(configure: (MapiRetrofitConfig<Envelope>) -> Unit): Service {
    val config = MapiRetrofitConfig<Envelope>().apply(configure)
    gtLog.trace(4, STLbak.STLbbf(1296459055, byteArrayOf(), 1321776049, 1542073022, -469860573, false))

    // Without a transform only Unit or Void envelopes can be handled
    check(
        config.envelopeProcessor.transform != null ||
            Envelope::class.java == Unit::class.java ||
            Envelope::class.java == Void::class.java
    ) { STLbak.STLbba(byteArrayOf(), 1145898439, 430600894, -65989401, false) }
    // A blank base URL fails here with IllegalStateException before the Retrofit builder is
    // reached.
    check(!config.baseUrl().isBlank()) { STLbak.STLbbd(1035956926, 1555364522, 790295297, byteArrayOf(), false) }

    // Converter order matters: Retrofit asks the envelope factory first, so Gson only handles
    // types that factory does not claim.
    val retrofit = Retrofit.Builder()
        .baseUrl(config.baseUrl())
        .callFactory(config.callFactory())
        .addConverterFactory(config.callAdapterFactory(Envelope::class.java))
        .addConverterFactory(defaultConverterFactory)
        .build()

    gtLog.trace(4, STLbak.STLbbd(-2107166452, -1743931803, 199625134, byteArrayOf(), false))
    return retrofit.create(Service::class.java)
}

/**
 * Runs the same steps as createService on an already built config.
 */
public inline fun <reified Envelope, reified Service> createServiceFrom(config: MapiRetrofitConfig<Envelope>): Service {
    gtLog.trace(4, STLbak.STLbbf(1296459055, byteArrayOf(), 1321776049, 1542073022, -469860573, false))

    // Without a transform only Unit or Void envelopes can be handled
    check(
        config.envelopeProcessor.transform != null ||
            Envelope::class.java == Unit::class.java ||
            Envelope::class.java == Void::class.java
    ) { STLbak.STLbba(byteArrayOf(), 1145898439, 430600894, -65989401, false) }
    check(!config.baseUrl().isBlank()) { STLbak.STLbbd(1035956926, 1555364522, 790295297, byteArrayOf(), false) }

    val retrofit = Retrofit.Builder()
        .baseUrl(config.baseUrl())
        .callFactory(config.callFactory())
        .addConverterFactory(config.callAdapterFactory(Envelope::class.java))
        .addConverterFactory(defaultConverterFactory)
        .build()

    gtLog.trace(4, STLbak.STLbbd(-2107166452, -1743931803, 199625134, byteArrayOf(), false))
    return retrofit.create(Service::class.java)
}

/**
 * Applies configure to a new EnvelopeProcessor and returns it, so callers can set transform before
 * placing it in a config.
 */
public fun <Envelope> createEnvelopeProcessor(
    configure: EnvelopeProcessor<Envelope>.() -> Unit
): EnvelopeProcessor<Envelope> {
    return EnvelopeProcessor<Envelope>().apply(configure)
}
