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
import unnamed.ab1
import unnamed.ApiModule
import unnamed.cb1
import unnamed.DataSourceModule
import unnamed.eb1
import unnamed.hc1
import unnamed.NetworkModule
import unnamed.PreferenceModule
import unnamed.RepositoryModule
import unnamed.sa1
import unnamed.SchedulerModule
import unnamed.st0
import unnamed.ua1
import unnamed.va1
import unnamed.ViewModelModule
import unnamed.wb1
import unnamed.za1

class MainApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        applicationContext.getSharedPreferences(
            "wiwi_center_pref", Context.MODE_PRIVATE
        )

        // Koin setup: error-level logger, Android context and the app modules
        val initKoin: (ab1) -> Unit = { koinApplication ->
            koinApplication.a.b = va1(wb1.ERROR)
            val application = this@MainApplication
            if (koinApplication.a.b.b(wb1.INFO)) {
                koinApplication.a.b.a(wb1.INFO, "[init] declare Android Context")
            }
            if (application is Application) {
                // The Android context is declared twice, once as an Application when it is one and
                // once as a plain Context, so both types can be resolved.
                koinApplication.a.b(listOf(st0.J(false, false, sa1(application), 3)))
            }
            koinApplication.a.b(listOf(st0.J(false, false, ua1(application), 3)))
            koinApplication.a.b(
                listOf(
                    ViewModelModule.module,
                    RepositoryModule.module,
                    ApiModule.module,
                    NetworkModule.module,
                    DataSourceModule.module,
                    SchedulerModule.module,
                    PreferenceModule.module
                )
            )
            val scopeRegistry = koinApplication.a.a
            if (scopeRegistry.c == null) {
                // The root scope is created only once; a later call leaves the existing one in
                // place.
                scopeRegistry.c = scopeRegistry.a("-Root-", hc1.d, null)
            }
        }

        // A second start in the same process throws here, so this block must run once per process;
        // the lock keeps two threads from both passing the null check.
        val globalContext = cb1()
        synchronized(eb1.b) {
            if (eb1.a != null) {
                throw IllegalStateException("A KoinContext is already started")
            }
            eb1.a = globalContext
        }
        // The root scope definition is registered before the modules load, so the root scope
        // created at the end of initKoin can find it.
        val koinApplication = ab1(null)
        val scopeRegistry = koinApplication.a.a
        val rootScopeDefinition = hc1(hc1.d, true, null, 4)
        scopeRegistry.a.put(hc1.d.a, rootScopeDefinition)
        // This re-reads the global context set just above; it is only null if something cleared it
        // in between.
        val koinContext = eb1.a
            ?: throw IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ")
        koinContext.a(koinApplication)
        // Modules are loaded only after the application is registered with the global context, so
        // anything resolving from the global context during loading sees this instance.
        initKoin(koinApplication)
        // Both branches create the eager instances; the debug branch also times that step and logs
        // the duration.
        if (koinApplication.a.b.b(wb1.DEBUG)) {
            val duration = st0.H(za1(koinApplication))
            koinApplication.a.b.a(wb1.DEBUG, "instances started in $duration ms")
        } else {
            koinApplication.a.a()
        }

        FirebaseMessaging.getInstance().also { firebaseMsg ->
            firebaseMsg.subscribeToTopic(getString(R.string.topic_all))
        }

        // Channels exist only on API 26 and up; on older releases the notification is posted
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.run {
                // The channel is only created when missing, so its importance, lights and
                // vibration apply on first creation only and later edits here will not change an
                // installed channel.
                if (getNotificationChannel("WiWi Channel F") == null) {
                    // Create the NotificationChannel, but only on API 26+ becausethe NotificationChannel class is new and not in the support library
                    val importance =
                        NotificationManager.IMPORTANCE_HIGH
                    val channel =
                        NotificationChannel("WiWi Channel F", "Nova Channel F", importance)
                    channel.description = "Nova Hub Notification Channel"
                    channel.enableLights(true)
                    channel.enableVibration(true)
                    channel.lockscreenVisibility =
                        Notification.VISIBILITY_PRIVATE
                    createNotificationChannel(channel)
                }
            }
        }
    }
}
