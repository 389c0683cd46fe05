/*
 * Passes each transaction request straight to the injected repository and returns its ApiResponse
 * of TransactionIds unchanged.
 */
package unnamed

import javax.inject.Inject

class TransactionSource @Inject constructor(
    private val repository: OnePassTransactionRepository,
    ) {

    /**
     * Uses the registration call, while startTransaction uses authentication and verifyTransaction
     * uses deregistration.
     */
    suspend fun getTransaction(authData: AuthData): ApiResponse<TransactionIds> =
        repository.postAddTransactionIdForRegistration(authData)

    suspend fun startTransaction(authData: AuthData): ApiResponse<TransactionIds> =
        repository.postAddTransactionIdForAuthentication(authData)

    suspend fun verifyTransaction(authData: AuthData): ApiResponse<TransactionIds> =
        repository.postAddTransactionIdForDeregistration(authData)
}
