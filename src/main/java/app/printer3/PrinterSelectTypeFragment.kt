/*
 * Printer-type picker screen whose two cards open the Bluetooth or LAN add-printer dialog as child
 * fragments. Each dialog's result comes back through a child result handler. A Printer found under
 * "printer" is then passed to addPrinter on the PrinterSettingsViewModel.
 */
package app.printer3

import android.os.Bundle
import android.view.View
import app.base.BaseViewModelFragment
import app.base.setOnDebouncedClickListener as setOnSafeClick
import app.core.parse.setChildFragmentResultHandler
import app.printer2.AddBluetoothPrinterDialog
import app.printer2.AddLanPrinterDialog
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Printer
import com.garmevia.dralarix.databinding.FragmentPrinterSelectTypeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

class PrinterSelectTypeFragment : BaseViewModelFragment(R.layout.fragment_printer_select_type) {
  private val viewModelLazy = viewModel<PrinterSettingsViewModel>()
  override val viewModel: PrinterSettingsViewModel get() = viewModelLazy.value

  private val binding by ViewBindingDelegate(FragmentPrinterSelectTypeBinding::class.java, this)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Registered before either card can open a dialog. A result without a Printer under "printer"
    // fails the safe cast and is ignored.
    setChildFragmentResultHandler(this, "AddLANPrinter") {
      (get("printer") as? Printer)?.let { viewModelLazy.value.addPrinter(it) }
    }
    setChildFragmentResultHandler(this, "AddBluetoothPrinter") {
      (get("printer") as? Printer)?.let { viewModelLazy.value.addPrinter(it) }
    }
    binding.also { binding ->
      binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))
      binding.cvBluetoothPrinter.setOnSafeClick {
        // Shown with childFragmentManager so that its result reaches the child handler registered
        // above.
        AddBluetoothPrinterDialog().show(childFragmentManager, "add_bluetooth_printer")
      }
      binding.cvLanPrinter.setOnSafeClick {
        AddLanPrinterDialog().show(childFragmentManager, "add_lan_printer")
      }
    }
  }

}
