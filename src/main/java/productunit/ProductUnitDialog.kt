/*
 * Bottom sheet that lists the units from its arguments as chips, filters them by the search text
 * and reports the picked unit through onUnitSelected. Each chip's id is the hash of its unit
 * value, which ChipSelectionListener uses to map back. Every search change rebuilds the whole chip
 * list.
 */
package productunit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.ProductUnit
import com.garmevia.dralarix.databinding.DialogProductUnitBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import viewbinding.ViewBindingDelegate

class ProductUnitDialog : BottomSheetDialogFragment() {

    companion object {

        private const val KEY_UNITS = "units"
        private const val KEY_INITIAL = "initial"
    }

    /**
     * Read once from the arguments; a missing list leaves the sheet empty.
     */
    private val units: List<ProductUnit>
            by lazy { requireArguments().getParcelableArrayList<ProductUnit>(KEY_UNITS) ?: emptyList() }
    private val initial: ProductUnit? by lazy { requireArguments().getParcelable(KEY_INITIAL) }
    /**
     * Set by the caller; while it is null, a pick only dismisses.
     */
    var onUnitSelected: ((ProductUnit) -> Unit)? = null

    private val binding by ViewBindingDelegate(DialogProductUnitBinding::class.java, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_product_unit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateChips("")
        binding.search.setOnTextChange { populateChips(it) }
    }

    private fun populateChips(query: String) {
        binding.allUnits.removeAllViews()
        // The listener is cleared so that the check of the initial chip below does not fire a
        // selection and close the sheet.
        binding.allUnits.setOnCheckedChangeListener(null)
        val filtered = if (query.isBlank()) {
            units
        } else {
            // Case-insensitive substring match: query "GR" keeps "Gram" and "Kilogram".
            units.filter { it.label.lowercase().contains(query.lowercase()) }
        }
        filtered.forEach { unit ->
            val chip = Chip(requireContext(), null)
            chip.text = unit.label
            chip.id = unit.value.hashCode()
            binding.allUnits.addView(chip)
        }
        // Marks the initial unit again after each rebuild, while no listener is attached.
        initial?.let { binding.allUnits.check(it.value.hashCode()) }
        binding.allUnits.setOnCheckedChangeListener(ChipSelectionListener(filtered, this))
    }
}
