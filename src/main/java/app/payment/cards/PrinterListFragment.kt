/*
 * Shows the store's printers in a list with swipe refresh, a switch per printer for availability,
 * and an add button. The view model's printers LiveData drives the printer adapter, the empty
 * state, and whether the trailing add button is joined to the ConcatAdapter, while its refreshing
 * LiveData drives the spinner. Tapping a row registers a "printer_list_refresh" result listener
 * before navigating to that printer's detail screen, so the list reloads when that screen answers.
 * Switch, refresh and empty-state clicks go through small listener classes that call back into
 * this fragment's view model.
 */
package app.payment.cards

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import app.base.BaseViewModelFragment
import app.base.BaseViewModelFragment.ObserverAdapter
import extensions.setOnClick
import app.core.parse.adapter
import app.core.parse.oneItemAdapter
import app.dorteza.ClearClickListener
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Printer
import com.garmevia.dralarix.databinding.FragmentPrinterListBinding
import com.garmevia.dralarix.databinding.ItemButtonAddBinding
import com.garmevia.dralarix.databinding.ItemPrinterBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

@Suppress("LeakingThis")
class PrinterListFragment: BaseViewModelFragment(
    R.layout.fragment_printer_list) {
    override val viewModel: PrinterListViewModel by viewModel()
    private val binding by ViewBindingDelegate(FragmentPrinterListBinding::class.java, this)
    /**
     * Runs for every bound row, so the switch listener is replaced each time to match the printer
     * now shown in that row.
     */
    private val printersAdapter = adapter(ItemPrinterBinding::inflate) { printer: Printer ->
        tvTitle.text = printer.title
        // The description is chosen by flags: both flags give the combined text, only receipts or
        // only order tickets give their own text, and neither falls back to the printer's brand.
        tvDescription.text = if (printer.printReceipts && printer.printOrderTickets) getString(R.string.desc_print_receipts_and_order_tickets)
        else if (printer.printReceipts) getString(R.string.desc_print_receipts)
        else if (printer.printOrderTickets) getString(R.string.desc_print_order_tickets)
        else printer.brand
        switchStatus.apply {
            // The listener is removed first so that setting isChecked from the data does not fire
            // togglePrinter for a recycled row.
            setOnCheckedChangeListener(null)
            isChecked = printer.isAvailable
            setOnCheckedChangeListener(PrinterSwitchListener(this@PrinterListFragment, printer))
        }
        root.setOnClick {
            viewModel.productRepository.apply {
                // Once the detail screen sends its result, the printer list is reloaded.
                setResultListener("printer_list_refresh") { viewModel.refresh() }
                navigateTo(viewModel.userRepository.store.devices.printerDetail(printer))
            }
        }
    }
    private val addButtonAdapter = oneItemAdapter({
        addButton.run {
            text = getString(R.string.add_device)
            setOnClick {
                viewModel.addPrinter()
            }
        }
    }, ItemButtonAddBinding::inflate)
    /**
     * Starts with only the printers adapter; the add button is added or removed by the printers
     * observer below.
     */
    private val concatAdapter = ConcatAdapter(printersAdapter.value)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(ClearClickListener(this, 1))
        binding.rvPrinters.adapter = concatAdapter
        binding.emptyAdd.setOnButtonClickListener(EmptyAddClickListener(this))
        viewModel.printers.observe(viewLifecycleOwner, ObserverAdapter {
            printersAdapter.value.submitList(it)
            binding.emptyAdd.setEmptyVisible(it.isEmpty())
            binding.emptyAdd.isVisible = it.isEmpty()
            binding.emptyAdd.isVisible = it.isEmpty()
            // The trailing "add device" button is only shown below a non-empty list
            if (!it.isEmpty()) concatAdapter.addAdapter(addButtonAdapter.value) else concatAdapter.removeAdapter(addButtonAdapter.value)
        })
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))
        viewModel.refreshing.observe(viewLifecycleOwner, ObserverAdapter { refreshing ->
            binding.refreshLayout.post {
                binding.refreshLayout.isRefreshing = refreshing
            }
        })
    }
}
