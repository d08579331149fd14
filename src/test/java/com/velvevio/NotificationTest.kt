/*
 * Robolectric tests for push messages and for links that open an app's detail screen. deliver
 * builds a notification bundle and hands it to AniMessagingService on a worker thread. The tests
 * then read the posted notifications through the shadow NotificationManager, or follow the intent
 * that a tap or a link starts. openedDetailOf takes the next activity MainActivity started and
 * returns its package extra only if that activity is DetailActivity.
 */
package com.velvevio

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.velvevio.mainapp.main.MainActivity
import com.velvevio.mainapp.main.detail.DetailActivity
import com.velvevio.mainapp.service.AniMessagingService
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.StubServer

@RunWith(AppRunner::class)
class NotificationTest {
    /**
     * Both properties are getters, so each use looks the service up again in the current
     * application.
     */
    private val manager get() = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notifications get() = shadowOf(manager)

    /** Delivers a message as Firebase does: to the service, off the main thread. */
    private fun deliver(title: String, body: String) {
        val bundle = Bundle().apply {
            // The gcm.n. keys make up the notification part that RemoteMessage reads, and
            // push_app_id is a data entry naming the app to open.
            putString("gcm.n.e", "1")
            putString("gcm.n.title", title)
            putString("gcm.n.body", body)
            // The image address points at the stub server's /images/ path, so the service can
            // fetch a real picture.
            putString("gcm.n.image", "https://localhost:48443/images/icon.png")
            putString("push_app_id", "com.velvevio.notes")
        }
        val service = Robolectric.setupService(AniMessagingService::class.java)
        // join makes delivery finish before the test looks at the notifications.
        thread { service.onMessageReceived(RemoteMessage(bundle)) }.join()
    }

    private fun ActivityController<MainActivity>.openedDetailOf(): String? =
        shadowOf(get()).nextStartedActivity?.takeIf { it.component?.className == DetailActivity::class.java.name }
            ?.getStringExtra("package_name_key")

    @Test
    fun messageNotifiesAndItsTapOpensTheApp() {
        // start returns at once if the server is already running, so this call is safe to repeat.
        StubServer.start()
        deliver("New in Nova Notes", "Sync is faster")
        val notification = notifications.allNotifications.single()
        assertEquals("WiWi Channel F", notification.channelId)
        assertEquals("New in Nova Notes", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Sync is faster", notification.extras.getString(Notification.EXTRA_TEXT))
        // A picture is expected, loaded from the image address in the message.
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE))
        val tap = shadowOf(notification.contentIntent).savedIntent
        // The tap intent is replayed as MainActivity's launch intent, which must forward to the
        // detail screen for the message's app.
        assertEquals("com.velvevio.notes", startHome(tap).openedDetailOf())
    }

    @Test
    fun blankMessageNotifiesNothing() {
        // A title made only of whitespace must post no notification at all.
        deliver(" ", "Sync is faster")
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun linkOpensTheAppOnStartAndWhenRunning() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://novahub.example/apps/com.velvevio.music"))
        val started = startHome(link)
        assertEquals("com.velvevio.music", started.openedDetailOf())
        val running = startHome()
        // Intent(link) passes a copy, so the running activity does not get the same object that
        // started the first one.
        running.newIntent(Intent(link))
        assertEquals("com.velvevio.music", running.openedDetailOf())
        // A running activity must also act on the push extra alone, with no URI.
        running.newIntent(Intent().putExtra("push_app_id", "com.velvevio.weather"))
        assertEquals("com.velvevio.weather", running.openedDetailOf())
    }

    @Test
    fun startCreatesTheChannelThatMessagesUse() {
        // MainApplication.onCreate ran: Firebase Messaging is set up (its topic call needs Play services) and the channel exists
        assertNotNull(FirebaseMessaging.getInstance())
        // This is the same channel id that the delivered notification is posted on.
        assertNotNull(manager.getNotificationChannel("WiWi Channel F"))
    }
}
