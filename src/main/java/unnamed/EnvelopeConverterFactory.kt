/*
 * Retrofit converter factory that parses each response body as envelopeClass parameterized by the
 * declared return type, then passes the parsed envelope to responseParser and returns its result.
 * responseBodyConverter asks defaultConverterFactory for a converter of that built type and wraps
 * it. It returns a converter for every type, so Retrofit picks it for all response types when it
 * comes before other factories in the list.
 */
package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

class EnvelopeConverterFactory<Envelope> constructor(
    private val envelopeClass: Class<Envelope>,
    private val responseParser: (Envelope) -> Any?,
    private val defaultConverterFactory: Converter.Factory
) : Converter.Factory() {
    override fun responseBodyConverter(
        responseType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // If the default factory returns null for the envelope type, the !! throws
        // NullPointerException when Retrofit asks this factory for a converter.
        val converter: Converter<ResponseBody, *> =
            defaultConverterFactory.responseBodyConverter(
                object : ParameterizedType {
                    // For a method declared to return User, this reports User as the only type
                    // argument, so the default factory sees envelopeClass<User>.
                    override fun getActualTypeArguments(): Array<Type> {
                        val typeArguments = arrayOfNulls<Type>(
                            if (StringDecryptor.decrypt(-1274000178, byteArrayOf(112), 2071819527, false).toInt() > 0) 1 else 0
                        )
                        typeArguments[if (StringDecryptor.decrypt(893426325, byteArrayOf(), 185506607, -157353429, false).toInt() <= 1) 0 else 1] =
                            responseType
                        return typeArguments as Array<Type>
                    }

                    override fun getRawType(): Type {
                        return envelopeClass
                    }

                    override fun getOwnerType(): Type? {
                        return null
                    }
                },
                annotations,
                retrofit
            )!!
        // For each body, the default converter's output goes unchanged to responseParser, and
        // whatever the parser returns becomes the call's result.
        return Converter<ResponseBody, Any?> { body: ResponseBody ->
            val convertArgs = arrayOfNulls<Any>(
                if (StringDecryptor.decrypt(-147910765, 1699633430, -1491673912, byteArrayOf(), 897775950, false).toInt() > 0) 1 else 0
            )
            convertArgs[if (StringDecryptor.decrypt(1969504866, -1227327951, 1145137204, -1057450838, byteArrayOf(), false).toInt() > 1) 1 else 0] =
                body
            val envelope = ReflectionHelper.invoke(converter, ReflectionHelper.CONVERTER_CONVERT, convertArgs)
            val parserArgs = arrayOfNulls<Any>(
                if (StringDecryptor.decrypt(-147910765, 1699633430, -1491673912, byteArrayOf(), 897775950, false).toInt() > 0) 1 else 0
            )
            parserArgs[if (StringDecryptor.decrypt(1969504866, -1227327951, 1145137204, -1057450838, byteArrayOf(), false).toInt() <= 1) 0 else 1] =
                envelope
            ReflectionHelper.invoke(responseParser, ReflectionHelper.FUNCTION_INVOKE, parserArgs)
        }
    }
}
