/*
 * A bottom sheet that lists the orderings passed in its arguments and marks the one at the given
 * position as selected. Tapping a row or the reset button sends one ordering back under
 * REQUEST_KEY through setFragmentResult, then dismisses the sheet. ITEMS and POSITION are read
 * lazily from the arguments on first use.
 */
package app.discount.list

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Ordering
import com.garmevia.dralarix.databinding.DialogDiscountSortingBinding
import com.garmevia.dralarix.databinding.ItemSelectBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate
import app.core.parse.setFragmentResult
import app.core.parse.setupBottomSheet

class DiscountSortingDialog : BottomSheetDialogFragment() {

    /**
     * ItemClickListener reads this list by index; if ITEMS is missing, the list is empty.
     */
    val items by lazy {
        requireArguments().getParcelableArrayList<Ordering>(ITEMS) ?: emptyList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.dialog_discount_sorting, container, false)

    private val binding by ViewBindingDelegate(DialogDiscountSortingBinding::class.java, this)

    /**
     * getInt returns 0 when POSITION is missing, so the first row then shows as selected.
     */
    private val position by lazy { requireArguments().getInt(POSITION) }

    /**
     * The click listener is set once per holder in onCreate and looks up the row only when
     * clicked, so it stays correct after rebinding. bindWithPosition compares each row's position
     * with the selected one to choose the icon and the title colour.
     */
    private val adapter by app.core.parse.adapter(
        ItemSelectBinding::inflate,
        onCreate = { holder ->
            root.setOnClickListener(ItemClickListener(this@DiscountSortingDialog, holder))
        },
        bindWithPosition = { ordering: Ordering, pos: Int ->
            title.text = ordering.label
            checkIcon.setImageResource(if (pos == position) R.drawable.ic_circle_radio else R.drawable.ic_circle_blank)
            title.setTextColor(if (pos == position) Color.parseColor("#2979FF") else Color.parseColor("#99000000"))
        },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvDiscountSort.adapter = adapter
        adapter.submitList(items)
        binding.resetBtn.setOnClickListener {
            // Reset sends the first ordering, the list's default, so items must not be empty or first() throws.
            setFragmentResult(bundleOf(SORTING to items.first()), this, REQUEST_KEY)
            dismiss()
        }
        setupBottomSheet(this)
    }

    companion object {
        const val SORTING = "sorting"
        const val ITEMS = "items"
        const val POSITION = "position"
        const val REQUEST_KEY = "DiscountSorting"
    }
}
