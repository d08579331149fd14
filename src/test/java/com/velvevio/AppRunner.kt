package com.velvevio

import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvevio.mainapp.main.MainActivity
import java.lang.reflect.Method
import java.time.Duration
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import stubs.StubServer
import unnamed.ViewIds

/**
 * Starts the application as a device does: the manifest's content providers (Firebase,
 * WorkManager) first, then MainApplication. After each test it resets what a process keeps once:
 * Koin, WorkManager and FileProvider's roots.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * Robolectric skips the manifest's content providers by default; they are turned on only for
     * this test's application setup, so they run before MainApplication.
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // Reached by reflection, through the environment object's own class.
        val installProviders = environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
        installProviders.invoke(environment, true)
        try {
            super.beforeTest(sandbox, method, bootstrappedMethod)
        } finally {
            // Turned off even if setup throws, so no later test inherits the setting.
            installProviders.invoke(environment, false)
        }
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        val loader = bootstrappedMethod.declaringClass.classLoader
        // Loaded through the test's sandbox class loader, since those copies hold the app's state
        // and this runner's own copies would be other classes.
        val koin = loader.loadClass("org.koin.core.context.KoinContextHandler")
        // A started Koin makes the next test's startKoin fail, so it is stopped here.
        koin.getMethod("stop").invoke(koin.getField("INSTANCE").get(null))
        val workManager = loader.loadClass("androidx.work.impl.WorkManagerImpl")
        // A null delegate makes the next application initialize WorkManager afresh.
        workManager.getMethod("setDelegate", workManager).invoke(null, null)
        // FileProvider keeps its roots per authority, and each test has its own files directory
        val fileProvider = loader.loadClass("androidx.core.content.FileProvider").getDeclaredField("sCache")
        (fileProvider.apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        super.afterTest(method, bootstrappedMethod)
    }
}

/** Runs the main looper for that much time. */
fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Runs the main looper until the condition holds, while background threads (the API calls) work. */
fun waitUntil(condition: () -> Boolean) {
    // At most 400 rounds, 8 s of looper time plus 8 s of real sleep, then it fails.
    repeat(400) {
        idleFor(20)
        if (condition()) return
        // The real sleep lets background threads progress, while idling only advances the looper's
        // clock.
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** Starts MainActivity against the stub server, as the launcher does, and waits for the home list. */
fun startHome(intent: Intent? = null): ActivityController<MainActivity> {
    StubServer.start()
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    // 2.6 s of looper time carries the activity past the splash before polling.
    idleFor(2600)
    waitUntil { homeRows(controller.get()).isNotEmpty() }
    return controller
}

/** What each row of the home list shows: the app's name and its action label. */
fun homeRows(activity: MainActivity): List<String> =
    activity.findViewById<RecyclerView?>(ViewIds.rcv_apps)?.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(ViewIds.app_name).text.toString() + ": " + it.findViewById<TextView>(ViewIds.app_action).text
        }
    }.orEmpty()

/** Installs a package of that version, as the package manager reports it. */
fun install(packageName: String, versionCode: Long) = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    .installPackage(PackageInfo().also { it.packageName = packageName; it.longVersionCode = versionCode })

/** Draws the activity's window, which also runs its views' animations one frame on. */
fun draw(activity: android.app.Activity): Bitmap {
    val view = activity.window.decorView
    // Needs a laid-out window, since a zero width or height makes createBitmap throw.
    return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
}
