package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.zaltalix.app.R

/** Shows push messages as notifications on the app's channel. */
class NotificationHelper private constructor() {

    fun createNotificationChannel(context: Context) {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        val channel = NotificationChannel(
            CHANNEL_ID, context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT
        )
        manager.createNotificationChannel(channel)
    }

    fun show(context: Context, message: PushMessage, contentIntent: PendingIntent) {
        notify(context, builder(context, message, contentIntent))
    }

    /** An urgent message: high priority, with sound and vibration unless [silent]. */
    fun showWithOption(context: Context, message: PushMessage, contentIntent: PendingIntent, silent: Boolean) {
        notify(
            context, builder(context, message, contentIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(if (silent) 0 else NotificationCompat.DEFAULT_ALL)
                .setSilent(silent)
        )
    }

    private fun builder(context: Context, message: PushMessage, contentIntent: PendingIntent) =
        NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(message.title ?: context.getString(R.string.app_name))
            .setContentText(message.message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message.message))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)

    private fun notify(context: Context, builder: NotificationCompat.Builder) {
        createNotificationChannel(context)
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        manager.notify((System.currentTimeMillis() and 0xfffffff).toInt(), builder.build())
    }

    companion object {
        const val CHANNEL_ID = "push"
        private val instance = NotificationHelper()

        @JvmStatic
        fun getInstance(): NotificationHelper = instance
    }
}
