/*
 * Lets the user pick one weight unit from chips, with a search field that narrows the chips by
 * label. The units and an optional initial unit come from arguments set by create. The chosen unit
 * goes out through the onUnitSelected callback, which a caller sets on the instance. filterChips
 * rebuilds the chip group on every text change and attaches a UnitChipListener that holds only the
 * units shown.
 */
package productunit2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.WeightUnit
import com.garmevia.dralarix.databinding.DialogProductUnitBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import viewbinding.ViewBindingDelegate
import p3.c_2

class ProductUnitDialog : BottomSheetDialogFragment() {

    private val units by lazy { requireArguments().getParcelableArrayList<WeightUnit>(
        "units") ?: emptyList() }

    private val initialUnit by lazy {
        requireArguments().getParcelable<WeightUnit>(
        "initial") }

    /**
     * This stays null unless the caller sets it; while it is null, a selection only dismisses the
     * dialog.
     */
    var onUnitSelected: ((WeightUnit) -> Unit)? = null

    private val bindingDelegate = ViewBindingDelegate(
    DialogProductUnitBinding::class.java, this)

    private val binding by bindingDelegate

    companion object Factory {

        fun create(
            units: List<WeightUnit>,
            initial: WeightUnit?
        ): ProductUnitDialog {

            val dialog = ProductUnitDialog()
            dialog.arguments = c_2.b(
                "units" to ArrayList(units),
                "initial" to initial,
            )
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.dialog_product_unit, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(view, savedInstanceState)

        filterChips("")

        binding.search.setOnTextChange { filterChips(it) }
    }

    private fun filterChips(s: String) {

        binding.allUnits.removeAllViews()
        // The listener is detached before rebuilding and checking the initial chip, because that
        // check would otherwise reach UnitChipListener, which dismisses the dialog.
        binding.allUnits.setOnCheckedStateChangeListener(null)

        // A blank query, including one of only spaces, shows every unit. Otherwise matching is a
        // case-insensitive substring test, so "KG" keeps a unit labelled "kg".
        val filtered = if (s.isBlank())
            units
        else
            units.filter {
                it.label
                    .lowercase()
                    .contains(s.lowercase())
            }

        // chip ids are the hash codes of the unit values
        filtered.forEach {
            binding.allUnits.addView(Chip(requireContext(), null).apply {
                text = it.label
                // Units whose values share a hash code get the same id, and the listener then
                // resolves that id to the first such unit in the list.
                id = it.value.hashCode()
            })
        }

        initialUnit?.let {

            binding.allUnits
                .check(it.value.hashCode())
        }

        binding.allUnits
            .setOnCheckedStateChangeListener(
                UnitChipListener(filtered, this)
            )
    }
}
