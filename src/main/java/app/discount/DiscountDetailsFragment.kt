/*
 * Runs the details step of discount creation as a two-way binding between the form views and a
 * DiscountDetailsViewModel scoped to the activity. Text watchers push every edit into the view
 * model's state. Coroutines tied to the view's lifecycle collect the view model's flows and push
 * labels, helper texts, visibility, switch states, field text and the next button's enabled state
 * back into the views. Clicks go to small handler classes that read this fragment's viewModel and
 * binding, and the date dialog's answer comes back through the "DiscountDate" child fragment
 * result.
 */
package app.discount

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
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
     * Scoped to the host activity, so the same instance, and the form it holds, outlives this
     * fragment's view and is shared with other fragments of that activity.
     */
    override val viewModel: DiscountDetailsViewModel by activityViewModel()

    /**
     * InputValueBinder and TitleVisibilityBinder read this directly to write valueInput and
     * titleInput, so it cannot be private.
     */
    val binding: FragmentCreateDiscountDetailsBinding by ViewBindingDelegate(
        FragmentCreateDiscountDetailsBinding::class.java,
        this
    )
    var isClickedCode = false
    /** True while the advanced settings are shown (ToggleAdvancedSettingsAction flips it). */
    var pendingFlag = false

    /**
     * The form's view model is shared through the activity's store with the app's other view
     * models, so only the form is emptied, not the store.
     */
    override fun onDetach() {
        super.onDetach()
        // Leaving this step for good (not a rotation) empties the shared form for the next discount.
        if (isRemoving) viewModel.clearForm()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or non-Date "start_date" falls back to now, and a missing "end_date" sets
        // endDate to null. For example, a bundle that holds only an end date sets startDate to the
        // current time.
        setChildFragmentResultHandler("DiscountDate") { val resultBundle = this
            viewModel.startDate.value = resultBundle["start_date"] as? Date ?: Date()
            viewModel.endDate.value = resultBundle["end_date"] as? Date
        }

        binding.apply {

            toolbar.setNavigationOnClickListener(ActionClickListener(this@DiscountDetailsFragment))

            advancedSettingsTitleLayout.setOnClick(ToggleAdvancedSettingsAction(this@DiscountDetailsFragment, this))

            // Each keystroke publishes the whole current text as a String, and the collectors
            // further down write title, code, value and number of uses back through setInputText.
            titleInput.editText?.addTextChangedListener(onTextChanged = { s, _, _, _ ->
                viewModel.automaticTitle.value = s.toString()
            })

            codeInput.editText?.addTextChangedListener(onTextChanged = { s, _, _, _ ->
                viewModel.discountCode.value = s.toString()
            })

            valueInput.editText?.addTextChangedListener(onTextChanged = { s, _, _, _ ->
                viewModel.discountValue.value = s.toString()
            })

            numberUsesInput.editText?.addTextChangedListener(onTextChanged = { s, _, _, _ ->
                viewModel.numberOfUses.value = s.toString()
            })

            minPurchaseAmountInput.editText?.addTextChangedListener(onTextChanged = { s, _, _, _ ->
                viewModel.minimumAmount.value = s.toString()
            })

            codeInput.setEndIconOnClickListener(SubmitClickListener(this@DiscountDetailsFragment))

            // The user's toggles go to these listeners, while the collectors below set
            // totalUsesSwitch from hasDiscountLimit and limitPerCustomerSwitch from
            // minimumEnabled.
            totalUsesSwitch.setOnCheckedChangeListener(ToggleListener(this@DiscountDetailsFragment))

            limitPerCustomerSwitch.setOnCheckedChangeListener(NumberUsesToggleListener(this@DiscountDetailsFragment))

            // Saving runs in the view model's scope, and the button's enabled state follows
            // formValidFlow.
            nextButton.setOnClick(SaveClickHandler(this@DiscountDetailsFragment))

            discountTypeInput.editText?.apply {
                // Not focusable, so tapping opens the type list and never brings up the keyboard.
                isFocusable = false
                setOnClick(ItemsDialogShower(this@DiscountDetailsFragment))
            }

            activeDatesInput.editText?.apply {
                // The dates field works the same way: a tap opens the date dialog, and its text
                // comes from selectedDateLabel.
                isFocusable = false
                setOnClick(ShowDiscountDateDialogAction(this@DiscountDetailsFragment))
            }
        }

        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        // launchWhenStarted on the view's lifecycle pauses each collector while the view is below
        // STARTED and cancels it when the view is destroyed, so collectors stop touching binding
        // once the view is gone.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.methodLabelFlow.collectLatest { binding.descriptionText.text = it }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.titleFlow.collectLatest { binding.toolbar.title = it }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.typeLabelFlow.collectLatest { binding.discountTypeInput.helperText = it }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.automaticTitle.collectLatest { binding.titleInput.setInputText(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.discountCode.collectLatest { binding.codeInput.setInputText(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.currencyHintFlow.collectLatest { binding.valueInput.hint = it }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.valueVisibleFlow.collectLatest { binding.valueInput.isVisible = it }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // InputValueBinder.invoke suspends for as long as it collects, so it needs its own
            // coroutine, just like the inline collectors.
            InputValueBinder(viewModel.discountValue, this@DiscountDetailsFragment).invoke()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            TitleVisibilityBinder(viewModel.isAutomaticFlow, this@DiscountDetailsFragment).invoke()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.isCodeFlow.collectLatest { binding.codeInput.isVisible = it }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.dateRangeLabelFlow.collectLatest { binding.activeDatesInput.helperText = it }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.selectedDateLabel.collectLatest { binding.activeDatesInput.setInputText(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.hasDiscountLimit.collectLatest { binding.totalUsesSwitch.isChecked = it }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.minimumEnabled.collectLatest { binding.limitPerCustomerSwitch.isChecked = it }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.numberOfUses.collectLatest { binding.numberUsesInput.setInputText(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.formValidFlow.collectLatest { binding.nextButton.isEnabled = it }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.currencySymbol.collectLatest { binding.minPurchaseAmountInput.prefixText = it }
        }

        binding.codeInput.setupClearIcon()
        binding.titleInput.setupClearIcon()
        binding.discountTypeInput.setupClearIcon()
    }
}
