package unnamed

import com.dalleria.touchen.onepass.server.OnePassServerStandIn
import com.zaltalix.app.fido.onepass.api.service.OnePassService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TransactionSourceTest {
    private val server = OnePassServerStandIn("app-1")

    @After
    fun tearDown() = server.stop()

    @Test
    fun verifyTransactionDeregistersTheDevice() = runBlocking {
        server.start()
        val retrofit = Retrofit.Builder().baseUrl(System.getProperty(OnePassServerStandIn.SETTING)!!)
            .addConverterFactory(GsonConverterFactory.create()).build()
        val source = TransactionSource(OnePassTransactionRepository(retrofit.create(OnePassService::class.java)))
        val authData = AuthData("device-3", "app-1", "token", message = "user-3")

        assertNotNull(source.getTransaction(authData).resultData)
        assertNotNull(source.startTransaction(authData).resultData)
        assertNotNull(source.verifyTransaction(authData).resultData)
        // the deregistered device gets no authentication transaction any more
        assertNull(source.startTransaction(authData).resultData)
    }
}
