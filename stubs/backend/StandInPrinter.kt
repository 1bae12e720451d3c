// Stand-in for a LAN receipt / ticket printer, a device the run can't have: a TCP socket on
// 127.0.0.1 at a free port (a printer listens on 9100) that keeps the bytes of each connection
// as one print job. [text] reads a job as the printer prints it: the ESC/POS commands the app's
// printing library sends (ESC @, ESC a/E/-/t/d n, GS ! n, GS V, GS ( k) are taken out and the
// text, in code page Windows-1252, stays.
package backend

import java.io.Closeable
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.charset.Charset
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class StandInPrinter : Closeable {
    private val socket = ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"))

    /** The port it listens on. */
    val port: Int get() = socket.localPort

    /** The bytes of each print job received, in order. */
    val jobs = CopyOnWriteArrayList<ByteArray>()

    private val acceptor = thread(isDaemon = true, name = "stand-in printer $port") {
        while (!socket.isClosed) {
            runCatching { socket.accept().use { jobs += it.getInputStream().readBytes() } }
        }
    }

    /** The text of each job received. */
    fun printed(): List<String> = jobs.map(::text)

    /**
     * Switches the printer off: it takes no more connections. It waits for the accepting thread
     * to end, as the system keeps the port listening until that thread's accept call returns.
     */
    override fun close() {
        socket.close()
        acceptor.join(5000)
    }

    companion object {
        /** The text that [job] prints, its ESC/POS commands left out. */
        fun text(job: ByteArray): String {
            val text = java.io.ByteArrayOutputStream()
            var i = 0
            fun at(index: Int) = job.getOrElse(index) { 0 }.toInt() and 0xff
            while (i < job.size) {
                i += when (at(i)) {
                    0x1B -> if (at(i + 1) == '@'.code) 2 else 3
                    0x1D -> when (at(i + 1)) {
                        '('.code -> 5 + at(i + 3) + at(i + 4) * 256
                        'V'.code -> if (at(i + 2) == 65 || at(i + 2) == 66) 4 else 3
                        else -> 3
                    }
                    else -> { text.write(at(i)); 1 }
                }
            }
            return String(text.toByteArray(), Charset.forName("windows-1252"))
        }
    }
}
