/*
 * Provides a base encoder in which each per-element method first calls encodeElementKey and then
 * passes the value to the matching abstract single-value method, so subclasses supply the value
 * writers, the key writer and the serializer lookups. The companion runs a one-time migration. It
 * scans the shared_prefs directory for XML files whose names start with LaunchDarkly-, clears and
 * deletes them, copies any instanceId into anonKey_user, and writes a v4.0.0 marker last. Later
 * calls that find that marker return at once.
 */
package app.encoding

import android.content.Context
import com.launchdarkly.sdk.android.m0_2
import com.launchdarkly.sdk.android.s0_2
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass

abstract class AbstractEncoder : mt.d_2, mt.b_2 {
    companion object {
        /**
         * Erases data written by earlier SDK versions through the SharedPreferences API and
         * records that the v4.0.0 store schema is in place. Does nothing once that is recorded.
         */
        @JvmStatic
        fun migrateLegacyStore(store: s0_2, logger: vr.c_2) {
            // A non-null value under the migrations key ends the call before any scanning. The
            // marker is written only at the end, so a call that throws earlier leaves no marker
            // and the next call scans again.
            if (store.a("LaunchDarkly-migrations", "v4.0.0") != null) {
                return
            }

            var oldFlagKeyList: MutableList<String> = mutableListOf()
            var instanceId: String? = null
            var numPrefsFiles = 0

            // listFiles returns null when the directory is missing or cannot be listed. The
            // fallback below turns that into an empty list, so nothing is cleared, but the marker
            // is still written.
            val files = File("${store.a.filesDir.parent}/shared_prefs/").listFiles()

            // Dropping the last four characters removes ".xml", so "LaunchDarkly-id.xml" becomes
            // "LaunchDarkly-id", the name passed to getSharedPreferences below.
            val prefsFilenames = files
                ?.filter { it.isFile && it.name.endsWith(".xml") }
                ?.map { it.name.substring(0, it.name.length - 4) } // remove file extension
                ?: listOf<String>()
            for (filename in prefsFilenames) {
                if (filename.startsWith("LaunchDarkly-")) {
                    numPrefsFiles++
                    oldFlagKeyList.add(filename)
                    // instanceId is read during the scan, before the clearing loop, because
                    // clearing the LaunchDarkly-id file first would erase the value.
                    if (filename == "LaunchDarkly-id") {
                        instanceId = store.a(filename, "instanceId")
                    }
                }
            }
            for (oldFile in oldFlagKeyList) {
                // Clear the stored data first, then delete the file itself.
                val prefs = store.a.getSharedPreferences(oldFile, Context.MODE_PRIVATE)
                prefs.edit().clear().apply()
                File("${store.a.filesDir.parent}/shared_prefs/$oldFile.xml").delete()
            }

            if (instanceId != null) {
                // Keep the old instance id as the anonymous user key.
                val lock = Any()
                val failedDataStoreAccess = AtomicBoolean(false)
                // Only exceptions from the anonKey_user write are caught here. Exceptions from the
                // scan, the clears or the marker write reach the caller.
                try {
                    synchronized(lock) {
                        store.b("LaunchDarkly", "anonKey_user", instanceId)
                    }
                } catch (e: Exception) {
                    // The flag is created fresh for each call and starts false, so the first
                    // exception caught here always goes to m0_2.a.
                    if (!failedDataStoreAccess.getAndSet(true)) {
                        m0_2.a(
                            logger,
                            e,
                            true,
                            "Failure in persistent data store"
                        )
                    }
                }
            }

            // numPrefsFiles counts matching files, so the message appears only when at least one
            // old file existed. An empty scan still records the marker.
            if (numPrefsFiles != 0) {
                logger.a("initialized v4.0.0 store schema and removed earlier SDK data")
            }
            store.b(
                "LaunchDarkly-migrations",
                "v4.0.0",
                "v4.0.0"
            )
        }
    }

    abstract override fun D(value: kotlin.String)

    abstract override fun l(value: kotlin.Byte)

