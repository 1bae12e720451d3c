/*
 * One object implements three interfaces: d supplies a WelcomeFragment, b hands the JsonReader to
 * hp.e_2.a and lets its IOException propagate, and a casts the listener to ri.o_2.a_2 and calls c.
 */
package app.fragment.factory

import android.util.JsonReader
import java.io.IOException
import welcome.WelcomeFragment

class JsonFragmentFactory : th.c_2, nk.g_2, hp.e_2.a_2 {

    override fun d(
        argument: Any?,
    ): Any = WelcomeFragment()

    @Throws(IOException::class)
    override fun b(reader: JsonReader): Any = hp.e_2.a(reader)

    override fun a(listener: Any?) {
        (listener as ri.o_2.a_2).c()
    }
}
