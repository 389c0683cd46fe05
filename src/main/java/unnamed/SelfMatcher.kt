package unnamed

class SelfMatcher : Matcher2<SelfMatcher> {
    override fun matches(other: SelfMatcher): Boolean {
        return true
    }

    override fun matchesOther(other: SelfMatcher): Boolean {
        return true
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
