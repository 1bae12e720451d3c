package app.fragment.factory

import android.util.Log
import java.io.IOException
import java.io.StringWriter
import app.payment.PaymentProvider
import app.payment.config.PaymentMethodFragment

class SessionEventEncoder(
    val target: Any,
) : th.c_2, yh.g_2 {

    override fun d(
        argument: Any?,
    ): Any = PaymentMethodFragment().apply {
        arguments = p3.c_2.b("provider" to (target as PaymentProvider))
    }

    /**
     * The event must be a wq.r_2, or the cast fails.
     */
    override fun apply(event: Any?): Any {
        val sessionEvent = event as wq.r_2
        val encoder = wq.s_2.a
        val writer = StringWriter()
        try {
            encoder.a(writer, sessionEvent)
        } catch (e: IOException) {
            // Writing to a StringWriter is not expected to fail.
        }
        // If encoding throws partway through, only the output written up to that point is logged
        // and returned.
        val json = writer.toString()
        // The full encoded event is logged on every call.
        Log.d("EventGDTLogger", "Session Event: $json")
        return json.toByteArray(Charsets.b)
    }
}
