package com.zaltalix.app.ui

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.zaltalix.app.viewmodel.BarcodeTimerData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmilePayOfflineBarcodeBiggerActivityTest {

    /**
     * Enlarging the barcode starts the bigger-barcode screen from the manifest; creating it stops at the
     * first hidden number, in Hilt_SmilePayOfflineBarcodeBiggerActivity.inject().
     */
    @Test
    fun openStartsTheBiggerBarcodeScreen() {
        val app = RuntimeEnvironment.getApplication()
        // the barcode view opens it from the offline payment screen, an activity
        val screen = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        SmilePayOfflineBarcodeBiggerActivity.open(screen, "1234567890123", "card", BarcodeTimerData(2, 30), "1234 5678 9012 3")
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(SmilePayOfflineBarcodeBiggerActivity::class.java.name, started.component!!.className)
        assertEquals(SmilePayOfflineBarcodeBiggerActivity::class.java.name,
            app.packageManager.resolveActivity(started, 0)!!.activityInfo.name)
        assertThrows(NumberFormatException::class.java) {
            Robolectric.buildActivity(SmilePayOfflineBarcodeBiggerActivity::class.java, started).create()
        }
    }
}
