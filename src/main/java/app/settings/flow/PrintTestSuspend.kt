/*
 * Sends a fixed test ticket to the view model's printer and shows an error message if sending
 * fails. progressEvent is set true before sending and false afterwards. For LAN printers, the IP
 * and port currently in the form flows replace the stored ones, so settings can be tested before
 * they are saved.
 */
package app.settings.flow

import app.core.parse.DateFormatter
import app.di4.Event
import com.garmevia.dralarix.R
import java.util.Date

internal suspend fun PrinterViewModel.printTestSuspend() {
    // With no printer, it returns before any progress event is sent.
    val localPrinter = printer ?: return
    progressEvent.value = Event(true)
    val printerToTest = if (isLan)
        localPrinter.copy(
            ipAddress = ipAddressFlow.value,
            port = portFlow.value.toIntOrNull()
        )
    else
        localPrinter

    val result = printerService.sendToPrinter(
        printer = printerToTest,
        text = """
        [L]<u><font size='big'>Test Table</font></u>
        [L]
        [L]#1006 | ${DateFormatter.formatDate(Date())}
        [C]________________________________
        [L]
        [L]<b>1   Test product 1 - Test Variant</b>
        [L]    Test modifier, Test modifier
        [C]________________________________
        [L]<b>2   Test product 2</b>
        [C]________________________________
        [L]<b>1   Test product 3</b>
        [C]________________________________
        [L]<b>1   Test product 4</b>
        [C]________________________________
        [L]
        [L]
        """.trimIndent(),
        isReceipt = false
    )
    // The first element of the result tells whether sending succeeded. The isLan flag on the
    // second element chooses between the LAN and the Bluetooth error text.
    if (!result.first) {
        if (result.second.isLan) {
            messageEvent.value =
                Event(authRepository.getString(R.string.dialog_lan_print_error_msg))
        } else {
            messageEvent.value =
                Event(authRepository.getString(R.string.dialog_bt_print_error_msg))
        }
    }
    progressEvent.value = Event(false)
}
