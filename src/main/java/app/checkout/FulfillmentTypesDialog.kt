/*
 * Shows each type from the "all" argument as a chip and pre-checks the ones passed in "list".
 * Selection changes go to FulfillmentChipListener, which rewrites selectedTypes and publishes it
 * back to the host. Each chip's id is its type's hash code, which is how the listener maps checked
 * ids back to types.
 */
package app.checkout

import android.os.Bundle
import android.view.View
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.FulfillmentType
import com.garmevia.dralarix.databinding.DialogFeeFulfilmentTypesBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import viewbinding.ViewBindingDelegate

/**
 * Bottom-sheet picker that lists the available fulfillment types as
 * selectable chips. The selection is returned to the host as a fragment result.
 */
class FulfillmentTypesDialog : BottomSheetDialogFragment(R.layout.dialog_fee_fulfilment_types) {
    /**
     * Falls back to an empty list, and so no chips, when the "all" argument is missing or is not a
     * list.
     */
    @Suppress("UNCHECKED_CAST")
    val allTypes: List<Pair<FulfillmentType, String>> by lazy {
        (requireArguments().get("all") as? List<Pair<FulfillmentType, String>>) ?: emptyList()
    }

    /**
     * Filled from "list" when the view is created, then rebuilt in full by FulfillmentChipListener
     * on each change.
     */
    val selectedTypes: ArrayList<FulfillmentType> = ArrayList()
    private val binding: DialogFeeFulfilmentTypesBinding by ViewBindingDelegate(DialogFeeFulfilmentTypesBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedTypes.addAll(requireArguments().getParcelableArrayList("list") ?: emptyList())
        allTypes.forEach { types ->
            val chip = Chip(requireContext())
            chip.text = types.second
            chip.id = types.first.hashCode()
            chip.tag = types.first
            binding.chipGroup.addView(chip)
        }
        // The initial checks are made before the listener is attached on the next line, so they
        // publish no result.
        selectedTypes.forEach { select -> binding.chipGroup.check(select.hashCode()) }
        binding.chipGroup.setOnCheckedStateChangeListener(FulfillmentChipListener(this))
    }

}
