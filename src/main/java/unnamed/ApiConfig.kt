/*
 * Builds ApiRequest objects through a family of builders that share one set of fluent setters in
 * BaseBuilder. Callers fill fields with the with… methods, fromJsonString or putExtra, then call
 * build on a concrete subclass. Each build copies only some of the fields into a SessionRequest, a
 * TrackingRequest carrying a Params object, or a RequestTask. The companion object supplies the
 * session header and the cache key strings. Three builders seed orderId with a cache key in their
 * init block, so a later withOrderId call replaces that key.
 */
package unnamed

import org.json.JSONObject

class ApiConfig {
    /**
     * These values are computed once, when the companion is first initialized; the five cache keys
     * are copied from TrackingRequest at that moment.
     */
    companion object ConstantsProvider {
        /**
         * Default for every builder's sessionHeader field, and the value three builders below
         * write into Params.
         */
        val sessionHeader: String = StringDecoder.decodeString1(
            1685058121, 1773604772, 1839875275,
            byteArrayOf(), 1705108054, false
        )

        val apiPath: String = StringDecoder.decodeString2(
            -72333379, -302918612, byteArrayOf(),
            1503236710, 622615271, false
        )

        val cacheKeyA: String = TrackingRequest.cacheKeyA

        val cacheKeyB: String = TrackingRequest.cacheKeyB

        val cacheKeyC: String = TrackingRequest.cacheKeyC

        val cacheKeyD: String = TrackingRequest.cacheKeyD

        val cacheKeyE: String = TrackingRequest.cacheKeyE
    }

    /**
     * context may be null and is passed unchanged to whatever request build creates. Each with…
     * setter returns the builder typed as BaseBuilder, so StatusRequestBuilder's own setters must
     * come first in a chain, or the chain needs a cast.
     */
    abstract class BaseBuilder(var context: TrackingConfig?) {

        /**
         * Every field starts null or false and is copied as is, so an unset field reaches the
         * request as null (or false for enabled).
         */
        var merchantId: String? = null
        var payerName: String? = null
        var currency: String? = null
        var amount: String? = null
        var description: String? = null
        var reference: String? = null
        var orderId: String? = null
        /**
         * Stays null until the first putExtra call creates it.
         */
        var extras: Map<String, String>? = null
        var enabled: Boolean = false
        /**
         * Read only by SessionRequestBuilder, which passes it to setListener.
         */
        var mode: Listener<*>? = null

        /**
         * The build methods here read ConstantsProvider.sessionHeader directly, so changing this
         * field does not change the Params they create.
         */
        var sessionHeader: String = ConstantsProvider.sessionHeader

        /**
         * Leaves context null.
         */
        constructor() : this(null)

