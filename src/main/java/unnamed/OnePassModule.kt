/*
 * Dagger module that builds OnePassService through Retrofit. Its settings come from a
 * MapiRetrofitConfig whose base URL and options are supplied by lambdas. Before building, two
 * check calls must pass, or they throw IllegalStateException. The first needs a transform for the
 * response envelope unless the response type is Unit or Void. The second needs a non-blank base
 * URL.
 */
package unnamed

import com.zaltalix.app.fido.onepass.api.service.OnePassService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object OnePassModule {
    // MAPI 설정으로 OnePassService를 생성해 제공
    @Provides
    fun provideOnePassService(
        smilePayMapiOptions: EnvelopeProcessor<ApiResult2<*>>
    ): OnePassService {
        val config = MapiRetrofitConfig<ApiResult2<*>>().apply {
            baseUrlSupplier = {
                ConstantStrings.selectFirstValue()
            }
            optionsSupplier = {
                smilePayMapiOptions
            }
        }
        // 변환기가 없으면 응답 타입은 Unit 또는 Void 여야 한다
        check(
            config.envelopeProcessor.transform != null ||
                    ApiResult2::class.java == Unit::class.java ||
                    ApiResult2::class.java == Void::class.java
        ) {
            STLbak.STLbbh(-2082833120, 27761962, -1331749726, byteArrayOf(), 161348481, false)
        }
        check(config.baseUrl().isNotBlank()) {
            STLbak.STLbbe(byteArrayOf(), -427509792, -2063048851, -377120275, -1576509221, false)
        }

        // Retrofit tries converter factories in the order they were added, so the ApiResult2
        // converter gets the first chance before defaultConverterFactory.
        val retrofit = Retrofit.Builder()
            .baseUrl(config.baseUrl())
            .callFactory(config.callFactory())
            .addConverterFactory(config.converterFor(ApiResult2::class.java))
            .addConverterFactory(defaultConverterFactory)
            .build()

        return retrofit.create(OnePassService::class.java)
    }
}
