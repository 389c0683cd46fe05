/*
 * Stores and reads one string under a single decoded preference key, VALUE_KEY, on top of
 * PreferenceHelper. putValue and getValue each first hand their argument and a decoded name to
 * CallTable.prepareKey, then call putString or getString on the shared companion instance. That
 * instance is built lazily from the application context of BaseApplication and read through a
 * CallTable lazy-value call rather than directly from instanceLazy.
 */
package unnamed

import android.content.Context
import com.ebay.kr.mage.base.BaseApplication

class StringPrefs(context: Context) :
    PreferenceHelper(context) {

    /**
     * Writes through the companion instance rather than this object, so calling it on any
     * StringPrefs updates the shared singleton's store.
     */
    fun putValue(value: String) {
        val valueName = StringCipher.decode(-245299676, byteArrayOf(), -684336908, false)
        // prepareKey receives a two- or three-slot array holding the value and a decoded name in
        // slots chosen by separate decode calls; its return value is ignored.
        CallTable.call(
            null,
            CallTable.prepareKey,
            arrayOfNulls<Any>(
                if (StringCipher.decode(
                        -2013075565,
                        698261643,
                        byteArrayOf(-50),
                        false
                    ).toInt() > 3
                ) 3 else 2
            ).also { (it[if (StringCipher.decode(
                    1913527730,
                    -1793911051,
                    byteArrayOf(-27),
                    false
                ).toInt() > 1
            ) 1 else 0]) = value }.also { it[if (StringCipher.decode(
                    -1095294279,
                    1940855950,
                    170575964,
                    -503688672,
                    byteArrayOf(),
                    false
                ).toInt() > 0
            ) 1 else 0] = valueName })
        instance.putString(VALUE_KEY, value)
    }

    /**
     * The lookup always uses VALUE_KEY; the key parameter, defaulting to a decoded string, is only
     * passed to prepareKey and as the second argument of getString.
     */
    fun getValue(key: String = StringCipher.decode(
        1155779942,
        1876673388,
        byteArrayOf(),
        -183487997,
        false
    )): String {
        val keyName = StringCipher.decode(-2019242022, 1586879508, byteArrayOf(), -1468773249, 181865388, false)
        // The name's slot condition is written as "<= 0 selects 0", which picks the same slot as
        // the "> 0 selects 1" form used in putValue.
        CallTable.call(
            null,
            CallTable.prepareKey,
            arrayOfNulls<Any>(
                if (StringCipher.decode(
                        -2013075565,
                        698261643,
                        byteArrayOf(-50),
                        false
                    ).toInt() > 3
                ) 3 else 2
            ).also { (it[if (StringCipher.decode(
                    1913527730,
                    -1793911051,
                    byteArrayOf(-27),
                    false
                ).toInt() > 1
            ) 1 else 0]) = key }.also { it[if (StringCipher.decode(
                    -1095294279,
                    1940855950,
                    170575964,
                    -503688672,
                    byteArrayOf(),
                    false
                ).toInt() <= 0
            ) 0 else 1] = keyName })
        return instance.getString(VALUE_KEY, key)
    }

    companion object {
        /**
         * Decoded once when the companion object initializes, then shared by putValue and
         * getValue.
         */
        private val VALUE_KEY =
            StringCipher.decode(1610737868, 1604410268, 213705039, 641688409, byteArrayOf(), false)
        const val DEFAULT_MODE = Context.MODE_PRIVATE

        /**
         * Kotlin's lazy defaults to synchronized mode, so concurrent first reads build only one
         * StringPrefs; BaseApplication.get() must already return the running application when that
         * first read happens.
         */
        private val instanceLazy = lazy {
            val context: Context =
                BaseApplication.get().applicationContext

            StringPrefs(context)
        }

        // The lazy value is read through the dispatcher
        val instance: StringPrefs
            get() = CallTable.call(
                instanceLazy,
                CallTable.callCodeLazyValue,
                arrayOfNulls<Any>(
                    if (StringCipher.decode(
                            311701452,
                            -1913498931,
                            -6456928,
                            453962001,
                            byteArrayOf(),
                            false
                        ).toInt() > 1
                    ) 1 else 0
                )
            ) as StringPrefs
    }
}
