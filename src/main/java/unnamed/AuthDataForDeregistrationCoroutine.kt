/*
 * Ends a transaction for the given auth data, may show an alert for the response, and returns the
 * response's transaction ids, or null without a response.
 */
package unnamed

class AuthDataForDeregistrationCoroutine(private val authenticator: OnePassAuthenticator) {
    suspend operator fun invoke(authData: AuthData): TransactionIds? {
        val response = authenticator.transactionSource.endTransaction(authData)
        if (response != null) {
            // Known result codes show an alert with the server message
            if (StringDecryptor.decrypt(-1851444195, byteArrayOf(), -437125417, false).equals(response.resultCode)) {
                authenticator.showAuthAlert(response.resultMessage, 101)
            } else if (StringDecryptor.decrypt(342918232, -1837940693, byteArrayOf(), -2097262877, 1389893896, false).equals(response.resultCode)) {
                authenticator.showAuthAlert(response.resultMessage, 143)
            }
            // The result data is returned whether or not an alert was shown.
            return response.resultData as TransactionIds?
        } else {
            return null
        }
    }
}
