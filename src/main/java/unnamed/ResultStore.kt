package unnamed

/** The last checkout result that a web page reported to the app. */
class ResultStore private constructor() {
    @Volatile
    var value: String? = null

    companion object {
        private val instance = ResultStore()

        @JvmStatic
        fun getInstance(): ResultStore = instance
    }
}
