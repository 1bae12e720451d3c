/*
 * Runs a bottom sheet that either adds points to a customer's loyalty balance or sets that balance
 * outright, with the customer taken from the ARG_CUSTOMER argument to build the view model. The
 * chip group, the points field and the update button write the view model's mode and points and
 * call update. The sheet in turn observes the view model to show errors, refresh the field's
 * prefix and text, and, on success, hand the customer back under RESULT_ADJUSTED before closing.
 */
package app.loyalty2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import extensions.setOnClick
import app.base.ViewUtils
import app.core.parse.ColorResolver
import app.core.parse.FragmentUtils
import app.core.parse.InputLayoutUtils
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogLoyaltyAdjustBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewbinding.ViewBindingDelegate

/** Bottom sheet: add (+) loyalty points to a customer or set the customer's loyalty points. */
class LoyaltyAdjustDialog :
    BottomSheetDialogFragment(R.layout.dialog_loyalty_adjust) {

    val binding by ViewBindingDelegate(DialogLoyaltyAdjustBinding::class.java, this)
    /**
     * Built lazily with the customer argument as its parameter, so the sheet has to be opened with
     * ARG_CUSTOMER in its arguments; requireArguments throws when there are none.
     */
    private val viewModel: LoyaltyAdjustModel by viewModel {
        parametersOf(requireArguments().get(ARG_CUSTOMER))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            chipGroupType.setOnCheckedStateChangeListener { _, checkedIds ->
                val selectedId =
                    checkedIds.firstOrNull()
                // An empty selection changes neither the styling nor the mode, so the last chosen
                // mode stays in effect.
                if (selectedId != null) {
                    val select = chipSet
                    val add = chipAdd
                    // Any checked id other than chip_add counts as SET. Only the chosen chip is
                    // recoloured white, while the other chip just gets the regular text appearance
                    // back.
                    val mode = if (selectedId == R.id.chip_add) {
                        add.setTextAppearance(R.style.TextAppearance_Body14SemiBold)
                        add.setTextColor(ColorResolver.resolveColor(R.color.white, requireContext()))

                        select.setTextAppearance(R.style.TextAppearance_Body14)

                        AdjustMode.ADD
                    } else {
                        add.setTextAppearance(R.style.TextAppearance_Body14)

                        select.setTextAppearance(R.style.TextAppearance_Body14SemiBold)
                        select.setTextColor(ColorResolver.resolveColor(R.color.white, requireContext()))

                        AdjustMode.SET
                    }
                    viewModel.mode.value = mode
                    // Setting starts from the customer's current balance
                    if (mode == AdjustMode.SET) {
                        viewModel.points.value = viewModel.customer.loyaltyProgram?.points ?: 0.0
                    }
                }
            }
            // Runs after the listener is attached so that selecting chip_add can reach it and
            // start the sheet in ADD mode.
            chipGroupType.check(R.id.chip_add)
            tilPoints.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Every edit replaces the points, and text that does not parse counts as 0.0.
                    // For example, "12.5" gives 12.5, while "", "-" or "abc" give 0.0.
                    viewModel.points.value = s.toString().toDoubleOrNull() ?: 0.0
                }

            })
            btnUpdate.setOnClick {
                // The binding holds no field for the note; its layout has it.
                val note = root.findViewById<TextInputLayout>(R.id.til_note).editText?.text?.toString()
                // A missing note view or an empty field reaches update as an empty string.
                viewModel.update(note.orEmpty())
            }
            // Updated, the customer goes to the screen that opened the sheet, and the sheet closes.
            viewModel.adjusted.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { customer ->
                    parentFragmentManager.setFragmentResult(RESULT_ADJUSTED, bundleOf(ARG_CUSTOMER to customer))
                    // Dismisses only after the result is set, so the opener receives the customer.
                    // An event that was already handled yields null, and then neither step runs.
                    dismiss()
                }
            }
            InputLayoutUtils.bindErrorReset(tilPoints)
            viewModel.errorMessage.observe(viewLifecycleOwner) {
                // Read straight from content rather than consumed once, so whatever the current
                // event holds is shown each time the observer is called; null content shows
                // nothing.
                val content = it.content
                if (content != null) {
                    ViewUtils.showSnackbar(this@LoyaltyAdjustDialog, content, R.color.error, R.color.white)
                        .show()
                }
            }
            lifecycleScope.launchWhenStarted {
                viewModel.mode.collectLatest { mode ->
                    val prefix = when (mode) {
                        AdjustMode.ADD -> "+"
                        AdjustMode.SET -> ""
                    }
                    binding.tilPoints.prefixText = prefix
                }
            }
            // launchWhenStarted pauses these collectors while the sheet is below STARTED and
            // cancels them when the fragment's lifecycle is destroyed.
            lifecycleScope.launchWhenStarted { LoyaltyPointsCollector(viewModel.points, this@LoyaltyAdjustDialog).collect() }
            lifecycleScope.launchWhenStarted { LoyaltyTextCollector(viewModel.description, this@LoyaltyAdjustDialog).collect() }
            FragmentUtils.setupKeyboardDismiss(this@LoyaltyAdjustDialog)
        }
    }

    companion object {
        /**
         * Key for the customer both in the sheet's arguments and in the RESULT_ADJUSTED result
         * bundle.
         */
        const val ARG_CUSTOMER = "customer"

        /** The result the sheet sets on its fragment manager once the points are updated, with the customer. */
        const val RESULT_ADJUSTED = "loyalty_adjusted"
    }
}
