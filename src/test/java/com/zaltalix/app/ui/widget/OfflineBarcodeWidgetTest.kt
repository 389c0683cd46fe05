package com.zaltalix.app.ui.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import org.robolectric.RuntimeEnvironment
import com.zaltalix.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineBarcodeWidgetTest {

    /** An update fills the widget; tapping it opens the offline payment screen. */
    @Test
    fun updateMakesTheWidgetOpenTheOfflineScreen() {
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val id = manager.createWidget(OfflineBarcodeWidget::class.java, R.layout.widget_offline_barcode)
        manager.getViewFor(id)!!.findViewById<android.view.View>(R.id.widget_root)!!.performClick()
        assertEquals("com.zaltalix.app.ui.SmilePayOfflineActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }
}
