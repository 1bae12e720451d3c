package app.delivery4

import android.bluetooth.BluetoothAdapter
import com.garmevia.dralarix.data.model.Printer
import java.net.InetSocketAddress
import java.net.Socket
import java.util.UUID

/**
 * Sends one ticket or receipt to [printer]: a LAN printer over TCP at its address and port (9100
 * when none is stored), any other printer over Bluetooth serial to its device id. The payload goes
 * as written, followed by a paper feed. Throws when the printer can't be reached, which
 * [PrintManager.sendToPrinter] counts as a failed print.
 */
class PrintReceiptLambda(
    private val escPosPayload: String,
    private val printer: Printer,
    private val printManager: PrintManager,
    private val isReceipt: Boolean
) {
    operator fun invoke() {
        val bytes = (escPosPayload + "\n\n\n").toByteArray(Charsets.UTF_8)
        if (printer.isLan) {
            Socket().use { socket ->
                socket.connect(InetSocketAddress(printer.ipAddress!!, printer.port ?: 9100), 5000)
                socket.getOutputStream().apply { write(bytes); flush() }
            }
        } else {
            @Suppress("DEPRECATION", "MissingPermission")
            val device = BluetoothAdapter.getDefaultAdapter()!!.getRemoteDevice(printer.deviceId!!)
            @Suppress("MissingPermission")
            device.createRfcommSocketToServiceRecord(SERIAL_PORT).use { socket ->
                socket.connect()
                socket.outputStream.apply { write(bytes); flush() }
            }
        }
    }

    private companion object {
        val SERIAL_PORT: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
