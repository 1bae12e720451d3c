package com.garmevia.dralarix

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import backend.startForApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The README's start command: the host (Robolectric) creates App, then launches AppActivity with
 * the launch intent, or with `-Ddeeplink=dralarix://...` as a VIEW intent, while the backend
 * stand-in runs; it prints the texts the screen shows and writes a screenshot to
 * target/start-screen.png. Not a test: surefire's default includes leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as App
        val backend = BackendServer().startForApp()
        val deeplink = System.getProperty("deeplink").orEmpty()
        val intent = if (deeplink.isBlank()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setClass(app, AppActivity::class.java)
        val activity = Robolectric.buildActivity(AppActivity::class.java, intent).setup().get()
        settle()
        val root = activity.window.decorView
        println("Screen: ${activity.supportFragmentManager.findFragmentById(R.id.app_container)?.javaClass?.name}")
        visibleTexts(root).forEach { println("  text: $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screen.png")
        backend.shutdown()
    }

    companion object {
        /** Lets the screens' timers, main-thread work and background calls run for about five seconds. */
        fun settle(seconds: Int = 5) {
            repeat(seconds * 10) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
                Thread.sleep(100)
            }
        }

        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
