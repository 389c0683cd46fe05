package unnamed

import okhttp3.OkHttpClient
import retrofit2.Converter

/** Where a payment service is reached and how its answers are unwrapped (see createService). */
class MapiRetrofitConfig<Envelope> {
    var baseUrlSupplier: () -> String = { HostConfig.getBaseUrl() }
    var optionsSupplier: () -> EnvelopeProcessor<Envelope> = { EnvelopeProcessor() }

    val envelopeProcessor: EnvelopeProcessor<Envelope> get() = optionsSupplier()

    fun getBaseUrl(): String = baseUrlSupplier()

    fun baseUrl(): String = getBaseUrl()

    fun getOptions(): OkHttpClient = callFactory()

    // One client per envelope processor: each request carries the processor's header values.
    fun callFactory(): OkHttpClient {
        val processor = envelopeProcessor
        return cachedOkHttpClients.getOrPut(ClientKey(processor)) {
            OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request().newBuilder()
                processor.nameMappers.forEach { request.header("Authorization", it()) }
                processor.headerPairs.forEach { pair ->
                    val (name, value) = pair()
                    if (value != null) request.header(name, value)
                }
                chain.proceed(request.build())
            }.build()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun converterFor(envelopeClass: Class<*>): Converter.Factory =
        EnvelopeConverterFactory(envelopeClass as Class<Envelope>, { envelope: Envelope ->
            envelopeProcessor.transform?.invoke(envelope) ?: envelope
        }, defaultConverterFactory)

    fun callAdapterFactory(envelopeClass: Class<*>): Converter.Factory = converterFor(envelopeClass)
}

/** The key of a cached HTTP client: the envelope processor whose headers it sends. */
data class ClientKey(val processor: EnvelopeProcessor<*>)

object GsonProvider {
    @JvmStatic
    val gson: com.google.gson.Gson = com.google.gson.Gson()
}

/** The service set-up's trace log, written to the Android log at the given priority. */
object gtLog {
    fun trace(priority: Int, message: String?) {
        android.util.Log.println(priority, "gtLog", message ?: "")
    }
}
