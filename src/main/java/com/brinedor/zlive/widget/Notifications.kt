/*
 * Posts an ongoing, silent notification for background playback that reopens the room when tapped.
 * It builds an intent to the app's host activity carrying the room, wraps it in a PendingIntent,
 * creates the background_play channel on API 26 and above, and posts under a fixed id. Because the
 * id and the request code are fixed, calling it again replaces the previous notification and
 * updates the pending intent's extras instead of adding new ones.
 */
package com.brinedor.zlive.widget

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.brinedor.zlive.ActivityLifecycleManager
import com.brinedor.zlive.ActivityLifecycleManager.INSTANCE as ActivityLifecycleManager
import com.brinedor.zlive.R
import com.brinedor.zlive.ZApp
import com.brinedor.zlive.data.model.Room

object Notifications {
    fun onBackgroundPlay(context: Context, room: Room) {
        // Prefers the topmost activity from ActivityLifecycleManager and falls back to the given
        // context when that returns null.
        val ctx = ActivityLifecycleManager.top() ?: context

        val intent = Intent(ctx, ZApp.get().host).apply {
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("room", room)
            action = ""
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
        // FLAG_IMMUTABLE is added only from API 23, where the constant exists.
        val pendingIntent = PendingIntent.getActivity(
            ctx, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        )

        val builder = NotificationCompat.Builder(ctx, "background_play")
            .setSmallIcon(R.drawable.ic_notification)
            .setTicker(ctx.getString(R.string.notify_title_background_play))
            .setContentTitle(ctx.getString(R.string.notify_title_background_play))
            .setContentText(ctx.getString(R.string.notify_content_background_play))
            .setSound(null)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setOngoing(true)
            .setAutoCancel(false)
            .setContentIntent(pendingIntent)
            .setDefaults(0)
        // Used only to create the channel; the notification itself is posted through
        // NotificationManagerCompat.
        val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = builder.build()
        // The channel id must match the one given to the builder, since on API 26 and above a
        // notification for a channel that was never created is not shown. Creating the channel
        // again with the same id keeps its existing importance and sound settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val chan = NotificationChannel("background_play", "background_play", NotificationManager.IMPORTANCE_LOW)
            chan.enableLights(false)
            chan.setSound(null, null)
            chan.enableVibration(false)
            chan.description = ctx.getString(R.string.notify_title_background_play)
            manager.createNotificationChannel(chan)
        }
        NotificationManagerCompat.from(ctx).notify(17, notification)
    }
}
