/*
 * Screen for editing one printer's settings, backed by a PrinterViewModel built from the "printer"
 * argument. Binding runs both ways: each view-model flow is collected in its own view-lifecycle
 * coroutine that pushes values into the views. Text watchers and switch listeners write the user's
 * edits back into those same flows. Save, category picking, test printing and removal launch
 * suspend work in viewModelScope, so that work is not cancelled when the view is destroyed.
 */
package app.settings.flow

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import app.core.parse.InputLayoutUtils
import app.printer2.LoadingPrintDialog
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentPrinterDetailBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import util.StringUtils
import viewbinding.ViewBindingDelegate
import extensions.setOnClick as onClick

class PrinterDetailFragment : BaseViewModelFragment(R.layout.fragment_printer_detail) {

    /**
     * requireArguments throws if the fragment has no arguments bundle, and the "printer" entry is
     * passed to Koin as the view model's construction parameter.
     */
    override val viewModel: PrinterViewModel by viewModel { parametersOf(requireArguments().get("printer")) }
    /**
     * Holds the Lazy itself rather than its value, so the dialog, which needs a context, is
     * created only on first access after attach, and holders can check isInitialized() first.
     */
    internal val printerInfoLazy = lazy { LoadingPrintDialog(requireContext()) }

    val binding by ViewBindingDelegate(FragmentPrinterDetailBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vm = viewModel
        // Collecting a flow suspends its coroutine, so each flow gets its own launch;
        // launchWhenStarted pauses the body below STARTED and cancels it when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The title watcher added below writes edits back to titleFlow, so the field and the
            // flow feed each other in a round trip.
            vm.titleFlow.collectLatest { ViewUtils.setInputText(binding.tvTitle, it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            IpAddressCollector(vm.ipAddressFlow, this@PrinterDetailFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            PortCollector(vm.portFlow, this@PrinterDetailFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            FirstSwitchCollector(vm.availableFlow, this@PrinterDetailFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            SecondSwitchCollector(vm.printOrderTicketsFlow, this@PrinterDetailFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            ThirdSwitchCollector(vm.printReceiptsFlow, this@PrinterDetailFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            EnabledCollector(vm.validAddressFlow, this@PrinterDetailFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            MenuItemVisibilityCollector(vm.hasValidIdFlow, this@PrinterDetailFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            CategoryLabelCollector(vm.categoryLabelFlow, this@PrinterDetailFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // A null result from getContentIfNotHandled skips the dialog; only non-null content is
            // shown, with a fixed title.
            vm.messageEvent.collectLatest { event ->
                event.getContentIfNotHandled()?.let { message ->
                    ViewUtils.showDialog(
                        requireContext(),
                        getString(R.string.dialog_print_device_not_found),
                        message
                    )
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            LoadingDialogCollector(vm.progressEvent, this@PrinterDetailFragment).collect()
        }

        // The view lifecycle is not yet STARTED inside onViewCreated, so these listeners are
        // attached before any collector above can set a switch or field value.
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this@PrinterDetailFragment))
        binding.statusSwitch.setOnCheckedChangeListener(FirstSwitchListener(this@PrinterDetailFragment))
        binding.switchOrderTickets.setOnCheckedChangeListener(
            SecondSwitchListener(
                this@PrinterDetailFragment
            )
        )
        binding.switchReceipts.setOnCheckedChangeListener(ThirdSwitchListener(this@PrinterDetailFragment))
        // GONE rather than INVISIBLE, so non-LAN printers reserve no layout space for the address
        // and port fields.
        binding.llLanSettings.visibility = if (viewModel.isLan) View.VISIBLE else View.GONE

        // Each watcher writes the whole current text on every change; the before and on hooks are
        // deliberately empty.
        binding.tvTitle.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                vm.titleFlow.value = s.toString()
            }
        })
        binding.tvIpAddress.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                vm.ipAddressFlow.value = s.toString()
            }
        })
        binding.tvPort.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                vm.portFlow.value = s.toString()
            }
        })

        // findItem returns null when the menu lacks the remove item, and the safe call then leaves
        // no listener attached.
        binding.toolbar.menu.findItem(R.id.remove)
            ?.setOnMenuItemClickListener(RemovePrinterMenuListener(this@PrinterDetailFragment))

        // The title is read from titleFlow rather than from the view, so it is whatever the
        // watcher last wrote.
        binding.save.onClick {
            val name = vm.titleFlow.value
            // A title that StringUtils.isBlank rejects is dropped silently, with no error and no
            // save.
            if (!StringUtils.isBlank(name)) {
                vm.viewModelScope.launch {
                    vm.savePrinterSuspend(name)
                }
            }
        }

        binding.tilCategories.editText?.apply {
            // Making the field non-focusable stops the keyboard from opening, so a tap only
            // reaches the click handler that loads categories.
            isFocusable = false
            onClick {
                vm.viewModelScope.launch {
                    PrinterCategoryLoader(vm).load()
                }
            }
        }

        // The test print runs in viewModelScope, so leaving the screen does not cancel it.
        binding.cardTestPrinter.onClick {
            vm.viewModelScope.launch {
                vm.printTestSuspend()
            }
        }

        InputLayoutUtils.bindErrorReset(binding.tvTitle)
        InputLayoutUtils.bindErrorReset(binding.tvIpAddress)
        InputLayoutUtils.bindErrorReset(binding.tvPort)
        InputLayoutUtils.bindErrorReset(binding.tilCategories)
    }

    companion object
}