        fun withOrderId(orderId: String?): BaseBuilder {
            this.orderId = orderId
            return this
        }
        fun withMerchantId(merchantId: String?): BaseBuilder {
            this.merchantId = merchantId
            return this
        }
        fun withReference(reference: String?): BaseBuilder {
            this.reference = reference
            return this
        }
        fun withPayerName(payerName: String?): BaseBuilder {
            this.payerName = payerName
            return this
        }
        fun withCurrency(currency: String?): BaseBuilder {
            this.currency = currency
            return this
        }
        fun withAmount(amount: String?): BaseBuilder {
            this.amount = amount
            return this
        }
        fun withDescription(description: String?): BaseBuilder {
            this.description = description
            return this
        }
        fun withDescriptionFromMap(description: Map<String, String>?): BaseBuilder {
            // Wraps the map in a JSONObject and passes it to ReflectiveDispatch.invoke with
            // ReflectiveDispatch.fieldName; the argument array has length 0 or 1, depending on a
            // StringDecoder result at run time.
            val data = ReflectiveDispatch.invoke(
                JSONObject(description),
                ReflectiveDispatch.fieldName,
                arrayOfNulls<Any?>(
                    if (StringDecoder.decodeString4(-1274752599, -578171201, -165813668, byteArrayOf(-111),
                            false).toInt() <= 1) 0 else 1
                )
            )
            // A non-string result throws ClassCastException here; otherwise any earlier
            // description is replaced, and a null result clears it.
            this.description = data as String?
            return this
        }
        fun withEnabled(enabled: Boolean): BaseBuilder {
            this.enabled = enabled
            return this
        }
        fun withMode(mode: Listener<*>?): BaseBuilder {
            this.mode = mode
            return this
        }
        // Fills fields that are still empty from the JSON; the description takes the first key present.
        fun fromJsonString(json: String?): BaseBuilder {
            // Null or malformed JSON throws inside this block and is caught, so fields filled
            // before the failure keep their values and the builder is still returned.
            try {
                val obj = JSONObject(json)
                // currency is looked up under two keys; each lookup runs only while currency is
                // still null or empty, so a value set by withCurrency survives, and the second key
                // is tried only when the first gave nothing.
                if (currency.isNullOrEmpty()) {
                    val optString1 = StringDecoder.decodeString3(byteArrayOf(), -408934006, -164942121, false)
                    currency = obj.optString(StringDecoder.decodeString5(1468211271, -416189115, byteArrayOf(),
                        -249442288, false), optString1)
                }
                if (currency.isNullOrEmpty()) {
                    val optString = StringDecoder.decodeString3(byteArrayOf(), -408934006, -164942121, false)
                    currency = obj.optString(StringDecoder.decodeString5(-566773725, 1635559889, byteArrayOf(),
                        1791180992, false), optString)
                }
                // amount follows the same two-key rule as currency: an existing non-empty value is
                // kept.
                if (amount.isNullOrEmpty()) {
                    val optString = StringDecoder.decodeString3(byteArrayOf(), -408934006, -164942121, false)
                    amount = obj.optString(StringDecoder.decodeString2(670803283, 734557064, byteArrayOf(),
                        -788391896, -1714182819, false), optString)
                }
                if (amount.isNullOrEmpty()) {
                    val optString = StringDecoder.decodeString3(byteArrayOf(), -408934006, -164942121, false)
                    amount = obj.optString(StringDecoder.decodeString7(-326703547, -2136735856, byteArrayOf(),
                        false), optString)
                }
                // Unlike currency and amount, description is replaced even when already set; if
                // none of the four keys is present it is left unchanged.
                if (obj.has(StringDecoder.decodeString6(1666265307, 352726353, 1899582724,
                        -943219575, byteArrayOf(), false))) {
                    description = obj.optString(StringDecoder.decodeString6(1666265307, 352726353, 1899582724,
                        -943219575, byteArrayOf(), false),
                        StringDecoder.decodeString3(byteArrayOf(), -408934006, -164942121, false))
                } else if (obj.has(StringDecoder.decodeString1(137192038, -1051234420, -467610701, byteArrayOf(),
                        2074210725, false))) {
                    description = obj.optString(StringDecoder.decodeString1(137192038, -1051234420, -467610701,
                        byteArrayOf(), 2074210725, false),
                        StringDecoder.decodeString3(byteArrayOf(), -408934006, -164942121, false))
                } else if (obj.has(StringDecoder.decodeString2(837674983, -2086792800, byteArrayOf(), -880904925,
                        -353496004, false))) {
                    description = obj.optString(StringDecoder.decodeString2(837674983, -2086792800, byteArrayOf(),
                        -880904925, -353496004, false),
                        StringDecoder.decodeString3(byteArrayOf(), -408934006, -164942121, false))
                } else if (obj.has(StringDecoder.decodeString5(-1617357178, 1195478845, byteArrayOf(), 1900294428,
                        false))) {
                    description = obj.optString(StringDecoder.decodeString5(-1617357178, 1195478845, byteArrayOf(),
                        1900294428, false),
                        StringDecoder.decodeString3(byteArrayOf(), -408934006, -164942121, false))
                }
            } catch (e: Exception) {
            }
            return this
        }
        // Creates the extras map on first use.
        fun putExtra(key: String?, value: String?): BaseBuilder {
            // In both branches the map, MapReflection.slot and an argument array are passed to
            // MapReflection.invoke. The array's length, and the slots that key and value land in,
            // are chosen at run time from StringDecoder results.
            val available = extras
            if (available != null) {
                StringDecoder.decodeString4(-1274752599, -578171201, -165813668, byteArrayOf(-111), false).toInt()
                val numbers = (MapReflection.slot)
                val data = arrayOfNulls<Any>(
                    if (StringDecoder.decodeString3(byteArrayOf(-89), -835471397, 2019399531, false).toInt() > 1) 2
                    else 1
                )
                data[if (StringDecoder.decodeString4(-1274752599, -578171201, -165813668, byteArrayOf(-111),
                        false).toInt() > 1) 1 else 0] = key
                data[if (StringDecoder.decodeString5(1969171078, -1770944188, byteArrayOf(), 1578102978,
                        false).toInt() > 0) 1 else 0] = value
                MapReflection.invoke(available, numbers, data)
            } else {
                StringDecoder.decodeString4(-1274752599, -578171201, -165813668, byteArrayOf(-111), false).toInt()
                // The new map is stored in extras before the insert runs, so it stays in place
                // even if MapReflection.invoke throws.
                val map = HashMap<String, String>()
                extras = map
                val numbers = (MapReflection.slot)
                val data = arrayOfNulls<Any>(
                    if (StringDecoder.decodeString3(byteArrayOf(-89), -835471397, 2019399531, false).toInt() <= 3) 2
                    else 3
                )
                data[if (StringDecoder.decodeString4(-1274752599, -578171201, -165813668, byteArrayOf(-111),
                        false).toInt() > 1) 1 else 0] = key
                data[if (StringDecoder.decodeString5(1969171078, -1770944188, byteArrayOf(), 1578102978,
                        false).toInt() <= 0) 0 else 1] = value
                MapReflection.invoke(map, numbers, data)
            }
            return this
        }
        /**
         * Each subclass chooses which of the shared fields reach its request.
         */
        abstract fun build(): ApiRequest
    }

