package dw

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.zaltalix.app.R
import com.zaltalix.app.ui.SmilePayOfflineActivity

/** Widget calls by code number: fills an offline barcode widget whose tap opens the offline payment screen. */
object WidgetUpdater {
    const val updateWidget = 107257

    @JvmStatic
    fun dispatch(code: Int, context: Context, manager: AppWidgetManager, widgetId: Int): Any? = when (code) {
        updateWidget -> {
            val intent = Intent(context, SmilePayOfflineActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val pending = PendingIntent.getActivity(context, widgetId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val views = RemoteViews(context.packageName, R.layout.widget_offline_barcode)
            views.setOnClickPendingIntent(R.id.widget_root, pending)
            manager.updateAppWidget(widgetId, views)
            null
        }
        else -> throw IllegalArgumentException("code $code")
    }
}
