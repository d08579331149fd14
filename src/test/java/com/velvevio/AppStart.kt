package com.velvevio

import android.graphics.Bitmap
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import unnamed.ViewIds

/**
 * The app's start, not a test: with the stub server up, Robolectric (the host) creates the
 * content providers and MainApplication, launches MainActivity and runs it past the splash. It
 * prints what the home screen shows and writes a picture of it to target/home.png.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        // Blocks until the home list has rows, so the stub server must answer first.
        val activity = startHome().get()
        // Let the icons that Glide fetches from the server arrive
        repeat(20) { idleFor(50); Thread.sleep(50) }
        println("Home screen: " + activity.findViewById<TextView>(ViewIds.header_title).text)
        homeRows(activity).forEach { println("  $it") }
        // The path is relative to the working directory; target must already exist or opening the
        // stream fails.
        File("target/home.png").outputStream().use { draw(activity).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/home.png")
    }
}
