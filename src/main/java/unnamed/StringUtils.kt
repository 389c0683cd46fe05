/*
 * Static string helpers, exposed to Java through @JvmStatic, for parsing numbers and dates,
 * rewriting text with fixed patterns and replacements obtained from STLbak, URL encoding and
 * checks, and building Android spannable text. Number parsing funnels through parseNumber; every
 * typed parse wrapper, formatThousands and formatDecimal build on its result, and formatDecimal
 * then hands off to the private Number.formatDecimal extension at the end. The span builders work
 * out indexes from letter and digit positions or from regex groups, then attach spans to a new
 * SpannableStringBuilder made on each call. The object holds no state between calls.
 */
package unnamed

import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StringUtils {
    @JvmStatic
    fun isNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()

    @JvmStatic
    fun parseDate(value: String, pattern: String, locale: Locale = Locale.getDefault()): Date? {
        // A new SimpleDateFormat is built on each call, so no formatter is shared between threads.
        // Any failure, whether from an invalid pattern or from unparseable text, is turned into
        // null by runCatching.
        return runCatching { SimpleDateFormat(pattern, locale).parse(value) }.getOrNull()
    }

    @JvmStatic
    fun toSnakeCase(value: String): String {
        val output = StringBuilder(value.length)
        for (index in value.indices) {
            val char = value[index]
            if (char in 'A'..'Z') {
                if (output.isNotEmpty()) output.append('_')
                output.append(char.lowercaseChar())
            } else {
                output.append(char)
            }
        }
        return output.toString()
    }

    @JvmStatic
    fun formatThousands(value: String): String {
        return try {
            // Non-numeric input does not reach the catch, because parseInt returns 0 in that case,
            // so it is formatted as zero. Only a NumberFormatException returns the input
            // unchanged.
            DecimalFormat(STLbak.STLbay(-1303458897, byteArrayOf(), 1856047880, false)).format(parseInt(value))
        } catch (e: NumberFormatException) {
            value
        }
    }

    @JvmStatic
    fun removeMatches(value: CharSequence): String {
        // The first string is compiled as a regex, and the second is used as a replacement
        // template, in which $ group references are expanded.
        return Regex(STLbak.STLbax(byteArrayOf(), -2066512122, -567592522, false))
            .replace(value, STLbak.STLbaz(196130335, 998076439, byteArrayOf(), false))
    }

    @JvmStatic
    fun ellipsizeMiddle(value: String): String {
        // Uses the same two strings as removeMatches, but both are treated literally, so regex
        // metacharacters and $ have no special meaning here.
        return value.replace(
            STLbak.STLbax(byteArrayOf(), -2066512122, -567592522, false),
            STLbak.STLbaz(196130335, 998076439, byteArrayOf(), false),
        )
    }

    @JvmStatic
    fun applyReplacements(value: String): String {
        // The three literal replacements run in sequence, so each later pair sees the output of
        // the earlier ones, and reordering them can change the result.
        return value
            .replace(
                STLbak.STLbbb(-530051834, byteArrayOf(), 106647896, 377723085, false),
                STLbak.STLbbi(-366495792, 530634457, -1203168868, 316783424, byteArrayOf(), false),
            )
            .replace(
                STLbak.STLbax(byteArrayOf(), -2066512122, -567592522, false),
                STLbak.STLbaz(196130335, 998076439, byteArrayOf(), false),
            )
            .replace(
                STLbak.STLbba(byteArrayOf(), -1152062887, 2061626446, -640719431, false),
                STLbak.STLbbb(1735384817, byteArrayOf(), 1711671126, -1605793731, false),
            )
    }

    @JvmStatic
    fun buildStyledText(
        value: String,
        headlineSize: Int,
        font: Typeface? = null,
        headlineBold: Boolean = false,
    ): SpannableStringBuilder {
        val text = SpannableStringBuilder(value)
        // Both searches use the same predicate, so either both find an index or both return -1.
        // For "  12 kg!", spanStart is 2 and spanEnd is 6, so the font and size spans cover the
        // range 2 to 7, from '1' through 'g'.
        val spanStart = value.indexOfFirst { it.isLetterOrDigit() }
        val spanEnd = value.indexOfLast { it.isLetterOrDigit() }
        if (spanStart > -1 && spanEnd > -1) {
            if (font != null) {
                text.setSpan(
                    StyledTypefaceSpan(
                        STLbak.STLbbe(byteArrayOf(), 1942389656, 786936501, 1131035453, -1670239685, false),
                        font,
                    ),
                    spanStart,
                    spanEnd + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            text.setSpan(
                AbsoluteSizeSpan(headlineSize),
                spanStart,
                spanEnd + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // The bold span covers only the text after the last letter or digit, which is "!" in
            // the example above.
            if (headlineBold) {
                text.setSpan(
                    StyleSpan(Typeface.BOLD),
                    spanEnd + 1,
                    value.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
        return text
    }

    @JvmStatic
    fun applyMatchSpans(
        value: String,
        firstAbsSize: Float = -1f,
        firstFont: Typeface? = null,
        firstColor: Int? = null,
        secondAbsSize: Float = -1f,
        secondFont: Typeface? = null,
        secondColor: Int? = null,
    ): SpannableStringBuilder {
        val text = SpannableStringBuilder(value)
        // Group 1 and group 3 of the first match supply the two styled parts. When nothing
        // matches, both are empty and no span is set.
        val matchResult =
            Regex(STLbak.STLbbh(1481599648, 234354190, 267965108, byteArrayOf(), 1975927759, false)).find(value)
        val firstTextMatch = matchResult?.groupValues?.get(1) ?: ""
        val secondTextMatch = matchResult?.groupValues?.get(3) ?: ""
        // Spans are placed by length, not by match offset. The first span covers the first
        // firstTextMatch.length characters of value, and the second covers the last
        // secondTextMatch.length characters. A negative size, which is the default -1f, turns that
        // span off.
        if (firstAbsSize >= 0f && firstTextMatch.isNotEmpty()) {
            text.setSpan(
                StyledTypefaceSpan(
                    STLbak.STLbbe(byteArrayOf(), 1942389656, 786936501, 1131035453, -1670239685, false),
                    firstFont,
                    firstColor,
                    firstAbsSize,
                ),
                0,
                firstTextMatch.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        if (secondAbsSize >= 0f && secondTextMatch.isNotEmpty()) {
            val secondTextMatchStart = value.length - secondTextMatch.length
            text.setSpan(
                StyledTypefaceSpan(
                    STLbak.STLbbe(byteArrayOf(), 1942389656, 786936501, 1131035453, -1670239685, false),
                    secondFont,
                    secondColor,
                    secondAbsSize,
                ),
                secondTextMatchStart,
                value.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return text
    }

    @JvmStatic
    fun parseNumber(value: String?): Number {
        // Null or blank input gives Int 0. Any other input gives whatever NumberFormat returns,
        // which is usually a Long, or a Double for fractional or out-of-range values.
        return if (value.isNullOrBlank()) {
            0
        } else {
            // Two substrings are replaced before parsing, so delimiter characters in those
            // positions do not stop the parse.
            val clean =
                value
                    .replace(
                        STLbak.STLbbf(-1428454398, byteArrayOf(125), -800394199, -417174258, 662545801, false),
                        STLbak.STLbbe(byteArrayOf(), 1942389656, 786936501, 1131035453, -1670239685, false),
                    )
                    .replace(
                        STLbak.STLbax(byteArrayOf(), -2066512122, -567592522, false),
                        STLbak.STLbbe(byteArrayOf(), 1942389656, 786936501, 1131035453, -1670239685, false),
                    )
            try {
                // The default-locale NumberFormat parses from the start of the string and ignores
                // trailing text, so "12abc" gives 12. Text that has no leading number raises a
                // ParseException, which becomes 0.
                NumberFormat.getInstance().parse(clean) ?: 0
            } catch (e: ParseException) {
                0
            }
        }
    }

    @JvmStatic
    fun parseInt(value: String?): Int = parseNumber(value).toInt()

    @JvmStatic
    fun parseLong(value: String?): Long = parseNumber(value).toLong()

    @JvmStatic
    fun parseDouble(value: String?): Double = parseNumber(value).toDouble()

    @JvmStatic
    fun parseFloat(value: String?): Float = parseNumber(value).toFloat()

    @JvmStatic
    fun parseByte(value: String?): Byte = parseNumber(value).toByte()

    @JvmStatic
    fun parseShort(value: String?): Short = parseNumber(value).toShort()

    @JvmStatic
    fun formatDecimal(
        countValue: String?,
        thousandsDelimiter: String = STLbak.STLbbe(byteArrayOf(), 1942389656, 786936501, 1131035453, -1670239685, false),
        decimalsDelimiter: String = STLbak.STLbbi(-2021983260, -72039691, -367024508, -1671808856, byteArrayOf(), false),
        numberFractionalDigits: Int = 1000,
    ): String {
        // The default of 1000 fraction digits is capped at 340 by the extension below.
        return parseNumber(countValue).formatDecimal(thousandsDelimiter, decimalsDelimiter, numberFractionalDigits)
    }

    @Deprecated(message = "letIfNotNullOrEmpty\ub85c \uc804\ud658 \uc608\uc815")
    @JvmStatic
    fun <R> letIfNotEmpty(value: String, block: String.() -> R): R? =
        if (value.isEmpty()) null else value.block()

    @JvmStatic
    fun <R> letIfNotNullOrEmpty(value: String?, block: String.() -> R): R? =
        if (value.isNullOrEmpty()) null else value.block()

    @JvmStatic
    fun urlEncode(
        value: String?,
        charSet: String = STLbak.STLbbi(-550427883, -1398003702, -418506089, 667457741, byteArrayOf(), false),
    ): String? {
        // Any exception from encoding, such as an unsupported charset name, is logged through
        // CompositeLogger, and the input is returned unchanged.
        return runCatching { URLEncoder.encode(value, charSet) }.getOrElse {
            CompositeLogger.logException(it)
            value
        }
    }

    @JvmStatic
    fun urlDecode(
        value: String?,
        charSet: String = STLbak.STLbbi(-550427883, -1398003702, -418506089, 667457741, byteArrayOf(), false),
    ): String? {
        // Null or empty input is returned as it is, without calling the decoder. A malformed %
        // escape makes URLDecoder throw, and that input is also logged and returned unchanged.
        return if (value.isNullOrEmpty()) {
            value
        } else {
            runCatching { URLDecoder.decode(value, charSet) }.getOrElse {
                CompositeLogger.logException(it)
                value
            }
        }
    }

    @JvmStatic
    fun splitCamel(value: String): String {
        // Every match of the pattern is replaced with the same string.
        return value.replace(
            Regex(STLbak.STLbbc(1149178936, 566694760, byteArrayOf(), 784549712, false)),
            STLbak.STLbbe(byteArrayOf(), 1942389656, 786936501, 1131035453, -1670239685, false),
        )
    }

    @JvmStatic
    fun isHttpUrl(value: String?): Boolean {
        return if (value.isNullOrEmpty()) {
            false
        } else {
            // The scheme is compared without regard to case. A string with no scheme, such as a
            // relative path, gets a null scheme and returns false. Any exception also becomes
            // false.
            runCatching {
                val uri = Uri.parse(value)
                val scheme = uri.scheme
                scheme != null &&
                        (scheme.equals(STLbak.STLbay(-1519008873, byteArrayOf(), -1908097567, false), ignoreCase = true) ||
                                scheme.equals(
                                    STLbak.STLbbe(byteArrayOf(), -579822191, 1091721644, 590504366, 318883575, false),
                                    ignoreCase = true,
                                ))
            }.getOrDefault(false)
        }
    }

    @JvmStatic
    fun isNumeric(value: String?): Boolean {
        return if (value.isNullOrEmpty()) {
            false
        } else {
            // Uses matches, so the whole string must fit the pattern, not just part of it.
            STLbak.STLbba(byteArrayOf(), 696801604, -1633880859, 691606444, false).toRegex().matches(value)
        }
    }

    @JvmStatic
    fun truncate(value: String?, length: Int): String? {
        var result = value
        // Keeps the first length characters, so truncate("hello", 3) gives "hel". Null, empty or
        // short input is returned unchanged. A negative length passes the check and makes
        // substring throw.
        if (!value.isNullOrEmpty() && value.count() > length) {
            val builder = StringBuilder()
            val firstSubstring = value.substring(0, length)
            result = builder.append(firstSubstring).toString()
        }
        return result
    }

    @JvmStatic
    fun hasUrlExtension(value: String?): Boolean {
        return if (value.isNullOrEmpty()) {
            false
        } else {
            try {
                val url = URL(value)
                url.path
                    .substringAfterLast(
                        '.',
                        STLbak.STLbbe(byteArrayOf(), 1942389656, 786936501, 1131035453, -1670239685, false),
                    )
                    .equals(STLbak.STLbaz(1444600563, -860054367, byteArrayOf(), false), ignoreCase = true)
            } catch (e: MalformedURLException) {
                CompositeLogger.logException(e)
                false
            }
        }
    }

    @JvmStatic
    fun fromHtml(value: String): Spanned {
        // Uses legacy mode, which separates block elements with blank lines.
        val html = android.text.Html.fromHtml(value, android.text.Html.FROM_HTML_MODE_LEGACY)
        html.trim()
        return html
    }
}

// The number with its thousands and decimals delimiters, with at most the given fraction digits.
private fun Number.formatDecimal(thousandsDelimiter: String, decimalsDelimiter: String, numberFractionalDigits: Int): String {
    // Locale.ROOT symbols fix the intermediate separators to ',' and '.', whatever the device
    // locale, so the replacements below know exactly which characters to look for.
    val format = DecimalFormat("#,##0", java.text.DecimalFormatSymbols(Locale.ROOT))
    // Caps the fraction digits at 340, so the default of 1000 is reduced to 340.
    format.maximumFractionDigits = numberFractionalDigits.coerceAtMost(340)
    // The NUL character holds the place of the commas while dots are replaced. For example, with
    // thousands "." and decimals ",", 1234567.5 becomes "1,234,567.5" and then "1.234.567,5". If
    // the commas were swapped directly, the two delimiters would collide.
    return format.format(this).replace(",", "\u0000").replace(".", decimalsDelimiter).replace("\u0000", thousandsDelimiter)
}
