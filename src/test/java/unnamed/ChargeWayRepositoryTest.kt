package unnamed

import com.zaltalix.app.api.service.ModifyChargeWayService
import com.zaltalix.app.api.service.SettingChargeWayService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import paymentserver.PaymentApiServer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ChargeWayRepositoryTest {
    private val server = PaymentApiServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun changedChargeWayIsTheOneEnabled() = runBlocking {
        server.start()
        server.addPaymentWay("device-1", "token-a", "Card A", "1234-****")
        server.addPaymentWay("device-1", "token-b", "Card B", "5678-****")
        val retrofit = Retrofit.Builder().baseUrl(HostConfig.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
        val repository = ChargeWayRepository(
            retrofit.create(SettingChargeWayService::class.java), retrofit.create(ModifyChargeWayService::class.java)
        )
        val params = SettingChargeWayPostParams("device-1", "")

        assertEquals(listOf(true, false), repository.submit(params, true).smileCashChargePaymentWayList!!.map { it.isEnabled() })
        val changed = repository.modifyChargeWay(ModifyChargeWayPostParams("device-1", "token-b"))
        assertEquals("token-b", changed.getVirtualToken())
        assertEquals(listOf(false, true), repository.submit(params, true).smileCashChargePaymentWayList!!.map { it.isEnabled() })
    }
}
