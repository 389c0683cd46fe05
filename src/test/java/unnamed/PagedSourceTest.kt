package unnamed

import com.zaltalix.app.api.request.OfflineBarcodeExpandPostParams
import com.zaltalix.app.api.service.OfflineBarcodeService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import paymentserver.PaymentApiServer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PagedSourceTest {
    private val server = PaymentApiServer()
    private lateinit var repository: OfflineBarcodeRepository
    private val request = OfflineBarcodeExpandPostParams("device-1", 7, "token-b")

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

    private suspend fun AbstractPagedSource<OfflineBarcodeExpandPostParams, PaymentInfo>.load(force: Boolean): PaymentInfo {
        var answer: PaymentInfo? = null
        fetchData(request, force, false) { answer = it }
        return answer!!
    }

    @Test
    fun fetchServesCacheUntilForcedRefresh() = runBlocking {
        val source = object : AbstractPagedSource<OfflineBarcodeExpandPostParams, PaymentInfo>(repository, null, 1.minutes) {}
        val first = source.load(false)
        assertEquals(listOf("token-a", "token-b"), first.paymentWays!!.map { it.smilePayVirtualToken })
        server.stop()
        // The server is gone: the cached answer still comes back, a forced refresh goes to the server and fails
        assertSame(first, source.load(false))
        try {
            source.load(true)
            fail()
        } catch (expected: java.io.IOException) {
        }
    }

    @Test
    fun noCacheWithoutTimeoutAndNoSourceFails() = runBlocking {
        val cardSource = ChargeWayViewModel(repository)
        assertEquals(true, cardSource.load(false).paymentWays!!.single { it.smilePayVirtualToken == "token-b" }.isVerified)
        assertNull(cardSource.tryGetCachedData(request))
        val empty = object : AbstractPagedSource<OfflineBarcodeExpandPostParams, PaymentInfo>() {}
        try {
            empty.load(false)
            fail()
        } catch (expected: IllegalStateException) {
        }
    }

    @Test
    fun evictingMapDropsOldestAtCapacityAndStaleEntries() {
        val map = EvictingMap<String, Int>(2, 1.minutes)
        map["a"] = 1
        Thread.sleep(2)
        map["b"] = 2
        map["c"] = 3
        assertEquals(setOf("b", "c"), map.keys)
        val stale = EvictingMap<String, Int>(0, 0.milliseconds)
        stale["x"] = 1
        stale["y"] = 2
        Thread.sleep(5)
        stale.purgeStale()
        assertEquals(0, stale.size)
        stale["z"] = 3
        Thread.sleep(5)
        assertNull(stale["z"])
        val unlimited = EvictingMap<String, Int>(-1, 1.minutes)
        unlimited["a"] = 1
        unlimited["b"] = 2
        assertEquals(2, unlimited.size)
    }

    @Test
    fun durationScalesByLargestUnitFromMinUnit() {
        val text = 123456.formatDuration("<", ">", 1000)
        assertEquals("<12", text.substring(0, 3))
        assertEquals('>', text.last())
        assertEquals("999", 999.formatDuration("<", ">", 1000))
        assertEquals(90_000.0, (1.minutes + 30.seconds).inMilliseconds, 0.0)
    }
}
