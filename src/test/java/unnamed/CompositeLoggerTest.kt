package unnamed

import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class CompositeLoggerTest {

    @After
    fun clearSetting() {
        System.clearProperty("app.debug")
    }

    /** In a debug run (the app.debug setting) an error handed to the logger is thrown at once. */
    @Test
    fun debugRunThrowsTheErrorItIsGiven() {
        System.setProperty("app.debug", "true")
        val error = IllegalStateException("loggers set twice")
        assertSame(error, assertThrows(IllegalStateException::class.java) { CompositeLogger.logOrThrow(error) })
    }

    /** Otherwise the error goes to the loggers, which stops at a hidden number (CompositeLogger.logException). */
    @Test
    fun releaseRunReportsTheErrorAndStopsAtAHiddenNumber() {
        assertThrows(NumberFormatException::class.java) { CompositeLogger.logOrThrow(IllegalStateException()) }
    }
}
