package unnamed

import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertThrows
import org.junit.Test

class RetryInterceptorTest {

    /** A call through the retry interceptor stops at its first hidden number, before the request is sent. */
    @Test
    fun callStopsAtTheFirstHiddenNumber() {
        val client = OkHttpClient.Builder().addInterceptor(RetryInterceptor(ViewConfig(predicateFn = { it < 500 }))).build()
        assertThrows(NumberFormatException::class.java) {
            client.newCall(Request.Builder().url("http://127.0.0.1:9/").build()).execute()
        }
    }
}
