/*
 * Sets up the app process once at start: it starts Koin dependency injection with the Android
 * context and the app's modules, subscribes the device to a Firebase Cloud Messaging topic, and on
 * Android 8.0+ creates the notification channel. The Koin steps must run in order: register the
 * global context, start the Koin application, load the modules and create the root scope, then
 * build the eager singletons. Messaging and channel setup do not depend on Koin.
 */
package com.velvevio.mainapp.application

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.multidex.MultiDexApplication
import com.google.firebase.messaging.FirebaseMessaging
import com.velvevio.R
import org.koin.android.logger.AndroidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.context.KoinContextHandler
import org.koin.core.logger.Level
import org.koin.core.scope.ScopeDefinition
import org.koin.core.time.measureDuration
import org.koin.dsl.module
import unnamed.apiModule
import unnamed.databaseModule
import unnamed.networkModule
import unnamed.preferenceModule
import unnamed.repositoryModule
import unnamed.schedulerModule
import unnamed.viewModelModule

class MainApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        applicationContext.getSharedPreferences(
            "wiwi_center_pref", Context.MODE_PRIVATE
        )

        // Koin setup: error-level logger, Android context and the app modules
        val initKoin: (KoinApplication) -> Unit = { koinApplication ->
            koinApplication.koin._logger = AndroidLogger(Level.ERROR)
            val application = this@MainApplication
            if (koinApplication.koin._logger.isAt(Level.INFO)) {
                koinApplication.koin._logger.log(Level.INFO, "[init] declare Android Context")
            }
            if (application is Application) {
                koinApplication.koin.loadModules(listOf(module(false, false) { single<Application> { application } }))
            }
            koinApplication.koin.loadModules(listOf(module(false, false) { single<Context> { application } }))
            koinApplication.koin.loadModules(
                listOf(
                    viewModelModule,
                    repositoryModule,
                    apiModule,
                    networkModule,
                    databaseModule,
                    schedulerModule,
                    preferenceModule
                )
            )
            val scopeRegistry = koinApplication.koin._scopeRegistry
            if (scopeRegistry._rootScope == null) {
                // Scoped definitions need a root scope, so one is created only when none exists
                // yet, and an existing root is kept.
                scopeRegistry._rootScope = scopeRegistry.createScope("-Root-", ScopeDefinition.ROOT_SCOPE_QUALIFIER, null)
            }
        }

        // The global context is registered and the Koin application started before initKoin runs,
        // so the modules load into the instance that later injection calls resolve against.
        val globalContext = GlobalContext()
        KoinContextHandler.register(globalContext)
        val koinApplication = KoinApplication.init()
        KoinContextHandler.start(koinApplication)
        initKoin(koinApplication)
        // Timing is measured only when the logger allows DEBUG; initKoin sets an ERROR-level
        // logger, so in practice the else branch builds the eager instances without measuring.
        if (koinApplication.koin._logger.isAt(Level.DEBUG)) {
            val duration = measureDuration { koinApplication.createEagerInstances() }
            koinApplication.koin._logger.log(Level.DEBUG, "instances started in $duration ms")
        } else {
            koinApplication.createEagerInstances()
        }

        // The topic name comes from a string resource; the subscribe task is not awaited, so a
        // failed subscription is not reported here.
        FirebaseMessaging.getInstance().also { firebaseMsg ->
            firebaseMsg.subscribeToTopic(getString(R.string.topic_all))
        }

        // Notification channels exist only from API 26, so older devices skip this block entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.run {
                // Lookups and posted notifications use the channel id, not the visible name, so
                // this check stops a second onCreate from building the channel again.
                if (getNotificationChannel("WiWi Channel F") == null) {
                    // Create the NotificationChannel, but only on API 26+ because the NotificationChannel class is new and not in the support library
                    val importance =
                        NotificationManager.IMPORTANCE_HIGH
                    val channel =
                        NotificationChannel("WiWi Channel F", "Nova Channel F", importance)
                    channel.description = "Nova Hub Notification Channel"
                    channel.enableLights(true)
                    channel.enableVibration(true)
                    // Private visibility hides the notification's content on a secure lock screen.
                    channel.lockscreenVisibility =
                        Notification.VISIBILITY_PRIVATE
                    createNotificationChannel(channel)
                }
            }
        }
    }
}
