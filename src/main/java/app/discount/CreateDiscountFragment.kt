/*
 * Drives the discount-creation screen, where the user picks an automatic or code-based discount,
 * chooses a type from a dialog and enters a value. Clicks and text edits go through small listener
 * objects that write into DiscountDetailsViewModel. Six collectors read its flows back into the
 * views, so the view model is the state both directions share. onViewCreated wires the listeners
 * first and then starts the collectors.
 */
package app.discount

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import app.core.parse.InputLayoutUtils
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentCreateDiscountBinding
import yu.a_2
import kotlin.LazyThreadSafetyMode
import viewbinding.ViewBindingDelegate

class CreateDiscountFragment : BaseViewModelFragment(R.layout.fragment_create_discount) {

    val binding: FragmentCreateDiscountBinding by ViewBindingDelegate(
        FragmentCreateDiscountBinding::class.java, this
    )

    // The view model is shared with the hosting activity.
    override val viewModel: DiscountDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Using the activity's store keeps the instance alive past this fragment's view;
        // requireActivity throws if the lazy is first read before the fragment is attached.
        val owner = requireActivity().viewModelStore
        val extras = defaultViewModelCreationExtras
        val scope = androidx.lifecycle.m0_2.a(this)
        a_2.a(
            DiscountDetailsViewModel::class,
            owner,
            extras,
            null,
            scope,
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            hideKeyboard()
        }
        wireUi()
        collectUi()
        InputLayoutUtils.markRequiredHint(binding.discountTypeInput)
    }

    private fun wireUi() {
        val b = binding
        ViewUtils.setOnClick(b.automaticCard, AutomaticTypeSelector(this))
        ViewUtils.setOnClick(b.byCodeCard, CodeTypeSelector(this))
        ViewUtils.setOnClick(b.nextButton, RefreshClickHandler(this))
        b.valueInput.editText?.addTextChangedListener(DiscountAmountWatcher(this))
        // The type field takes no focus, so no keyboard opens and nothing can be typed; a tap
        // shows the type dialog instead, and the pick returns through typeLabelFlow.
        b.discountTypeInput.editText?.apply {
            isFocusable = false
            isClickable = false
            ViewUtils.setOnClick(this, ShowDiscountTypeDialogAction(this@CreateDiscountFragment))
        }
    }

    private fun collectUi() {
        val ui = viewModel
        // Each collector pauses while the view lifecycle is below STARTED and is cancelled when
        // the view is destroyed, so collection never outlives the binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { DiscountTypeStrokeCollector(ui.discountMethod, this@CreateDiscountFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { DiscountTypeTextCollector(ui.typeLabelFlow, this@CreateDiscountFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { DiscountHintCollector(ui.currencyHintFlow, this@CreateDiscountFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { ValueVisibilityCollector(ui.valueVisibleFlow, this@CreateDiscountFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { ValueTextCollector(ui.discountValue, this@CreateDiscountFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { ButtonEnabledCollector(ui.valueValidFlow, this@CreateDiscountFragment).collect() }
    }
}
