package unnamed

/** Keeps the push registration token and the allowed web domains received with it. */
class AccountStore private constructor() {
    @Volatile
    var account: String? = null
        private set

    fun saveAccount(token: String?) {
        account = token
    }

    fun saveList(domains: List<String?>?) {
        DomainList.getInstance().list = domains
    }

    companion object {
        private val instance = AccountStore()

        @JvmStatic
        fun getInstance(): AccountStore = instance
    }
}
