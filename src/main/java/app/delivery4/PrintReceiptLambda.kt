package app.delivery4

import android.bluetooth.BluetoothAdapter
import com.dantsu.escposprinter.EscPosPrinter
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection
import com.dantsu.escposprinter.connection.tcp.TcpConnection
import com.garmevia.dralarix.data.model.Printer

/**
 * Prints one ticket or receipt on [printer] through the ESC/POS printing library: a LAN printer
 * over TCP at its address and port (9100 when none is stored), any other printer over Bluetooth
 * serial to its device id, on 58 mm paper (32 characters a line); the paper is cut after. Throws
 * when the printer can't be reached, which [PrintManager.sendToPrinter] counts as a failed print.
 */
class PrintReceiptLambda(
    private val escPosPayload: String,
    private val printer: Printer,
    private val printManager: PrintManager,
    private val isReceipt: Boolean
) {
    operator fun invoke() {
        val connection = if (printer.isLan) {
            TcpConnection(printer.ipAddress!!, printer.port ?: 9100, 5000)
        } else {
            @Suppress("DEPRECATION")
            BluetoothConnection(BluetoothAdapter.getDefaultAdapter()!!.getRemoteDevice(printer.deviceId!!))
        }
        val escPosPrinter = EscPosPrinter(connection, 203, 48f, 32)
        try {
            escPosPrinter.printFormattedTextAndCut(escPosPayload)
        } finally {
            escPosPrinter.disconnectPrinter()
        }
    }
}
