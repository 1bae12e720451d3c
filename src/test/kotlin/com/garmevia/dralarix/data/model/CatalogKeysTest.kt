/*
 * Checks CatalogKeys.isEnabled and isEnabledFlow against the "feature_flags" shared preferences,
 * which the tests write directly with commit. Before each test, LDClient is initialized with an
 * Application whose getSharedPreferences wraps the real preferences and counts each getAll call in
 * flagReads. The flow test uses that count to show that, once its collector is cancelled, a
 * further change to the flag triggers no more reads.
 */
package com.garmevia.dralarix.data.model

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.launchdarkly.sdk.ContextKind
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogKeysTest {
    /**
     * The getter fetches the preferences on every access, from the same application the wrapped
     * preferences come from, so the test and the client see the same data.
     */
    private val flags: SharedPreferences
        get() = RuntimeEnvironment.getApplication().getSharedPreferences("feature_flags", Context.MODE_PRIVATE)

    // Times the client has read the flag setting: a listener left registered would read it again.
    private var flagReads = 0

    @Before
    fun startClient() {
        val application = object : Application() {
            // Only getSharedPreferences is overridden. Every lookup is sent to the Robolectric
            // application's preferences under the same name and mode.
            override fun getSharedPreferences(name: String, mode: Int): SharedPreferences {
                val preferences = RuntimeEnvironment.getApplication().getSharedPreferences(name, mode)
                return object : SharedPreferences by preferences {
                    // Only getAll is counted. Calls such as getBoolean go through the delegate
                    // without counting.
                    override fun getAll(): Map<String, *> = preferences.all.also { flagReads++ }
                }
            }
        }
        LDClient.init(
            application,
            LDConfig(mapOf("default" to "mobile-key")),
            LDContext.create(ContextKind.of("merchant"), "merchant-key-undefined"),
        )
    }

    @Test
    fun `isEnabled follows the flag setting and is off while the flag is unset`() {
        // With the flag unset, isEnabled is false. commit writes synchronously, so the next read
        // sees each change.
        assertFalse(CatalogKeys.isEnabled(CatalogKeys.VIEW_BILL))
        flags.edit().putBoolean(CatalogKeys.VIEW_BILL, true).commit()
        assertTrue(CatalogKeys.isEnabled(CatalogKeys.VIEW_BILL))
        // PRINTERS stays off while VIEW_BILL is on, so flags are read per key.
        assertFalse(CatalogKeys.isEnabled(CatalogKeys.PRINTERS))
        flags.edit().putBoolean(CatalogKeys.VIEW_BILL, false).commit()
        assertFalse(CatalogKeys.isEnabled(CatalogKeys.VIEW_BILL))
    }

    @Test
    fun `isEnabledFlow emits the current value, then each change, and stops listening when cancelled`() = runBlocking {
        // A value that never comes fails the test instead of hanging it.
        withTimeout(5_000) {
            flags.edit().putBoolean(CatalogKeys.CHATBOT, true).commit()
            val values = Channel<Boolean>(Channel.UNLIMITED)
            // Dispatchers.Unconfined runs the collector in place up to its first suspension, so
            // the current value is already sent before receive is called. The UNLIMITED channel
            // means send never suspends.
            val collector = launch(Dispatchers.Unconfined) {
                CatalogKeys.isEnabledFlow(CatalogKeys.CHATBOT).collect { values.send(it) }
            }
            assertEquals(true, values.receive())

            flags.edit().putBoolean(CatalogKeys.CHATBOT, false).commit()
            assertEquals(false, values.receive())
            // A change to another flag is not this flow's.
            flags.edit().putBoolean(CatalogKeys.PRINTERS, true).commit()
            flags.edit().putBoolean(CatalogKeys.CHATBOT, true).commit()
            assertEquals(true, values.receive())
            // Exactly one value followed the two edits, so the PRINTERS change caused no emission.
            assertTrue(values.isEmpty)

            collector.cancelAndJoin()
            // Taken after cancelAndJoin, so a later read could only come from a listener left
            // registered.
            val readsWhenCancelled = flagReads
            flags.edit().putBoolean(CatalogKeys.CHATBOT, false).commit()
            assertEquals(readsWhenCancelled, flagReads)
        }
    }
}
