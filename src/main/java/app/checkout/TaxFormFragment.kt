/*
 * Binds the tax or fee form to TaxFeeViewModel in both directions. Text watchers, the status
 * switch and three chooser dialogs write user input into view model state. LiveData observers and
 * two flow collectors write that state back into the views. Small listener classes reach the view
 * model through this fragment's viewModel property. Fulfillment types are edited in a child
 * FulfillmentTypesDialog, and its result comes back through the child fragment result listener.
 */
package app.checkout

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import viewbinding.ViewBindingDelegate
import app.core.parse.InputLayoutUtils
import app.core.parse.setChildFragmentResultListener
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.FulfillmentType
import com.garmevia.dralarix.databinding.FragmentTaxFormBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Screen for a tax or fee rule. Keeps the input fields in sync with the view
 * model and offers saving, enabling/disabling and deleting the rule.
 */
class TaxFormFragment : BaseViewModelFragment(R.layout.fragment_tax_form) {

    /**
     * Koin builds the view model with the "tax" and "charge_type" arguments as parameters;
     * requireArguments throws if the fragment was created without arguments.
     */
    override val viewModel: TaxFeeViewModel by viewModel {
        parametersOf(requireArguments().get("tax"), requireArguments().get("charge_type"))
    }

    val binding: FragmentTaxFormBinding by ViewBindingDelegate(FragmentTaxFormBinding::class.java, this)

    /**
     * Kept as a field so that TaxStatusObserver can detach this same instance and then reattach
     * it.
     */
    val switchListener = TaxEnabledListener(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key matches the one FulfillmentChipListener publishes, and the dialog is shown on
        // childFragmentManager, so its result arrives here.
        setChildFragmentResultListener(
            "FulfillmentTypes"
        ) { _, bundle ->
            val selectedTypes = bundle.getParcelableArrayList<FulfillmentType>("selected")
            // A bundle without "selected" leaves the current selection unchanged.
            if (selectedTypes != null) {
                viewModel.selectedFulfillmentMethods.value = selectedTypes
            }
        }
        // ClickDispatcher kind 0 calls viewModel.clearData().
        binding.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 0))
        ViewUtils.setOnClick(binding.saveButton, viewModel::save)

        binding.taxIncluded.editText?.also { tiET ->
            tiET.isFocusable = false
            ViewUtils.setOnClick(tiET) {
                AlertDialog.Builder(requireContext())
                    .setItems(
                        viewModel.taxIncludedOptions.toTypedArray(),
                        { dialog, which -> viewModel.taxIncludedState.value = which == 0; dialog.dismiss() }
                    )
                    .show()
            }
        }

        // ChargeTypeListener maps the first option to FIXED and every other option to PERCENT.
        binding.taxType.editText?.also { typeET ->
            typeET.isFocusable = false
            ViewUtils.setOnClick(typeET) {
                AlertDialog.Builder(requireContext())
                    .setItems(
                        viewModel.applyTypeOptions.toTypedArray(),
                        ChargeTypeListener(this)
                    )
                    .show()
            }
        }

        binding.fulfillmentTypes.editText?.also { fulfillmentET ->
            fulfillmentET.isFocusable = false
            ViewUtils.setOnClick(fulfillmentET) {
                val selected = viewModel.selectedFulfillmentMethods.value
                val all = viewModel.fulfillmentOptions
                val dialog = FulfillmentTypesDialog()
                // "list" and "all" are the argument keys that FulfillmentTypesDialog reads; both
                // are copied into ArrayLists so they can go in the bundle.
                dialog.arguments = bundleOf("list" to ArrayList(selected), "all" to ArrayList(all))
                dialog.show(childFragmentManager, "fulfillment_types")
            }
        }

        // While TaxStatusObserver updates the switch, it swaps this listener out, so those updates
        // are not written back to isActiveState.
        binding.statusSwitch.setOnCheckedChangeListener(switchListener)
        // Cancel only closes the alert; confirming hands off to DeleteConfirmListener, which runs
        // TaxFeeSyncCoroutine in the view model scope.
        ViewUtils.setOnClick(binding.deleteButton) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.delete_tax_msg)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(
                    R.string.delete,
                    DeleteConfirmListener(this)
                )
                .show()
        }

        viewModel.chargeTypeTitle.observe(viewLifecycleOwner, Observer(SetTitleText(this)))
        viewModel.titleState.observe(viewLifecycleOwner, Observer(SetTitleInput(this)))
        viewModel.amountState.observe(viewLifecycleOwner, Observer(SetTaxAmountInput(this)))
        viewModel.applyTypeSymbol.observe(viewLifecycleOwner, Observer(SetTaxPrefix(this)))
        viewModel.rateLabel.observe(viewLifecycleOwner, Observer(SetTaxHint(this)))
        viewModel.isTaxCharge.observe(viewLifecycleOwner, Observer(SetTaxIncludedVisibility(this)))
        viewModel.isFeeCharge.observe(viewLifecycleOwner, Observer(SetFulfillmentTypesVisibility(this)))
        // launchWhenStarted suspends collection while the view lifecycle is below STARTED, so the
        // field's text is set only while the screen is started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.fulfillmentSummaryFlow.collect { summary ->
                binding.fulfillmentTypes.editText?.setText(summary)
            }
        }

        viewModel.taxIncludedLabel.observe(viewLifecycleOwner, Observer(SetTaxIncludedInput(this)))
        viewModel.applyTypeLabel.observe(viewLifecycleOwner, Observer(SetTaxTypeInput(this)))
        viewModel.isActiveState.observe(viewLifecycleOwner, Observer(TaxStatusObserver(this)))
        viewModel.isSavedState.observe(viewLifecycleOwner, Observer(SetDeleteVisibility(this)))
        viewModel.taxInfoText.observe(viewLifecycleOwner, Observer(SetDescriptionText(this)))
        viewModel.feedbackState.observe(viewLifecycleOwner, Observer(SetErrorText(this)))

        // The save button stays enabled only while titleNotEmptyFlow reports a non-empty title.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.titleNotEmptyFlow.collect { notEmpty ->
                binding.saveButton.isEnabled = notEmpty
            }
        }

        binding.title.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                viewModel.titleState.value = text.toString()
                // Every title edit also resets feedbackState to null.
                ViewUtils.asMutable(viewModel.feedbackState).value = null
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.taxAmount.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // The amount is passed on as raw text; this watcher does no parsing or validation.
                viewModel.amountState.value = text.toString()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Applies the required-field marking to the title's hint.
        InputLayoutUtils.markRequiredHint(binding.title)
    }

}
