/*
 * Starts a transaction for the given auth data and returns the response's transaction ids, or null
 * without a response.
 */
package unnamed

class AuthDataForAuthenticationCoroutine(private val authenticator: OnePassAuthenticator) {
    suspend operator fun invoke(authData: AuthData): TransactionIds? {
        val response = authenticator.transactionSource.startTransaction(authData)
        return if (response != null) response.resultData as TransactionIds? else null
    }
}
