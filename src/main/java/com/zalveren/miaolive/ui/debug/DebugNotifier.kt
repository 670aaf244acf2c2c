/*
 * Shows or removes an ongoing tester notification that displays the stored test server address.
 * When the tester flag is set, updateNotification makes sure the channel exists (Android 8 and
 * later) and then posts the notification. Otherwise it cancels the notification by the same fixed
 * id, -100. The text is read from MiaoDebugFragment's stored IP and port, so calling
 * updateNotification again after they change replaces the notification in place. Tapping the
 * notification opens MiaoDebugActivity.
 */
package com.zalveren.miaolive.ui.debug

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zalveren.multiwater.R
import kotlin.jvm.JvmStatic

object DebugNotifier {

    @JvmStatic
    fun updateNotification(isTester: Boolean, context: Context) {
        if (isTester) {
            showNotification(context)
        } else {
            NotificationManagerCompat.from(context).cancel(-100)
        }
    }

    private fun showNotification(context: Context) {
        createChannel(context)
        postNotification(context)

    }

    private fun createChannel(context: Context) {
        // Notification channels exist only from API 26, so this step is skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created once; a channel already registered under this id keeps its
            // existing settings.
            if (notificationManager.getNotificationChannel(
                    DEFAULT_CHANNEL_ID
                ) == null
            ) {
                val channel =
                    NotificationChannel(
                        DEFAULT_CHANNEL_ID,
                        DEFAULT_CHANNEL_ID,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                channel.description = "miaolive tester"
                channel.enableVibration(true)
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    private fun postNotification(context: Context) {
        try {
            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID)

            builder.setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    Intent(context, MiaoDebugActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.push
                    )
                )
                .setContentTitle("Tester模式")
                .setSmallIcon(R.drawable.push_small)
                .setContentText("${MiaoDebugFragment.getTestIp()}/${MiaoDebugFragment.getTestPort()}")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())

            val notification: Notification = builder.build()
            // Assigning replaces all flags, so the notification survives a clear-all and goes away
            // only through the cancel branch in updateNotification.
            notification.flags = Notification.FLAG_NO_CLEAR
            NotificationManagerCompat.from(context).notify(
                -100, notification
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Used as both the channel id and its visible name.
     */
    private const val DEFAULT_CHANNEL_ID = "DEBUG"
}
