package unnamed

/** Domains that the app's web screens may open, as the app status call last gave them. */
class DomainList private constructor() {
    @Volatile
    var list: List<String?>? = null

    companion object {
        private val instance = DomainList()

        @JvmStatic
        fun getInstance(): DomainList = instance
    }
}
