package com.garmevia.dralarix

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import backend.screen
import backend.settle
import backend.startForApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the host (Robolectric) creates App, then launches AppActivity with
 * the launch intent, or with `-Ddeeplink=dralarix://...` as a VIEW intent, while the backend
 * stand-in runs; it prints the texts the screen shows and writes a screenshot to
 * target/start-screen.png (drawn with Robolectric's native graphics, on a phone-sized screen).
 * Not a test: surefire's default includes leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as App
        val backend = BackendServer().startForApp()
        val deeplink = System.getProperty("deeplink").orEmpty()
        val intent = if (deeplink.isBlank()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setClass(app, AppActivity::class.java)
        val activity = Robolectric.buildActivity(AppActivity::class.java, intent).setup().get()
        // The splash hands on after two seconds and its calls; then the next screen loads.
        repeat(100) { if (activity.screen is app.splash.SplashFragment) settle(1) }
        settle(50)
        val root = activity.window.decorView
        println("Screen: ${activity.screen?.javaClass?.name}")
        visibleTexts(root).forEach { println("  text: $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screen.png")
        backend.shutdown()
    }

    companion object {
        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
