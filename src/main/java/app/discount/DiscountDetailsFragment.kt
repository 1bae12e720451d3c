package app.discount

import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModelFragment
import app.base.setInputText
import extensions.setOnClick
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentCreateDiscountDetailsBinding
import app.core.parse.setChildFragmentResultHandler
import core.setupClearIcon
import java.util.Date
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import viewbinding.ViewBindingDelegate

class DiscountDetailsFragment :
    BaseViewModelFragment(R.layout.fragment_create_discount_details) {

    /**
     * Scoped to the activity, so other fragments there share this view model.
     */
    override val viewModel: DiscountDetailsViewModel by activityViewModel()

    val binding: FragmentCreateDiscountDetailsBinding by ViewBindingDelegate(
        FragmentCreateDiscountDetailsBinding::class.java,
        this
    )
    var isClickedCode = false

    /**
     * Clearing the whole store drops every activity-scoped view model, so the next lookup builds a
     * fresh one.
     */
    override fun onDetach() {
        super.onDetach()
        // Drops the view models kept in the activity's store.
        requireActivity().viewModelStore.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or non-Date start falls back to now; a missing end stays null.
        setChildFragmentResultHandler("DiscountDate") { resultBundle ->
            viewModel.startDate.setValue(resultBundle["start_date"] as? Date ?: Date())
            viewModel.endDate.setValue(resultBundle["end_date"] as? Date)
        }

        binding.apply {

            toolbar.setNavigationOnClickListener {
                handleAction(Action.Cancel)
            }

            llAdvancedSettingsTitle.setOnClick {
                viewModel.showAdvancedSetting.setValue(
                    !viewModel.showAdvancedSetting.value
                )
            }

            // These listeners fire on every text change, including text set on the field from
            // code, not only typing.
            inputTitle.editText?.addTextChangedListener(onTextChanged = { s, _, _, _ ->
                handleAction(Action.UpdateTitle(s.toString()))
            })

            inputCode.editText?.addTextChangedListener(onTextChanged = { s, _, _, _ ->
                handleAction(Action.UpdateCode(s.toString()))
            })

            inputValue.editText?.addTextChangedListener(onTextChanged = { s, _, _, _ ->
                handleAction(Action.UpdateValue(s.toString()))
            })

            inputNumberUses.editText?.addTextChangedListener(onTextChanged = { s, _, _, _ ->
                handleAction(Action.UpdateNumberUsesPerCustomer(s.toString()))
            })

            inputMinPurchaseAmount.editText?.addTextChangedListener(onTextChanged = { s, _, _, _ ->
                handleAction(Action.UpdateMinAmount(s.toString()))
            })

            inputCode.setEndIconOnClickListener {
                handleAction(Action.Submit)
            }

            // Setting isChecked from a flow below also fires this listener whenever the state
            // changes.
            totalUsesSwitch.setOnCheckedChangeListener { _, isChecked ->
                handleAction(Action.SetHasDiscountLimit(isChecked))
            }

            limitPerCustomerSwitch.setOnCheckedChangeListener { _, isChecked ->
                handleAction(Action.SetHasPerCustomerLimit(isChecked))
            }

            btnNext.setOnClick(SaveClickHandler(this@DiscountDetailsFragment))

            // Not focusable, so a tap opens the type list instead of the keyboard.
            inputDiscountType.editText?.apply {
                isFocusable = false
                setOnClick(ItemsDialogShower(this@DiscountDetailsFragment))
            }

            activeDatesInput.editText?.apply {
                isFocusable = false
                setOnClick {
                    // Only FLASH discounts reopen the stored range; other types start now with no
                    // end date.
                    val start: Date?
                    val end: Date?
                    if (viewModel.discountType.value == DiscountType.FLASH) {
                        start = viewModel.startDate.value
                        end = viewModel.endDate.value
                    }else {
                        start = Date()
                        end = null
                    }
                    DiscountDateDialog.show(
                        fragment = this@DiscountDetailsFragment,
                        parentFragmentKey = "DiscountDate",
                        startDate = start,
                        endDate = end
                    )
                }
            }
        }

        // Each flow gets its own coroutine so one collector never waits on another; collection
        // pauses below STARTED and resumes on the next start.
        lifecycleScope.launchWhenStarted {
            viewModel.methodLabelFlow.collectLatest { binding.methodToggle.visibility = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.titleFlow.collectLatest { binding.titleLabel.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.typeLabelFlow.collectLatest { binding.inputDiscountType.helperText = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.automaticTitle.collectLatest { binding.inputTitle.setInputText(it) }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.discountCode.collectLatest { binding.inputCode.setInputText(it) }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.currencyHintFlow.collectLatest { binding.inputValue.hint = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.valueVisibleFlow.collectLatest { binding.inputValue.visibility = it }
        }
        lifecycleScope.launchWhenStarted {
            // Goes through InputValueBinder, which writes each value into inputValue.
            InputValueBinder(viewModel.discountValue, this@DiscountDetailsFragment).invoke()
        }
        lifecycleScope.launchWhenStarted {
            TitleVisibilityBinder(viewModel.isAutomaticFlow, this@DiscountDetailsFragment).invoke()
        }
        lifecycleScope.launchWhenStarted {
            viewModel.isCodeFlow.collectLatest { binding.inputCode.visibility = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.dateRangeLabelFlow.collectLatest { binding.activeDatesInput.helperText = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.selectedDateLabel.collectLatest { binding.activeDatesInput.setInputText(it) }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.hasDiscountLimit.collectLatest { binding.totalUsesSwitch.isChecked = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.minimumEnabled.collectLatest { binding.limitPerCustomerSwitch.isChecked = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.minimumAmount.collectLatest { binding.inputNumberUses.setInputText(it) }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.formValidFlow.collectLatest { binding.btnNext.isEnabled = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.currencySymbol.collectLatest { binding.inputMinPurchaseAmount.prefixText = it }
        }

        binding.inputCode.setupClearIcon()
        binding.inputTitle.setupClearIcon()
        binding.inputDiscountType.setupClearIcon()
    }
}
