package unnamed

import com.dalleria.touchen.onepass.server.OnePassServerStandIn
import com.zaltalix.app.fido.onepass.api.service.OnePassService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class OnePassTransactionRepositoryTest {
    private val server = OnePassServerStandIn("app-1")

    @After
    fun tearDown() = server.stop()

    private fun repository(): OnePassTransactionRepository {
        server.start()
        val retrofit = Retrofit.Builder().baseUrl(System.getProperty(OnePassServerStandIn.SETTING)!!)
            .addConverterFactory(GsonConverterFactory.create()).build()
        return OnePassTransactionRepository(retrofit.create(OnePassService::class.java))
    }

    @Test
    fun registrationThenAuthenticationAndDeregistrationGetTransactionIds() = runBlocking {
        val repository = repository()
        val authData = AuthData("device-1", "app-1", "token", message = "user-1")

        val reg = repository.postAddTransactionIdForRegistration(authData).resultData!!
        val auth = repository.postAddTransactionIdForAuthentication(authData).resultData!!
        assertNotEquals(reg.transactionId, auth.transactionId)
        assertNotNull(repository.postAddTransactionIdForDeregistration(authData).resultData)
        // after deregistration the device is unknown again
        assertNull(repository.postAddTransactionIdForAuthentication(authData).resultData)
    }

    @Test
    fun authenticationWithoutRegistrationIsRefused() = runBlocking {
        val response = repository().postAddTransactionIdForAuthentication(AuthData("device-2", "app-1", "token", "user-2"))
        assertEquals("101", response.resultCode)
        assertNull(response.resultData)
    }
}
