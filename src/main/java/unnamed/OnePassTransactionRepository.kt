/*
 * Forwards transaction-ID requests for registration, authentication and deregistration to the
 * injected service. Each call switches to the IO dispatcher and returns the service's response
 * unchanged.
 */
package unnamed

import com.zaltalix.app.fido.onepass.api.service.OnePassService
import javax.inject.Inject
import kotlinx.coroutines.withContext

class OnePassTransactionRepository @Inject constructor(private val service: OnePassService){

    /**
     * withContext suspends the caller and resumes it on its original dispatcher once the service
     * call finishes; failures thrown by the service propagate to the caller.
     */
    suspend fun postAddTransactionIdForRegistration(requestBody: AuthData): ApiResponse<TransactionIds>
    = withContext(AppDispatchers.ioDispatcher) { return@withContext service.postAddTransactionIdForRegistration(requestBody) }

    suspend fun postAddTransactionIdForAuthentication(requestBody: AuthData): ApiResponse<TransactionIds>
            = withContext(AppDispatchers.ioDispatcher) { return@withContext service.postAddTransactionIdForAuthentication(requestBody) }

    suspend fun postAddTransactionIdForDeregistration(requestBody: AuthData): ApiResponse<TransactionIds>
            = withContext(AppDispatchers.ioDispatcher) { return@withContext service.postAddTransactionIdForDeregistration(requestBody) }
}
