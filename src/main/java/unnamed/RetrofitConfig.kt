package unnamed

/** The app status service's set-up, in the form ApiModule uses; it keeps a MapiRetrofitConfig. */
class RetrofitConfig<Envelope> {
    private val config = MapiRetrofitConfig<Envelope>()

    fun setBaseUrlProvider(provider: () -> String) {
        config.baseUrlSupplier = provider
    }

    fun setOptionsProvider(provider: () -> EnvelopeProcessor<Envelope>) {
        config.optionsSupplier = provider
    }

    fun options(): EnvelopeProcessor<Envelope> = config.envelopeProcessor

    fun baseUrl(): String = config.baseUrl()

    fun client() = config.callFactory()

    fun converterFactory(envelopeClass: Class<*>) = config.converterFor(envelopeClass)
}

object ConverterFactories {
    @JvmStatic
    fun defaultFactory(): retrofit2.Converter.Factory = defaultConverterFactory
}
