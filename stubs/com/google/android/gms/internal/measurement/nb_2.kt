// Stand-in for a phenotype-flag holder of Google Play services measurement (`nb_2` is its shrunk
// name; the real class is internal to play-services-measurement, which has no public API for it).
// `b` supplies the flag set; each zz* getter is one flag. The real values come from the server's
// flag configuration, which can't be had here: each flag reads as off.
package com.google.android.gms.internal.measurement

class nb_2 {
    class Flags {
        fun zzo(): Boolean = false
    }

    class Holder {
        fun zza(): Flags = Flags()
    }

    companion object {
        @JvmField
        val b = Holder()
    }
}
