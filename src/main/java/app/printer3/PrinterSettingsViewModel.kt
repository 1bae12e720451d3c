package app.printer3

import app.base.AppViewModel
import com.garmevia.dralarix.data.model.Printer

/**
 * The printer type screen: a printer set up in the LAN or Bluetooth dialog is opened in the
 * printer detail screen, where it is saved.
 */
class PrinterSettingsViewModel : AppViewModel() {
    fun addPrinter(printer: Printer) {
        productRepository.navigateTo(userRepository.store.devices.printerDetail(printer))
    }
}
