/*
 * Checks the createNotificationChannel extension on NotificationManagerCompat under Robolectric.
 * Each test creates a channel and reads it back from the platform NotificationManager by its id.
 * One test checks that the name, the given sound and IMPORTANCE_DEFAULT are kept. The other checks
 * that passing null as the sound leaves the system default notification sound on the channel.
 */
package app.core.parse

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.core.parse.ColorResolver.createNotificationChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationChannelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(NotificationManager::class.java)

    @Test
    fun `channel is created with its name, sound and a sounding importance`() {
        // Any android.resource Uri serves, since the test only compares it with the sound the
        // channel stores.
        val sound = Uri.parse("android.resource://${context.packageName}/1")
        NotificationManagerCompat.from(context).createNotificationChannel("new_order", "New orders", sound)

        val channel = manager.getNotificationChannel("new_order")
        assertEquals("New orders", channel.name)
        assertEquals(sound, channel.sound)
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.importance)
    }

    @Test
    fun `a null sound keeps the default notification sound`() {
        NotificationManagerCompat.from(context).createNotificationChannel("default", "General", null)

        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, manager.getNotificationChannel("default").sound)
    }
}
