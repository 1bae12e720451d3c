package interop

import com.google.android.gms.internal.measurement.nb_2
import com.google.android.gms.internal.measurement.u7_2

object TextFormatter : FlagSupplier {

    /** Size along the main axis: the height for a vertical orientation, else the width. */
    @JvmStatic
    val h0.v_2.mainAxisSize:Int
        get() {
            // Otherwise the width comes from the upper 32 bits of a().
            return if (h() == a0.h0_2.Vertical) s2.n_2.b(a()) else (a() shr 32).toInt()
        }

    /**
     * Escapes [bytes] for use inside a Java string literal, using octal escapes
     * for bytes outside the printable ASCII range.
     *
     * @return an escaped string that can be written into a java file as a literal.
     */
    @JvmStatic
    fun escapeBytes(bytes: u7_2): String {
        // Capacity is one char per byte, and escapes grow the buffer as needed.
        val buf = StringBuilder(bytes.k())
        for (i in 0 until bytes.k()) {
            val c = bytes.h(i).toInt()
            when (c) {
                7 -> buf.append("\\a")
                8 -> buf.append("\\b")
                12 -> buf.append("\\f")
                10 -> buf.append("\\n")
                13 -> buf.append("\\r")
                9 -> buf.append("\\t")
                11 -> buf.append("\\v")
                92 -> buf.append("\\\\")
                39 -> buf.append("\\\'")
                34 -> buf.append("\\\"")
                else -> {
                    // Printable ASCII passes through unchanged. Quotes and backslash are already
                    // escaped above.
                    if (c >= 0x20 && c <= 0x7e) {
                        buf.append(c.toChar())
                    } else {
                        buf.append('\\')
                        // This writes three octal digits. The top one is masked to two bits, so a
                        // sign-extended byte of -1 gives \377 and 0 gives \000.
                        buf.append((((c ushr 6) and 3) + '0'.code).toChar())
                        buf.append((((c ushr 3) and 7) + '0'.code).toChar())
                        buf.append(((c and 7) + '0'.code).toChar())
                    }
                }
            }
        }
        return buf.toString()
    }

    override fun supply(): Any {
        // ensures the flag registry is initialized
        FlagRegistry.flags
        return nb_2.b.zza().zza()
    }
}