    /**
     * Uses only context, merchantId, enabled, mode and extras. extras is null here if putExtra was
     * never called.
     */
    class SessionRequestBuilder @JvmOverloads constructor(context: TrackingConfig? = null) : BaseBuilder(context) {
        public override fun build(): ApiRequest {
            val passed = SessionRequest(context, this.merchantId)
            passed.setCompress(this.enabled)
            passed.setListener(this.mode)
            passed.setHeaders(this.extras)
            return passed as ApiRequest
        }
    }

    /**
     * The init block runs before any caller setter, so orderId starts as cacheKeyA. build sends
     * orderId as the client key, together with merchantId and reference.
     */
    class ConfigRequestBuilder @JvmOverloads constructor(context: TrackingConfig? = null) : BaseBuilder(context) {
        init {
            val identifier = ConstantsProvider.cacheKeyA
            withOrderId(identifier)
        }
        public override fun build(): ApiRequest {
            // The session header always comes from ConstantsProvider, whatever the builder's
            // sessionHeader field holds.
            val fromId = TrackingRequest.Params()
            fromId.setSessionHeader(ConstantsProvider.sessionHeader)
            fromId.setClientKey(this.orderId)
            fromId.setMerchantId(this.merchantId)
            fromId.setReference(this.reference)
            return TrackingRequest(context, fromId) as ApiRequest
        }
    }

    /**
     * Ignores every BaseBuilder field except context. A build without setters passes status 0 and
     * null token and message.
     */
    class StatusRequestBuilder @JvmOverloads constructor(context: TrackingConfig? = null) : BaseBuilder(context) {
        private var token: String? = null
        private var status: Int = 0
        private var message: String? = null
        public override fun build(): ApiRequest {
            // Arguments go in the order status, context, token, message.
            return RequestTask(status, context, token, message) as ApiRequest
        }
        fun setToken(token: String?): StatusRequestBuilder {
            this.token = token
            return this
        }
        fun setMessage(message: String?): StatusRequestBuilder {
            this.message = message
            return this
        }
        fun setStatus(status: Int): StatusRequestBuilder {
            this.status = status
            return this
        }
    }

    /**
     * Seeds orderId with cacheKeyB. build maps fields across names: payerName goes to platform,
     * currency to version and description to source. For example, withCurrency("x") ends up as
     * setVersion("x").
     */
    class ProfileRequestBuilder @JvmOverloads constructor(context: TrackingConfig? = null) : BaseBuilder(context) {
        init {
            val identifier = ConstantsProvider.cacheKeyB
            withOrderId(identifier)
        }
        public override fun build(): ApiRequest {
            val fromId = TrackingRequest.Params()
            fromId.setSessionHeader(ConstantsProvider.sessionHeader)
            fromId.setClientKey(this.orderId)
            fromId.setMerchantId(this.merchantId)
            fromId.setPlatform(this.payerName)
            fromId.setVersion(this.currency)
            fromId.setAmount(this.amount)
            fromId.setSource(this.description)
            return TrackingRequest(context, fromId) as ApiRequest
        }
    }

    /**
     * Seeds orderId with cacheKeyC and sends only the client key and merchantId, apart from the
     * session header.
     */
    class ReceiptRequestBuilder @JvmOverloads constructor(context: TrackingConfig? = null) : BaseBuilder(context) {
        init {
            val identifier = ConstantsProvider.cacheKeyC
            withOrderId(identifier)
        }
        public override fun build(): ApiRequest {
            val passed = TrackingRequest.Params()
            passed.setSessionHeader(ConstantsProvider.sessionHeader)
            passed.setClientKey(this.orderId)
            passed.setMerchantId(this.merchantId)
            return TrackingRequest(context, passed) as ApiRequest
        }
    }
}
