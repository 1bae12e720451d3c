/*
 * b rebuilds an mi.k1_2.e_2 from a Bundle, and d separately supplies a ReviewFragment. b reads an
 * id, uri, headers, three flags, an integer list and byte data under keys held on mi.k1_2.e_2. It
 * sets them on an mi.k1_2.e_2.a_2 made from the id, then wraps that in a new mi.k1_2.e_2.
 */
package app.fragment.factory

import android.net.Uri
import android.os.Bundle
import review.ReviewFragment
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

class DownloadRequestBundleReader :
    th.c_2,
    mi.o_2.a_2 {

    override fun d(
        argument: Any?,
    ): Any = ReviewFragment()

    override fun b(bundle: Bundle): mi.o_2 {
        // The id is required: a missing key throws NullPointerException through !!, and a
        // malformed string makes UUID.fromString throw IllegalArgumentException.
        val uuidString = bundle.getString(mi.k1_2.e_2.B)!!
        val id = UUID.fromString(uuidString)
        val uri = bundle.getParcelable<Uri>(mi.k1_2.e_2.C)
        val headers = bundle.getBundle(mi.k1_2.e_2.D) ?: Bundle.EMPTY
        // The identity check sends a missing header bundle to a fixed value; otherwise keys whose
        // getString result is null are dropped.
        val headerMap = if (headers === Bundle.EMPTY) {
            com.google.common.collect.u0_2.z
        } else {
            val map = HashMap<String, String>()
            for (key in headers.keySet()) {
                val value = headers.getString(key)
                if (value != null) {
                    map.put(key, value)
                }
            }
            com.google.common.collect.y_2.b(map)
        }
        val flag1 = bundle.getBoolean(mi.k1_2.e_2.E, false)
        val flag2 = bundle.getBoolean(mi.k1_2.e_2.F, false)
        val flag3 = bundle.getBoolean(mi.k1_2.e_2.G, false)
        val ids = com.google.common.collect.w_2.t(
            bundle.getIntegerArrayList(mi.k1_2.e_2.H) ?: ArrayList<Int>(),
        )
        val data = bundle.getByteArray(mi.k1_2.e_2.I)
        val downloadRequest = mi.k1_2.e_2.a_2(id)
        downloadRequest.b = uri
        downloadRequest.c = com.google.common.collect.y_2.b(headerMap)
        downloadRequest.d = flag1
        // Here flag3 goes to f and flag2 to e, so the field order differs from the key order.
        downloadRequest.f = flag3
        downloadRequest.e = flag2
        downloadRequest.g = com.google.common.collect.w_2.t(ids)
        // copyOf keeps the result from sharing the Bundle's array.
        downloadRequest.h = data?.copyOf()
        return mi.k1_2.e_2(downloadRequest)
    }
}
