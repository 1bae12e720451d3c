/*
 * Resolves a hostname to all of its addresses through InetAddress, and supplies a flag value read
 * after the flag registry is touched.
 */
package interop

import com.google.android.gms.internal.measurement.nb_2
import st.o_2
import java.net.InetAddress
import java.net.UnknownHostException

object DnsResolver : FlagSupplier, o_2 {
    override fun a(hostname: String): List<InetAddress> {
        try {
            return InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            throw UnknownHostException(
                "Broken system behaviour for dns lookup of $hostname"
            ).apply { initCause(e) }
        }
    }

    override fun supply(): Any {
        // ensures the flag registry is initialized
        FlagRegistry.flags
        return nb_2.b.zza().zzi().toInt()
    }
}
