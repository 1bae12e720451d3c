/*
 * Passes a printer row's switch change to the view model, running togglePrinter in viewModelScope
 * so it is tied to the view model rather than the view.
 */
package app.payment.cards

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.data.model.Printer
import kotlinx.coroutines.launch

class PrinterSwitchListener(private val fragment: PrinterListFragment, private val printer: Printer): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.togglePrinter(printer, isChecked)
        }
    }

}
