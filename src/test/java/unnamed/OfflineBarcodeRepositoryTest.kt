package unnamed

import com.zaltalix.app.api.service.OfflineBarcodeService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import paymentserver.PaymentApiServer
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class OfflineBarcodeRepositoryTest {
    private val server = PaymentApiServer()
    private lateinit var repository: OfflineBarcodeRepository

    @Before
    fun setUp() {
        server.start()
        server.addPaymentWay("device-1", "token-a", "Card A", "1234-****")
        server.addPaymentWay("device-1", "token-b", "Card B", "5678-****")
        val service = Retrofit.Builder().baseUrl(HostConfig.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(OfflineBarcodeService::class.java)
        repository = OfflineBarcodeRepository(service)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun barcodeForChosenCard() = runBlocking {
        val model = repository.getUpdatedBarcode(OfflineBarcodePostParams("device-1", 7, false, "token-b"))
        val barcodeNo = model.barcodeNo!!
        assertTrue(barcodeNo.matches(Regex("07\\d{16}")))
        assertEquals(barcodeNo, model.barcodeNoText!!.replace(" ", ""))
        assertEquals("token-b", server.tokenOfBarcode(barcodeNo))
    }

    @Test
    fun expandListsCardsWithChosenOneVerified() = runBlocking {
        val info = repository.submit(OfflineBarcodeExpandPostParams("device-1", 7, "token-b"), true)
        assertEquals(listOf("token-a", "token-b"), info.paymentWays!!.map { it.smilePayVirtualToken })
        assertEquals(listOf(false, true), info.paymentWays!!.map { it.isVerified })
    }

    @Test(expected = HttpException::class)
    fun unknownCardIsRefused(): Unit = runBlocking {
        repository.getUpdatedBarcode(OfflineBarcodePostParams("device-1", 7, false, "token-x"))
    }
}
