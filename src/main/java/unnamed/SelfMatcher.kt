/*
 * Compares SelfMatcher instances and accepts every pair: both checks return true whatever the
 * argument.
 */
package unnamed

class SelfMatcher : Matcher2<SelfMatcher> {
    override fun isValid(other: SelfMatcher): Boolean {
        return true
    }

    override fun isAcceptable(other: SelfMatcher): Boolean {
        return true
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
