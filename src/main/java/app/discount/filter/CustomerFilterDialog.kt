/*
 * Shows a bottom sheet with two chip groups, customer types and provinces, each built from a
 * view-model flow that pairs the current selection with the available options. Each collector
 * keeps the last non-empty option list in a field. On Done, the checked chip ids are matched back
 * to those lists and the chosen types and provinces are passed to submitSelection before the sheet
 * closes.
 */
package app.discount.filter

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Customer.CustomerType
import com.garmevia.dralarix.databinding.DialogCustomerFilterBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import app.core.parse.FragmentUtils
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate as FragmentViewBindingDelegate

class CustomerFilterDialog : BottomSheetDialogFragment(R.layout.dialog_customer_filter) {

    val viewModel: FilterViewModel by viewModel()
    private val binding by FragmentViewBindingDelegate(DialogCustomerFilterBinding::class.java, this)
    /**
     * Last non-empty type list drawn as chips. Done resolves checked ids against it, so an empty
     * emission leaves the previous list in place.
     */
    private var typeOptions:List<CustomerType> = emptyList()
    private var provinceOptions:List<CustomerType> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnResetFilter.setOnClickListener {
            app.account.description.ToolbarClickListener(1, this).onClick(it)
        }

        lifecycleScope.launchWhenStarted {
            // Each emission rebuilds the whole group, so checked states are reset to the view
            // model's selection and any unsubmitted checks are dropped.
            viewModel.typesWithSelection.collectLatest { (selected, options) ->
                binding.cvTypes.isVisible = options.isNotEmpty()

                // On an empty list the card is hidden and the old chips and typeOptions are left
                // untouched.
                if (options.isNotEmpty()) {
                    typeOptions = options
                    binding.typeGroup.removeAllViews()
                    options.forEach { type ->
                        binding.typeGroup.addView(
                            Chip(requireContext(), null).apply {
                                text = type.title
                                // The chip id is the hash of the type id, and Done maps it back
                                // with the same hash. If two options share a hash, the first match
                                // wins.
                                id = type.id.hashCode()
                                // Membership uses CustomerType equality. A selected type missing
                                // from options simply shows no chip.
                                isChecked = type in selected
                            }
                        )
                    }
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.provincesWithSelection.collectLatest { (selected, options) ->
                binding.cvProvinces.isVisible = options.isNotEmpty()

                if (options.isNotEmpty()) {
                    provinceOptions = options
                    binding.provincesGroup.removeAllViews()
                    options.forEach { province ->
                        binding.provincesGroup.addView(
                            Chip(requireContext(), null).apply {
                                text = province.title
                                id = province.id.hashCode()
                                isChecked = province in selected
                            }
                        )
                    }
                }
            }
        }
        binding.btnDone.setOnClickListener {
            // mapNotNull drops any checked id that matches no stored option.
            val selectedTypes = binding.typeGroup.checkedChipIds.mapNotNull { id ->
                typeOptions.find { it.id.hashCode() == id }
            }

            val selectedProvinces = binding.provincesGroup.checkedChipIds.mapNotNull { id ->
                provinceOptions.find { it.id.hashCode() == id }
            }
            viewModel.submitSelection(selectedTypes,selectedProvinces)
            dismiss()
        }


        FragmentUtils.setupInsets(this)
    }
}
