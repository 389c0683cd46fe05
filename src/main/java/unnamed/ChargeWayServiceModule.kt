/*
 * Builds three Retrofit service interfaces for Dagger, each from the same injected
 * EnvelopeProcessor of SmilePayApi. Every provider runs the same order of steps. It hands the
 * processor and a decoded text to Reflector's initLogger entry, then fills a fresh
 * MapiRetrofitConfig with suppliers for the base URL and options. Next it checks the API type
 * against Unit and Void when the config's envelope processor has no transform, and rejects an
 * empty base URL. Last it builds a Retrofit with two converter factories and creates the service.
 * Builder and Retrofit calls go through Reflector.invoke with a target, a function field and an
 * argument array, so the cast after each call fixes the type the next step gets. Providers share
 * no state; each call builds its own Retrofit.
 */
package unnamed

import com.zaltalix.app.api.service.ModifyChargeWayService
import com.zaltalix.app.api.service.OfflineBarcodeService
import com.zaltalix.app.api.service.SettingChargeWayService

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

/**
 * A Kotlin object module, so Dagger calls the providers without a module instance; no provider
 * here carries a scope annotation.
 */
@Module
object ChargeWayServiceModule {
    /**
     * Throws IllegalStateException when both type checks fail or the base URL is empty; any
     * exception from a reflective call also ends the method.
     */
    @Provides
    fun provideOfflineBarcodeService(
        smilePayMapiOptions: EnvelopeProcessor<SmilePayApi<*>>
    ): OfflineBarcodeService {
        // Decoded once per call and passed as the second value of the init call below.
        val text = StringCipher.decode(-1974299292, byteArrayOf(), -47595090, -1441686144, false)
        val initIndex = Reflector.initLogger
        // The array length comes from a decoded integer: above 1 gives two slots, otherwise one.
        // Integer.parseInt throws NumberFormatException if the decoded text is not a whole number.
        val initArgs = arrayOfNulls<Any>(
            if (Integer.parseInt(StringCipher.decode(267106148, 1586638555, -1011895514, byteArrayOf(0), 430352822, false)) > 1) 2 else 1
        )
        // The processor's slot is picked by comparing another decoded integer with 1: above 1 puts
        // it at index 1, otherwise at index 0.
        initArgs[if (Integer.parseInt(StringCipher.decode(952836920, -972380657, byteArrayOf(66), 738714460, -1303675160, false)) > 1) 1 else 0] =
            smilePayMapiOptions
        // The text goes to index 1 when its decoded integer is positive, otherwise to index 0. If
        // both picks land on the same index, this later write replaces the processor.
        initArgs[if (Integer.parseInt(StringCipher.decode(796603223, 278856493, byteArrayOf(-21), 646285641, false)) > 0) 1 else 0] = text
        // Called with a null target and its result dropped, so it runs only for its effect, before
        // the config exists.
        Reflector.invoke(null, initIndex, initArgs)
        // The parsed value is thrown away; only a parse failure can change the flow here and in
        // the like lines below.
        Integer.parseInt(StringCipher.decode(952836920, -972380657, byteArrayOf(66), 738714460, -1303675160, false))
        // A new config per call, so one provider's suppliers never leak into another's Retrofit.
        val config = MapiRetrofitConfig<SmilePayApi<*>>()
        Integer.parseInt(StringCipher.decode(952836920, -972380657, byteArrayOf(66), 738714460, -1303675160, false))
        // Lambdas rather than values, so HostConfig and the processor are read when the config
        // asks for them, which first happens at the base URL check below.
        config.baseUrlSupplier = { HostConfig.getBaseUrl() }
        config.optionsSupplier = { smilePayMapiOptions }
        Integer.parseInt(StringCipher.decode(952836920, -972380657, byteArrayOf(66), 738714460, -1303675160, false))
        // The return type is checked only when the config's envelope processor has no transform:
        // first against Unit, then against Void, and only if both report false does the build
        // stop.
        if (config.envelopeProcessor.transform == null) {
            val typeCheck = Reflector.typeCheckFn
            val sizeFlag = Integer.parseInt(StringCipher.decode(267106148, 1586638555, -1011895514, byteArrayOf(0), 430352822, false))
            // A sizeFlag above 3 gives three slots, otherwise two; any slot that is not written
            // stays null.
            val unitArgs = arrayOfNulls<Any>(if (sizeFlag > 3) 3 else 2)
            // Same index rule as the init array: the API class goes to index 1 only when the
            // decoded integer is above 1.
            unitArgs[if (Integer.parseInt(StringCipher.decode(952836920, -972380657, byteArrayOf(66), 738714460, -1303675160, false)) > 1) 1 else 0] =
                SmilePayApi::class.java
            unitArgs[if (Integer.parseInt(StringCipher.decode(796603223, 278856493, byteArrayOf(-21), 646285641, false)) > 0) 1 else 0] =
                Unit::class.java
            // A false here is not yet an error; it moves on to the Void check.
            if (!(Reflector.invoke(null, typeCheck, unitArgs) as Boolean)) {
                val voidCheck = Reflector.typeCheckFn
                val voidArgs = arrayOfNulls<Any>(
                    if (Integer.parseInt(StringCipher.decode(267106148, 1586638555, -1011895514, byteArrayOf(0), 430352822, false)) <= 3) 2 else 3
                )
                // Unlike the array above, these indices are fixed: the API class at 0 and Void at
                // 1.
                voidArgs[0] = SmilePayApi::class.java
                voidArgs[1] = Void::class.java
                if (!(Reflector.invoke(null, voidCheck, voidArgs) as Boolean)) {
                    // The message is obtained by calling errorMessageFn on a decoded string as
                    // target, with no arguments.
                    throw IllegalStateException(
                        Reflector.invoke(
                            StringCipher.decode(-2137221697, byteArrayOf(), -2048345158, false),
                            Reflector.errorMessageFn,
                            arrayOf()
                        ) as String
                    )
                }
            }
        }
        // config.getBaseUrl() is passed to isEmptyFn; a true result stops the method before any
        // Builder is made.
        if (Reflector.invoke(null, Reflector.isEmptyFn, arrayOf<Any?>(config.getBaseUrl())) as Boolean) {
            throw IllegalStateException(
                Reflector.invoke(
                    StringCipher.decode(-1025407820, 909882048, -1825513482, -904341671, byteArrayOf(), false),
                    Reflector.errorMessageFn,
                    arrayOf()
                ) as String
            )
        }
        // Retrofit is assembled through the reflective dispatcher
        val checkArgs = arrayOfNulls<Any>(2)
        // Each reflective step takes the Builder from the step before it and returns the next one,
        // so the chain must keep this order. The config's converter for SmilePayApi is added
        // before ConverterFactories.defaultFactory().
        val builder = Retrofit.Builder()
        val withBaseUrl = Reflector.invoke(builder, Reflector.baseUrlFn, arrayOf<Any?>(config.getBaseUrl())) as Retrofit.Builder
        val withOptions = Reflector.invoke(withBaseUrl, Reflector.optionsFn, arrayOf<Any?>(config.getOptions())) as Retrofit.Builder
        val withConverter = Reflector.invoke(
            withOptions, Reflector.converterFactoryFn,
            arrayOf<Any?>(config.converterFor(SmilePayApi::class.java))
        ) as Retrofit.Builder
        // The default factory is added and the Builder built in one nested call; the result is
        // cast to Retrofit.
        val retrofit = Reflector.invoke(
            Reflector.invoke(withConverter, Reflector.converterFactoryFn, arrayOf<Any?>(ConverterFactories.defaultFactory())) as Retrofit.Builder,
            Reflector.buildFn,
            arrayOf()
        ) as Retrofit
        // checkArgs pairs the built Retrofit with a decoded string for checkStateFn. Its return
        // value is ignored, so only an exception from it can stop the method.
        checkArgs[0] = retrofit
        checkArgs[1] = StringCipher.decode(795051234, byteArrayOf(), 13836536, false)
        Reflector.invoke(null, Reflector.checkStateFn, checkArgs)
        // createServiceFn gets the interface class; a result of any other type fails the cast with
        // ClassCastException.
        return Reflector.invoke(
            retrofit,
            Reflector.createServiceFn, arrayOf<Any?>(OfflineBarcodeService::class.java)
        ) as OfflineBarcodeService
    }