    abstract override fun j(value: kotlin.Short)

    abstract override fun x(value: kotlin.Int)

    abstract override fun z(value: kotlin.Long)

    abstract override fun o(value: kotlin.Float)

    abstract override fun i(value: kotlin.Double)

    abstract override fun r(descriptor: lt.f_2): mt.d_2

    abstract fun encodeElementKey(
        descriptor: lt.f_2,
        index: kotlin.Int
    )

    abstract override fun <T> e(
        serializer: jt.o_2<T>,
        value: T
    )
    abstract fun encodeJsonElement(element: pt.e0_2)

    abstract fun findSerializerForValue(
        type: KClass<*>,
        value: Any?
    ): jt.o_2<*>?

    abstract fun findCompositeSerializer(
        type: KClass<*>,
        typeArguments: List<KClass<*>>
    ): jt.b_2<*>?

    abstract fun findPolymorphicSerializer(
        selectorPropertyName: kotlin.String,
        baseClass: KClass<*>
    ): jt.a_2<*>

    abstract override fun q(value: kotlin.Char)

    abstract override fun m(value: kotlin.Boolean)

    override fun A(
        descriptor: nt.i1_2,
        index: kotlin.Int,
        value: kotlin.Char
    ) {
        // Every element method below keeps this order: encodeElementKey is called first, then the
        // matching value method.
        encodeElementKey(descriptor, index)
        q(value)
    }

    /**
     * B takes index and value before the descriptor, unlike the other element methods.
     */
    override fun B(
        index: kotlin.Int,
        value: kotlin.Int,
        descriptor: lt.f_2
    ) {
        encodeElementKey(descriptor, index)
        x(value)
    }

    override fun C(
        descriptor: nt.i1_2,
        index: kotlin.Int,
        value: kotlin.Short
    ) {
        encodeElementKey(descriptor, index)
        j(value)
    }

    override fun h(
        descriptor: nt.i1_2,
        index: kotlin.Int,
        value: kotlin.Double
    ) {
        encodeElementKey(descriptor, index)
        i(value)
    }

    override fun k(
        descriptor: nt.i1_2,
        index: kotlin.Int,
        value: kotlin.Byte
    ) {
        encodeElementKey(descriptor, index)
        l(value)
    }

    /**
     * n forwards the same descriptor to b and returns its result.
     */
    override fun n(descriptor: lt.f_2): mt.b_2 {
        return b(descriptor)
    }

    override fun p(
        descriptor: lt.f_2,
        index: kotlin.Int,
        value: kotlin.String
    ) {
        encodeElementKey(descriptor, index)
        D(value)
    }

    /**
     * s is a no-op here, and subclasses may override it.
     */
    override fun s() = Unit

    override fun t(
        descriptor: nt.i1_2,
        index: kotlin.Int
    ): mt.d_2 {
        encodeElementKey(descriptor, index)

        // After the key is written, r receives descriptor.i(index) rather than the parent
        // descriptor. Its returned encoder is handed back so the caller can write the element's
        // content.
        return r(descriptor.i(index))
    }

    override fun u(
        descriptor: nt.i1_2,
        index: kotlin.Int,
        value: kotlin.Boolean
    ) {
        encodeElementKey(descriptor, index)
        m(value)
    }

    override fun v(
        descriptor: nt.i1_2,
        index: kotlin.Int,
        value: kotlin.Long
    ) {
        encodeElementKey(descriptor, index)
        z(value)
    }

    override fun w(
        descriptor: nt.i1_2,
        index: kotlin.Int,
        value: kotlin.Float
    ) {
        encodeElementKey(descriptor, index)
        o(value)
    }

    override fun <T> y(
        descriptor: lt.f_2,
        index: kotlin.Int,
        serializer: jt.o_2<T>,
        value: T
    ) {
        // Generic values follow the same order as primitive ones: the key first, then e with the
        // given serializer.
        encodeElementKey(descriptor, index)
        e(serializer, value)
    }

}
