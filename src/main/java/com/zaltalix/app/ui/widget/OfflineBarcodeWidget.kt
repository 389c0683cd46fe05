/*
 * Home-screen widget provider that, on each update request, passes every listed widget instance to
 * WidgetUpdater.dispatch with a fixed code.
 */
package com.zaltalix.app.ui.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

import dw.WidgetUpdater

class OfflineBarcodeWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // An empty id array dispatches nothing; each instance is dispatched separately with its
        // own id.
        for (id in appWidgetIds) {
            WidgetUpdater.dispatch(107257, context, appWidgetManager, id)
        }
    }
}