    /**
     * Repeats the offline barcode provider step for step and ends by creating a
     * SettingChargeWayService from its own Retrofit.
     */
    @Provides
    fun provideSettingChargeWayService(
        smilePayMapiOptions: EnvelopeProcessor<SmilePayApi<*>>
    ): SettingChargeWayService {
        val text = StringCipher.decode(-1974299292, byteArrayOf(), -47595090, -1441686144, false)
        val initIndex = Reflector.initLogger
        val initArgs = arrayOfNulls<Any>(
            if (Integer.parseInt(StringCipher.decode(267106148, 1586638555, -1011895514, byteArrayOf(0), 430352822, false)) > 1) 2 else 1
        )
        initArgs[if (Integer.parseInt(StringCipher.decode(952836920, -972380657, byteArrayOf(66), 738714460, -1303675160, false)) > 1) 1 else 0] =
            smilePayMapiOptions
        initArgs[if (Integer.parseInt(StringCipher.decode(796603223, 278856493, byteArrayOf(-21), 646285641, false)) > 0) 1 else 0] = text
        Reflector.invoke(null, initIndex, initArgs)
        Integer.parseInt(StringCipher.decode(952836920, -972380657, byteArrayOf(66), 738714460, -1303675160, false))
        val config = MapiRetrofitConfig<SmilePayApi<*>>()
        Integer.parseInt(StringCipher.decode(952836920, -972380657, byteArrayOf(66), 738714460, -1303675160, false))
        config.baseUrlSupplier = { HostConfig.getBaseUrl() }
        config.optionsSupplier = { smilePayMapiOptions }
        Integer.parseInt(StringCipher.decode(952836920, -972380657, byteArrayOf(66), 738714460, -1303675160, false))
        // The same Unit-then-Void check as above, with a three-slot array when sizeFlag is above
        // 3.
        if (config.envelopeProcessor.transform == null) {
            val typeCheck = Reflector.typeCheckFn
            val sizeFlag = Integer.parseInt(StringCipher.decode(267106148, 1586638555, -1011895514, byteArrayOf(0), 430352822, false))
            val unitArgs = arrayOfNulls<Any>(if (sizeFlag > 3) 3 else 2)
            unitArgs[if (Integer.parseInt(StringCipher.decode(952836920, -972380657, byteArrayOf(66), 738714460, -1303675160, false)) > 1) 1 else 0] =
                SmilePayApi::class.java
            unitArgs[if (Integer.parseInt(StringCipher.decode(796603223, 278856493, byteArrayOf(-21), 646285641, false)) > 0) 1 else 0] =
                Unit::class.java
            if (!(Reflector.invoke(null, typeCheck, unitArgs) as Boolean)) {
                val voidCheck = Reflector.typeCheckFn
                val voidArgs = arrayOfNulls<Any>(
                    if (Integer.parseInt(StringCipher.decode(267106148, 1586638555, -1011895514, byteArrayOf(0), 430352822, false)) <= 3) 2 else 3
                )
                voidArgs[0] = SmilePayApi::class.java
                voidArgs[1] = Void::class.java
                if (!(Reflector.invoke(null, voidCheck, voidArgs) as Boolean)) {
                    throw IllegalStateException(
                        Reflector.invoke(
                            StringCipher.decode(-2137221697, byteArrayOf(), -2048345158, false),
                            Reflector.errorMessageFn,
                            arrayOf()
                        ) as String
                    )
                }
            }
        }
        // An empty base URL stops the build here before any Builder is made.
        if (Reflector.invoke(null, Reflector.isEmptyFn, arrayOf<Any?>(config.getBaseUrl())) as Boolean) {
            throw IllegalStateException(
                Reflector.invoke(
                    StringCipher.decode(-1025407820, 909882048, -1825513482, -904341671, byteArrayOf(), false),
                    Reflector.errorMessageFn,
                    arrayOf()
                ) as String
            )
        }
        // Holds the built Retrofit and a decoded string for the checkStateFn call after the build.
        val checkArgs = arrayOfNulls<Any>(2)
        val builder = Retrofit.Builder()
        val withBaseUrl = Reflector.invoke(builder, Reflector.baseUrlFn, arrayOf<Any?>(config.getBaseUrl())) as Retrofit.Builder
        val withOptions = Reflector.invoke(withBaseUrl, Reflector.optionsFn, arrayOf<Any?>(config.getOptions())) as Retrofit.Builder
        val withConverter = Reflector.invoke(
            withOptions, Reflector.converterFactoryFn,
            arrayOf<Any?>(config.converterFor(SmilePayApi::class.java))
        ) as Retrofit.Builder
        val retrofit = Reflector.invoke(
            Reflector.invoke(withConverter, Reflector.converterFactoryFn, arrayOf<Any?>(ConverterFactories.defaultFactory())) as Retrofit.Builder,
            Reflector.buildFn,
            arrayOf()
        ) as Retrofit
        checkArgs[0] = retrofit
        checkArgs[1] = StringCipher.decode(795051234, byteArrayOf(), 13836536, false)
        Reflector.invoke(null, Reflector.checkStateFn, checkArgs)
        // Only the interface class passed to createServiceFn differs from the other two providers.
        return Reflector.invoke(
            retrofit, Reflector.createServiceFn, arrayOf<Any?>(SettingChargeWayService::class.java)
        ) as
                SettingChargeWayService
    }

