/*
 * Turns incoming FCM messages into local notifications. It reads the title, body and image URL
 * from the notification part and an app id from the data key "push_app_id". A message is passed to
 * NotificationHelper only when both title and body are non-blank, so data-only messages are
 * dropped.
 */
package com.velvevio.mainapp.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import unnamed.NotificationHelper

/**
 * Listen for event when FCM notification arrives to Android device.
 */
class AniMessagingService: FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val title = message.notification?.title
        val body = message.notification?.body
        val imageUrl = message.notification?.imageUrl?.toString()
        // appId and imageUrl may be null and are passed on unchanged.
        val appId = message.data["push_app_id"]

        if (!title.isNullOrBlank() && !body.isNullOrBlank()) {
            val helper = NotificationHelper(applicationContext)
            helper.createNotification(title, body, "WiWi Channel F", appId, imageUrl)
        }
    }

}
