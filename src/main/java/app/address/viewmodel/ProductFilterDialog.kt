/*
 * Shows a bottom sheet of status chips built from the view model's combined flow, and lets the
 * user pick some. Each emission rebuilds the chips and stores the offered statuses in options. The
 * done listener later maps checked chip ids back through options. The reset button empties the
 * selection. Both listeners reach viewModel, binding and options through this fragment.
 */
package app.address.viewmodel

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.core.parse.setupBottomSheet
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Customer.CustomerType
import com.garmevia.dralarix.databinding.DialogProductFilterBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import viewbinding.ViewBindingDelegate
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProductFilterDialog : BottomSheetDialogFragment(
    R.layout.dialog_product_filter
) {

    val viewModel: AddressViewModel by viewModel()
    val binding: DialogProductFilterBinding by ViewBindingDelegate(DialogProductFilterBinding::class.java, this)

    /**
     * This is the last non-empty status list shown. An emission with no statuses hides the card
     * but leaves these options and the old chips as they were.
     */
    var options: List<CustomerType> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.resetBtn.setOnClickListener(ApplyClickListener(this, 0))
        lifecycleScope.launchWhenStarted {
            viewModel.combined.collectLatest {
                // first holds the statuses already checked, and second all statuses on offer.
                val checked = it.first
                val statuses = it.second
                val visible = statuses.isNotEmpty()
                binding.cvStatus.visibility = if (visible) View.VISIBLE else View.GONE
                if (visible) {
                    options = statuses
                    // Old chips go first, so each emission yields one chip per status instead of
                    // appending a second set.
                    binding.statusGroup.removeAllViews()
                    statuses.forEach { item ->
                        // A chip's id is the hash of its status id, matched again on apply
                        binding.statusGroup.addView(Chip(requireContext(), null).apply {
                            text = item.title
                            id = item.id.hashCode()
                            isChecked = checked.contains(item)
                        })
                    }
                }
            }
        }

        binding.done.setOnClickListener(ResetClickListener(this))

        setupBottomSheet()
    }
}
