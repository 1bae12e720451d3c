/*
 * Checks two helpers under Robolectric with a plain Application: ViewUtils.isValidUrl accepts an
 * https address and rejects plain words, and SessionStore's device id starts empty, is read back
 * by a second store on the same application, and is cleared by setting it to the empty string.
 */
package devmode

import android.app.Application
import app.base.ViewUtils
import app.core.resource.SessionStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DevSettingsTest {
    @Test
    fun `base urls must be web addresses`() {
        assertTrue(ViewUtils.isValidUrl("https://api.store.example/"))
        assertFalse(ViewUtils.isValidUrl("not a url"))
    }

    @Test
    fun `device id is stored and blanked`() {
        val store = SessionStore(RuntimeEnvironment.getApplication())
        assertEquals("", store.getDeviceId())
        store.setDeviceId("dev-1")
        // A new SessionStore on the same application reads the id back, so the value lives in
        // storage the instances share, not in the object that wrote it.
        assertEquals("dev-1", SessionStore(RuntimeEnvironment.getApplication()).getDeviceId())
        store.setDeviceId("")
        assertEquals("", store.getDeviceId())
    }
}
