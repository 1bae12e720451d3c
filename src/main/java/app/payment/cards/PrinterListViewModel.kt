package app.payment.cards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.delivery4.PrintManager
import com.garmevia.dralarix.data.model.Printer
import kotlinx.coroutines.launch

/**
 * The printer list screen: loads the shop's printers through [printManager] on creation, reloads
 * on refresh and switches a printer's availability.
 */
class PrinterListViewModel(val printManager: PrintManager) : AppViewModel() {
    val printers: LiveData<List<Printer>> = MutableLiveData()
    val isLoading: LiveData<Boolean> = MutableLiveData()

    /** The swipe-refresh spinner follows the loading flag. */
    val refreshing: LiveData<Boolean> get() = isLoading

    init {
        reload()
    }

    fun reload() {
        viewModelScope.launch { LoadListCoroutine(this@PrinterListViewModel).run() }
    }

    fun refresh() = reload()

    suspend fun togglePrinter(printer: Printer, isChecked: Boolean) =
        LoadItemCoroutine(this, printer, isChecked).run()

    /** Opens the screen that picks the type of the printer to add; the list reloads once it is saved. */
    fun addPrinter() {
        productRepository.setResultListener("printer_list_refresh") { refresh() }
        productRepository.navigateTo(userRepository.store.devices.devicesSelectType)
    }
}
