/*
 * Reads the IP address and port from the LAN printer dialog's fields and, when both are usable,
 * returns a LAN Printer under the key "AddLANPrinter" and closes the dialog.
 */
package app.printer2

import android.view.View
import androidx.core.os.bundleOf
import app.base.inputText
import app.core.parse.setFragmentResult
import com.garmevia.dralarix.data.model.Printer
import com.garmevia.dralarix.databinding.DialogAddLanPrinterBinding

class LanSaveClickListener(
    private val binding: DialogAddLanPrinterBinding,
    private val dialog: AddLanPrinterDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ip = binding.ipAddressLayout.inputText()
        val port = binding.portLayout.inputText().toIntOrNull()

        // An empty IP, or a port that is not a whole number such as "91a", leaves the dialog open
        // and sends nothing.
        if (ip.isNotEmpty() && port != null) {
            setFragmentResult(
                bundleOf(
                    "printer" to Printer(
                        connectionType = "LAN",
                        ipAddress = ip,
                        port = port,
                        title = "LAN Printer"
                    )
                ),
                dialog,
                "AddLANPrinter"
            )
            dialog.dismiss()
        }
    }
}