    /**
     * Same sequence again, except that its type-check array below is sized by a different
     * threshold.
     */
    @Provides
    fun provideModifyChargeWayService(
        smilePayMapiOptions: EnvelopeProcessor<SmilePayApi<*>>
    ): ModifyChargeWayService {
        val text = StringCipher.decode(-1974299292, byteArrayOf(), -47595090, -1441686144, false)
        val initIndex = Reflector.initLogger
        val initArgs = arrayOfNulls<Any>(
            if (Integer.parseInt(StringCipher.decode(267106148, 1586638555, -1011895514, byteArrayOf(0), 430352822, false)) > 1) 2 else 1
        )
        initArgs[if (Integer.parseInt(StringCipher.decode(952836920, -972380657, byteArrayOf(66), 738714460, -1303675160, false)) > 1) 1 else 0] =
            smilePayMapiOptions
        initArgs[if (Integer.parseInt(StringCipher.decode(796603223, 278856493, byteArrayOf(-21), 646285641, false)) > 0) 1 else 0] = text
        Reflector.invoke(null, initIndex, initArgs)
        Integer.parseInt(StringCipher.decode(952836920, -972380657, byteArrayOf(66), 738714460, -1303675160, false))
        val config = MapiRetrofitConfig<SmilePayApi<*>>()
        Integer.parseInt(StringCipher.decode(952836920, -972380657, byteArrayOf(66), 738714460, -1303675160, false))
        config.baseUrlSupplier = { HostConfig.getBaseUrl() }
        config.optionsSupplier = { smilePayMapiOptions }
        Integer.parseInt(StringCipher.decode(952836920, -972380657, byteArrayOf(66), 738714460, -1303675160, false))
        if (config.envelopeProcessor.transform == null) {
            val typeCheck = Reflector.typeCheckFn
            // Sized by comparing with 1, not 3: above 1 gives two slots, otherwise one.
            val unitArgs = arrayOfNulls<Any>(
                if (Integer.parseInt(StringCipher.decode(267106148, 1586638555, -1011895514, byteArrayOf(0), 430352822, false)) > 1) 2 else 1
            )
            unitArgs[if (Integer.parseInt(StringCipher.decode(952836920, -972380657, byteArrayOf(66), 738714460, -1303675160, false)) > 1) 1 else 0] =
                SmilePayApi::class.java
            unitArgs[if (Integer.parseInt(StringCipher.decode(796603223, 278856493, byteArrayOf(-21), 646285641, false)) > 0) 1 else 0] =
                Unit::class.java
            if (!(Reflector.invoke(null, typeCheck, unitArgs) as Boolean)) {
                val voidCheck = Reflector.typeCheckFn
                val voidArgs = arrayOfNulls<Any>(
                    if (Integer.parseInt(StringCipher.decode(267106148, 1586638555, -1011895514, byteArrayOf(0), 430352822, false)) <= 3) 2 else 3
                )
                voidArgs[0] = SmilePayApi::class.java
                voidArgs[1] = Void::class.java
                if (!(Reflector.invoke(null, voidCheck, voidArgs) as Boolean)) {
                    throw IllegalStateException(
                        Reflector.invoke(
                            StringCipher.decode(-2137221697, byteArrayOf(), -2048345158, false),
                            Reflector.errorMessageFn,
                            arrayOf()
                        ) as String
                    )
                }
            }
        }
        if (Reflector.invoke(null, Reflector.isEmptyFn, arrayOf<Any?>(config.getBaseUrl())) as Boolean) {
            throw IllegalStateException(
                Reflector.invoke(
                    StringCipher.decode(-1025407820, 909882048, -1825513482, -904341671, byteArrayOf(), false),
                    Reflector.errorMessageFn,
                    arrayOf()
                ) as String
            )
        }
        // The Retrofit chain from here on matches the other two providers step for step.
        val checkArgs = arrayOfNulls<Any>(2)
        val builder = Retrofit.Builder()
        val withBaseUrl = Reflector.invoke(builder, Reflector.baseUrlFn, arrayOf<Any?>(config.getBaseUrl())) as Retrofit.Builder
        val withOptions = Reflector.invoke(withBaseUrl, Reflector.optionsFn, arrayOf<Any?>(config.getOptions())) as Retrofit.Builder
        val withConverter = Reflector.invoke(
            withOptions, Reflector.converterFactoryFn,
            arrayOf<Any?>(config.converterFor(SmilePayApi::class.java))
        ) as Retrofit.Builder
        val retrofit = Reflector.invoke(
            Reflector.invoke(withConverter, Reflector.converterFactoryFn, arrayOf<Any?>(ConverterFactories.defaultFactory())) as Retrofit.Builder,
            Reflector.buildFn,
            arrayOf()
        ) as Retrofit
        checkArgs[0] = retrofit
        checkArgs[1] = StringCipher.decode(795051234, byteArrayOf(), 13836536, false)
        Reflector.invoke(null, Reflector.checkStateFn, checkArgs)

        // The Retrofit built above is not kept; each call makes a new one and creates
        // ModifyChargeWayService from it.
        return Reflector.invoke(
            retrofit,
            Reflector.createServiceFn, arrayOf<Any?>(ModifyChargeWayService::class.java)
        ) as
                ModifyChargeWayService
    }
}
