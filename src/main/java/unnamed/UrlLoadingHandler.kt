/*
 * Decides how a WebView should treat URLs that may carry an intent-style address. Subclasses
 * answer each load through handleUrlLoading, and the companion helpers test, parse and launch such
 * URLs. getChromeIntentScheme splits a URL into an intent segment and a segment of key/value
 * entries, and returns either the rebuilt address with one extracted value or null. isIntentScheme
 * tests a URL against a decoded pattern, startIntentScheme parses and starts an intent whose
 * explicit target has been removed, and invokePlayStore opens a market details page for a package.
 * Both launchers catch every Throwable and pass it through CoreDispatcher's failure and result
 * wrappers instead of rethrowing it.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView

/**
 * Subclasses supply only the per-load decision. The companion helpers keep no state between calls,
 * so they can be used without an instance.
 */
abstract class UrlLoadingHandler {
    /**
     * Context, view and url are all nullable, so an implementation must check each one before
     * using it.
     */
    abstract fun handleUrlLoading(context: Context?, view: WebView?, url: String?): Boolean

    companion object {
        /**
         * Returns null when the guard below fires or when the MatchDispatcher check fails.
         * Otherwise it returns a two-element array holding the rebuilt intent string and the value
         * taken from a matching key/value entry.
         */
        fun getChromeIntentScheme(url: String?): Array<String?>? {
            val sequence: CharSequence? = url
            var parsed_scheme: Array<String?>? = null
            // When the URL is non-null and CoreDispatcher reports a non-zero length, one decoded
            // comparison decides whether to bail out. Otherwise a different decoded comparison
            // decides. The same expression guards invokePlayStore, so both methods reject the same
            // inputs.
            if (if (sequence != null && (CoreDispatcher.dispatch(
                        sequence,
                        CoreDispatcher.LENGTH,
                        arrayOfNulls<Any>(
                            if (StringDecoder.decodeString(-1973124085, 49848799, 1514614743, -2078294551, byteArrayOf(), false).toInt() > 1) 1 else 0
                        )
                    ) as Int) != 0
                ) StringDecoder.decodeString(-1973124085, 49848799, 1514614743, -2078294551, byteArrayOf(), false).toInt() > 1
                else StringDecoder.decodeText(144125940, -1299789878, byteArrayOf(-44), 1145113176, -599414109, false).toInt() > 0
            ) {
                return null
            }
            var call_extras: String? = StringDecoder.decode(-808834107, 346060994, ByteArray(0), false)
            var call_data: Any? = StringDecoder.decode(-808834107, 346060994, ByteArray(0), false)
            // The same decoded pattern is passed to the match check and is later removed from the
            // first split segment when the intent part is built.
            val pattern = StringDecoder.decodeString(957814991, -1520286096, 504684825, 947204923, byteArrayOf(), false)
            val isChrome = StringDecoder.decodeText(144125940, -1299789878, byteArrayOf(-44), 1145113176, -599414109, false).toInt() > 0
            // The array length and the slot of each argument are chosen by decoded comparisons, so
            // which position holds url, pattern and isChrome depends on those decoded values.
            val matchArgs = arrayOfNulls<Any>(
                if (StringDecoder.decodeText(702501793, 1416866033, byteArrayOf(-118), 1973575998, 78918198, false).toInt() > 2) 3 else 2
            )
            matchArgs[if (StringDecoder.decodeString(-1973124085, 49848799, 1514614743, -2078294551, byteArrayOf(), false).toInt() > 1) 1 else 0] = url
            matchArgs[if (StringDecoder.decodeText(144125940, -1299789878, byteArrayOf(-44), 1145113176, -599414109, false).toInt() > 0) 1 else 0] = pattern
            matchArgs[if (StringDecoder.decodeText(455632989, 1056328090, byteArrayOf(6), 311084022, 851148732, false).toInt() > 1) 2 else 1] = isChrome
            if (MatchDispatcher.dispatch(null, MatchDispatcher.MATCH, matchArgs) as Boolean) {
                // Used only for the containment test. The replacement below decodes the same value
                // again rather than reusing this one.
                val searched: CharSequence = StringDecoder.decodeValue(1199375363, byteArrayOf(), -1377566965, 523070787, 74822810, false)
                val ignoreCase = StringDecoder.decodeString(-1973124085, 49848799, 1514614743, -2078294551, byteArrayOf(), false).toInt() > 1
                val defaultMask = if (StringDecoder.decodeText(455632989, 1056328090, byteArrayOf(6), 311084022, 851148732, false).toInt() > 1) 2 else 1
                // If the URL contains the searched text, every occurrence is replaced with a
                // decoded literal. Otherwise the URL passes through unchanged and is split as is.
                val call_intent: String? = if (TextDispatcher.dispatch(
                        null,
                        TextDispatcher.CONTAINS,
                        arrayOf<Any?>(sequence, searched, ignoreCase, defaultMask, null)
                    ) as Boolean
                ) {
                    TextDispatcher.dispatch(
                        null,
                        TextDispatcher.REPLACE,
                        arrayOf<Any?>(
                            url,
                            StringDecoder.decodeValue(1199375363, byteArrayOf(), -1377566965, 523070787, 74822810, false),
                            StringDecoder.decodeLiteral(-1159874603, -253924910, byteArrayOf(), 1507695302, false),
                            false,
                            4,
                            null
                        )
                    ) as String?
                } else {
                    url
                }

                // Split part
                val list = TextDispatcher.dispatch(
                    null,
                    TextDispatcher.SPLIT,
                    arrayOf<Any?>(call_intent, arrayOf<String>(), false, 0, 6, null)
                ) as List<*>

                // Intent part
                var url_intent = TextDispatcher.dispatch(
                    null,
                    TextDispatcher.REPLACE,
                    arrayOf<Any?>(
                        CoreDispatcher.dispatch(list, CoreDispatcher.GET, arrayOf<Any?>(0)) as String?,
                        StringDecoder.decodeString(957814991, -1520286096, 504684825, 947204923, byteArrayOf(), false),
                        StringDecoder.decode(-808834107, 346060994, ByteArray(0), false),
                        false,
                        4,
                        null
                    )
                ) as String?

                // Scan the entries of the second part for two-part key/value pairs
                val pkg_url = CoreDispatcher.dispatch(list, CoreDispatcher.GET, arrayOf<Any?>(1)) as String?
                val iterator = TextDispatcher.dispatch(
                    TextDispatcher.dispatch(
                        null,
                        TextDispatcher.SPLIT,
                        arrayOf<Any?>(
                            pkg_url,
                            arrayOf<String>(StringDecoder.decode(979522843, -1115798507, byteArrayOf(-71), false)),
                            false,
                            0,
                            6,
                            null
                        )
                    ) as List<*>,
                    TextDispatcher.ITERATOR,
                    arrayOf<Any?>()
                ) as Iterator<*>
                // Walks every entry of the second split segment. Entries that do not match the
                // patterns below are skipped silently, and nothing stops the loop early.
                while (TextDispatcher.dispatch(iterator, TextDispatcher.HAS_NEXT, arrayOf<Any?>()) as Boolean) {
                    // This local url shadows the method parameter. Inside the loop body, url means
                    // the current entry, not the original address.
                    val url = TextDispatcher.dispatch(iterator, TextDispatcher.NEXT, arrayOf<Any?>()) as String?
                    if (!(CoreDispatcher.dispatch(
                            null,
                            CoreDispatcher.EQUALS,
                            arrayOf<Any?>(
                                url,
                                StringDecoder.decodeConstant(byteArrayOf(), -2141899786, 515574998, 14801891, 2109196346, false)
                            )
                        ) as Boolean)
                    ) {
                        // Entries equal to the decoded constant are skipped. Each remaining entry
                        // is split on a decoded delimiter into key and value.
                        val pkg_info = TextDispatcher.dispatch(
                            null,
                            TextDispatcher.SPLIT,
                            arrayOf<Any?>(
                                url,
                                arrayOf<String>(StringDecoder.decodeToken(-1370973623, byteArrayOf(53), -878403390, 2000773772, false)),
                                false,
                                0,
                                6,
                                null
                            )
                        ) as List<*>
                        // Only entries that split into exactly two pieces count. An entry with no
                        // delimiter gives one piece, and one with two delimiters gives three, so
                        // both are ignored.
                        if ((ListDispatcher.dispatch(pkg_info, ListDispatcher.SIZE, arrayOf<Any?>()) as Int) == 2) {
                            // The first piece is the key. One decoded key fills call_data and
                            // another fills call_extras. If the same key appears more than once,
                            // the last entry wins because each match overwrites the earlier value.
                            if (CoreDispatcher.dispatch(
                                    null,
                                    CoreDispatcher.EQUALS,
                                    arrayOf<Any?>(
                                        CoreDispatcher.dispatch(pkg_info, CoreDispatcher.GET, arrayOf<Any?>(0)),
                                        StringDecoder.decodeLiteral(885571925, -1691093840, byteArrayOf(), 1648748712, false)
                                    )
                                ) as Boolean
                            ) {
                                // The raw element is stored without a cast here. It is cast to
                                // String? only when the result array is built.
                                call_data = CoreDispatcher.dispatch(pkg_info, CoreDispatcher.GET, arrayOf<Any?>(1))
                            } else if (CoreDispatcher.dispatch(
                                    null,
                                    CoreDispatcher.EQUALS,
                                    arrayOf<Any?>(
                                        CoreDispatcher.dispatch(pkg_info, CoreDispatcher.GET, arrayOf<Any?>(0)),
                                        StringDecoder.decodeString(857748234, 647067424, 1310993034, -932722630, byteArrayOf(), false)
                                    )
                                ) as Boolean
                            ) {
                                call_extras = CoreDispatcher.dispatch(pkg_info, CoreDispatcher.GET, arrayOf<Any?>(1)) as String?
                            }
                        }
                    }
                }
                // Only when an entry changed call_extras from its default does its leading part
                // become a prefix of the intent string.
                if (!(CoreDispatcher.dispatch(
                        null,
                        CoreDispatcher.EQUALS,
                        arrayOf<Any?>(call_extras, StringDecoder.decode(-808834107, 346060994, ByteArray(0), false))
                    ) as Boolean)
                ) {
                    // Takes the text before the first decoded delimiter in call_extras. For
                    // example, a value "a-b" split on "-" would give the head "a".
                    val head = CoreDispatcher.dispatch(
                        TextDispatcher.dispatch(
                            null,
                            TextDispatcher.SPLIT,
                            arrayOf<Any?>(
                                call_extras,
                                arrayOf<String>(StringDecoder.decodeChars(byteArrayOf(-32), 819035202, 1503530457, false)),
                                false,
                                0,
                                6,
                                null
                            )
                        ) as List<*>,
                        CoreDispatcher.GET,
                        arrayOf<Any?>(0)
                    )
                    // Joins with a colon. A head "x" and an intent part "y" give "x:y". A null on
                    // either side is written as the text null by the string template.
                    url_intent = "$head:$url_intent"
                }
                // Element 0 is the rebuilt intent string and element 1 is the extracted value,
                // which keeps its decoded default if no entry matched.
                parsed_scheme = arrayOf(url_intent, call_data as String?)
            }
            return parsed_scheme
        }

        /**
         * Returns without doing anything when the context is null or the guard rejects the package
         * name. Otherwise it tries to open the store page once.
         */
        fun invokePlayStore(context: Context?, packageName: String?) {
            if (context == null) return
            val sequence: CharSequence? = packageName
            if (if (sequence != null && (CoreDispatcher.dispatch(
                        sequence,
                        CoreDispatcher.LENGTH,
                        arrayOfNulls<Any>(
                            if (StringDecoder.decodeString(-1973124085, 49848799, 1514614743, -2078294551, byteArrayOf(), false).toInt() > 1) 1 else 0
                        )
                    ) as Int) != 0
                ) StringDecoder.decodeString(-1973124085, 49848799, 1514614743, -2078294551, byteArrayOf(), false).toInt() > 1
                else StringDecoder.decodeText(144125940, -1299789878, byteArrayOf(-44), 1145113176, -599414109, false).toInt() > 0
            ) return
            // Building the intent and starting the activity share one try block, so a failure in
            // either step goes to the same catch.
            try {
                // The converted value is discarded, and nothing in the launch depends on it.
                StringDecoder.decodeString(-1973124085, 49848799, 1514614743, -2078294551, byteArrayOf(), false).toInt()
                val intent_play_store = Intent(
                    StringDecoder.decodeString(1521569436, 464698840, -877083925, -1927227258, byteArrayOf(), false),
                    Uri.parse("market://details?id=" + packageName)
                )
                // This result is also discarded before the launch.
                StringDecoder.decodeString(-1973124085, 49848799, 1514614743, -2078294551, byteArrayOf(), false).toInt()
                // startActivity throws ActivityNotFoundException when no app handles the URI. That
                // exception and any other Throwable are caught below.
                context.startActivity(intent_play_store)
            } catch (e: Throwable) {
                // The array length and the slot that receives the exception are chosen by decoded
                // comparisons, in the same pattern used to build the match arguments.
                val failureArgs = arrayOfNulls<Any>(
                    if (StringDecoder.decodeText(144125940, -1299789878, byteArrayOf(-44), 1145113176, -599414109, false).toInt() > 0) 1 else 0
                )
                failureArgs[if (StringDecoder.decodeString(-1973124085, 49848799, 1514614743, -2078294551, byteArrayOf(), false).toInt() > 1) 1 else 0] = e
                // CoreDispatcher first wraps the Throwable as a failure value, and that value is
                // then wrapped as a result.
                val failure = CoreDispatcher.dispatch(null, CoreDispatcher.CREATE_FAILURE, failureArgs)
                val resultArgs = arrayOfNulls<Any>(
                    if (StringDecoder.decodeText(144125940, -1299789878, byteArrayOf(-44), 1145113176, -599414109, false).toInt() > 0) 1 else 0
                )
                resultArgs[if (StringDecoder.decodeString(-1973124085, 49848799, 1514614743, -2078294551, byteArrayOf(), false).toInt() > 1) 1 else 0] = failure
                // The wrapped result is discarded, so the caller sees a normal return whether or
                // not the launch succeeded.
                CoreDispatcher.dispatch(null, CoreDispatcher.WRAP_RESULT, resultArgs)
            }
        }

        /**
         * A non-null URL is decided by ListDispatcher's MATCH over a five-argument call. A null
         * URL yields whatever the decoded comparison gives, and false when that comparison is not
         * satisfied.
         */
        fun isIntentScheme(url: String?): Boolean {
            var result = false
            if (url != null) {
                // This is the same decoded pattern that getChromeIntentScheme matches against, so
                // both methods test URLs by one rule.
                val pattern = StringDecoder.decodeString(957814991, -1520286096, 504684825, 947204923, byteArrayOf(), false)
                val ignoreCase = StringDecoder.decodeString(-1973124085, 49848799, 1514614743, -2078294551, byteArrayOf(), false).toInt() > 1
                val defaultMask = if (StringDecoder.decodeText(455632989, 1056328090, byteArrayOf(6), 311084022, 851148732, false).toInt() > 3) 3 else 2
                // The argument count and every slot index come from decoded comparisons. The order
                // of url, pattern, ignoreCase and defaultMask depends on those comparisons.
                val matchArgs = arrayOfNulls<Any>(
                    if (StringDecoder.decodeEntry(207896808, byteArrayOf(-75), -1921829753, false).toInt() > 4) 5 else 4
                )
                matchArgs[if (StringDecoder.decodeString(-1973124085, 49848799, 1514614743, -2078294551, byteArrayOf(), false).toInt() > 1) 1 else 0] = url
                matchArgs[if (StringDecoder.decodeText(144125940, -1299789878, byteArrayOf(-44), 1145113176, -599414109, false).toInt() > 0) 1 else 0] = pattern
                matchArgs[if (StringDecoder.decodeText(455632989, 1056328090, byteArrayOf(6), 311084022, 851148732, false).toInt() > 3) 3 else 2] = ignoreCase
                matchArgs[if (StringDecoder.decodeText(702501793, 1416866033, byteArrayOf(-118), 1973575998, 78918198, false).toInt() > 2) 3 else 2] = defaultMask
                // The trailing slot is set to null explicitly rather than left at the array's
                // default.
                matchArgs[if (StringDecoder.decodeKey(-930731549, -250049571, 1200965732, byteArrayOf(-87), false).toInt() <= 5) 4 else 5] = null
                result = ListDispatcher.dispatch(null, ListDispatcher.MATCH, matchArgs) as Boolean
            } else if (StringDecoder.decodeString(-1973124085, 49848799, 1514614743, -2078294551, byteArrayOf(), false).toInt() > 1) {
                result = true
            }
            return result
        }

        /**
         * With a null context, the return value comes from a decoded comparison instead of a
         * launch attempt.
         */
        fun startIntentScheme(context: Context?, url: String?): Boolean {
            if (context == null) return (StringDecoder.decodeString(-1973124085, 49848799, 1514614743, -2078294551, byteArrayOf(), false).toInt() > 1)
            try {
                StringDecoder.decodeString(-1973124085, 49848799, 1514614743, -2078294551, byteArrayOf(), false).toInt()
                // Parses the URL into an Intent, with parse flags of either 1 or 0 chosen by a
                // decoded comparison. A malformed URL makes parseUri throw URISyntaxException,
                // which the catch below handles.
                val intent = Intent.parseUri(
                    url,
                    if (StringDecoder.decodeText(144125940, -1299789878, byteArrayOf(-44), 1145113176, -599414109, false).toInt() > 0) 1 else 0
                )
                StringDecoder.decodeString(-1973124085, 49848799, 1514614743, -2078294551, byteArrayOf(), false).toInt()
                // setFlags replaces any flags the parsed URI set, rather than adding to them. The
                // value is one of two constants, picked by a decoded threshold test.
                intent.setFlags(
                    if (StringDecoder.decodeConstant(byteArrayOf(), -1029508480, 869413714, 1032196729, 1861574896, false).toInt() > 268435455
                    ) 268435456 else 268435455
                )
                // Adds a category from a decoded name, which limits which activities can match the
                // launched intent.
                intent.addCategory(
                    StringDecoder.decodeName(1288412002, 766722174, 827140659, byteArrayOf(), -1905598733, false)
                )
                // Drop any explicit target so only the parsed action and data decide what opens
                intent.component = null
                // The selector is cleared as well, because when a selector is present Android
                // resolves the launch through it instead of through the main intent.
                intent.selector = null
                if (intent != null) {
                    StringDecoder.decodeString(-1973124085, 49848799, 1514614743, -2078294551, byteArrayOf(), false).toInt()
                    // The launch can fail here if no activity matches. That failure is handled by
                    // the same catch as a parse failure.
                    context.startActivity(intent)
                    // After a successful start, the return value comes from a decoded comparison
                    // rather than a literal true.
                    return (StringDecoder.decodeText(144125940, -1299789878, byteArrayOf(-44), 1145113176, -599414109, false).toInt() > 0)
                }
            } catch (e: Throwable) {
                // Follows the same failure-wrapping pattern as invokePlayStore, but here the
                // failure is always written to slot 0 of the result array.
                val failureArgs = arrayOfNulls<Any>(
                    if (StringDecoder.decodeText(144125940, -1299789878, byteArrayOf(-44), 1145113176, -599414109, false).toInt() > 0) 1 else 0
                )
                failureArgs[if (StringDecoder.decodeString(-1973124085, 49848799, 1514614743, -2078294551, byteArrayOf(), false).toInt() > 1) 1 else 0] = e
                val failure = CoreDispatcher.dispatch(null, CoreDispatcher.CREATE_FAILURE, failureArgs)
                val resultArgs = arrayOfNulls<Any>(
                    if (StringDecoder.decodeText(144125940, -1299789878, byteArrayOf(-44), 1145113176, -599414109, false).toInt() <= 0) 0 else 1
                )
                resultArgs[0] = failure
                // The wrapped result is discarded, and control falls through to the false return.
                CoreDispatcher.dispatch(null, CoreDispatcher.WRAP_RESULT, resultArgs)
            }
            // Reached after any caught Throwable, so a caller sees false whenever parsing or
            // launching throws.
            return false
        }
    }
}
