/*
 * Holds editable printer settings as state flows seeded from the given printer, or from defaults
 * when it is null. It derives form validity and a category label from those flows. Helper classes
 * use its services and rewrite categoriesFlow.
 */
package app.settings.flow

import android.util.Patterns
import app.base.AppViewModel
import app.delivery4.PrintManager
import app.di4.Event
import app.paging.ShopRepository
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Printer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class PrinterViewModel(
    val printer: Printer?,
    val printerService: PrintManager,
    val receiptService: ShopRepository
) : AppViewModel() {

    val titleFlow = MutableStateFlow(printer?.title.orEmpty())
    val ipAddressFlow = MutableStateFlow(printer?.ipAddress.orEmpty())
    /**
     * The port is kept as text so the form can hold an empty value; a null printer or port gives
     * an empty string.
     */
    val portFlow = MutableStateFlow(printer?.port?.toString().orEmpty())
    val availableFlow = MutableStateFlow(printer?.isAvailable ?: true)
    val printOrderTicketsFlow = MutableStateFlow(printer?.printOrderTickets ?: true)
    val printReceiptsFlow = MutableStateFlow(printer?.printReceipts ?: true)

    // A title is always required; LAN printers also need a valid IP address and a port.
    val validAddressFlow = combine(titleFlow, ipAddressFlow, portFlow) { title, ip, port ->
        when {
            title.isBlank() -> false
            // A non-LAN or null printer passes once a title is present, since null connectionType
            // is not "LAN".
            printer?.connectionType != "LAN" -> true
            else -> Patterns.IP_ADDRESS.matcher(ip).matches() && !port.isBlank()
        }
    }

    /**
     * True only for an existing printer with a positive id; a null printer or id 0 gives false.
     */
    val hasValidIdFlow = MutableStateFlow((printer?.id ?: 0) > 0)

    val categoriesFlow = MutableStateFlow(printer?.categories ?: emptyList())

    val categoryLabelFlow = CategoryLabelFlow(categoriesFlow, this)

    val isLan = printer?.connectionType == "LAN"
    val messageEvent = MutableStateFlow(Event<String?>(null))
    val progressEvent = MutableStateFlow(Event(false))

    /**
     * Emits a new label on every categories change: the localized all-categories text when the
     * list is empty, otherwise titles joined by ", ", e.g. [Bar, Kitchen] becomes "Bar, Kitchen".
     */
    class CategoryLabelFlow(
        private val categories: Flow<List<Printer.Category>>,
        private val viewModel: PrinterViewModel
    ) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            categories.collect { list ->
                collector.emit(
                    if (list.isEmpty()) {
                        viewModel.authRepository.getString(R.string.all_categories_text)
                    } else {
                        list.joinToString(transform = PrinterViewModel.CategoryTitleSelector)
                    }
                )
            }
        }
    }

    private object CategoryTitleSelector : (Printer.Category) -> String {
        override fun invoke(p1: Printer.Category): String = p1.title
    }
}
