/*
 * Supplies three EnvelopeProcessor bindings to Dagger: a singleton for ApiResult3 responses
 * configured here, a @Named("new") binding that returns apiOptions, and an unqualified ApiResult2
 * binding. The configured processor gets three matchesPairs entries, each pairing decoded strings
 * or, in the third, a decoded key with the refreshToken that PrefsStore currently holds. Its
 * updateTransform turns each envelope into its payload or an exception.
 */
package unnamed

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
object HttpOptionsModule {

    @Provides
    @Singleton
    fun provideOldHttpOptions(): EnvelopeProcessor<ApiResult3<*>> {
        StringCipher.decode(1406109340, byteArrayOf(19), 676520027, -1416464178, false).toInt()
        return EnvelopeProcessor<ApiResult3<*>>().apply {
            StringCipher.decode(1406109340, byteArrayOf(19), 676520027, -1416464178, false).toInt()
            matchesPairs {
                StringCipher.decode(-442526446, byteArrayOf(),
                    1523083723, -1977806472, 724746084, false) to StringCipher.decode(-1498826303, -1114877520, byteArrayOf(), 1485384818, 215468632, false)
            }
            matchesPairs {
                StringCipher.decode(-162624555, 423553069, -2016945970, -1700781674, byteArrayOf(), false) to StringCipher.decode(
                    -569970304, byteArrayOf(), -1672191960, -192153904, 1023521147, false
                )
            }
            matchesPairs {
                StringCipher.decode(331319423, -57872909, -885876830, byteArrayOf(), -473026508, false) to PrefsStore.getInstance().refreshToken
            }
            // Returns resultAlias only when the envelope's resultBase returnCode equals a decoded
            // constant; a null envelope or null base fails that comparison and falls into the
            // throw, which passes a possibly null errorMessage.
            updateTransform { lgjc ->
                if (lgjc?.resultBase?.returnCode == StringCipher.decode(-1023451168, byteArrayOf(), -1437385096, -759032340, false)) {
                    lgjc.resultAlias
                } else {
                    // The third ApiException argument is 3 or 2, chosen by comparing a decoded
                    // value with 3.
                    throw ApiException(
                        lgjc?.resultBase?.errorMessage,
                        null,
                        if (StringCipher.decode(
                                byteArrayOf(46),
                                -1356362905,
                                483546696,
                                1965305858,
                                false
                            ).toInt() > 3
                        ) 3 else 2,
                        null
                    )
                }
            }
        }
    }

    @Provides
    @Named("new")
    fun provideNewHttpOptions(): EnvelopeProcessor<ApiResult3<*>> = apiOptions

    @Provides
    fun provideFallbackOptions(): EnvelopeProcessor<ApiResult2<*>> = TOPAZ_API_OPTIONS
}
