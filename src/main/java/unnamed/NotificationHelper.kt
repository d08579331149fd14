package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.velvevio.R
import com.velvevio.mainapp.main.MainActivity

class NotificationHelper(private val context: Context) {
    /**
     * Posts the notification on the channel; tapping it opens MainActivity with the app id, which
     * shows that app's detail screen.
     */
    fun createNotification(title: String, body: String, channelId: String, appId: String?, imageUrl: String?) {
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("foreground_notification_app_id", appId)
        // The request code is appId's hash, so one app's notifications share a PendingIntent whose
        // extras UPDATE_CURRENT replaces; a null appId hashes to 0.
        val contentIntent = PendingIntent.getActivity(
            context, appId.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.app_logo_web)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
        // Messages arrive off the main thread, so the image is loaded here before posting; without
        // it the notification is posted as text.
        imageUrl?.let { url ->
            val image = try {
                // get() blocks until Glide finishes, which Glide allows only off the main thread.
                Glide.with(context).asBitmap().load(url).submit().get()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            image?.let { builder.setLargeIcon(it).setStyle(NotificationCompat.BigPictureStyle().bigPicture(it)) }
        }
        // The current time in ms, truncated to Int, is the id, so each call posts a separate
        // notification rather than replacing one.
        NotificationManagerCompat.from(context).notify(System.currentTimeMillis().toInt(), builder.build())
    }
}
