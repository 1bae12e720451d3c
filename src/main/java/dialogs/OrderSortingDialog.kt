/*
 * Shows sort orderings in a bottom sheet with one row marked as chosen. newInstance packs the
 * items, the selected label and a position into the arguments, and the lazy properties read them
 * back on first access. The adapter draws each row's radio icon and title colour by comparing its
 * position with selectedIndex. Row taps go to SortItemClickListener. The reset button goes to
 * ActionClickListener2 with kind 0, which posts items[position] under "selected" with request key
 * "Sorting" and dismisses the sheet.
 */
package dialogs

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Ordering
import com.garmevia.dralarix.databinding.DialogOrderSortingBinding
import com.garmevia.dralarix.databinding.ItemSelectBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.core.parse.adapter
import app.core.parse.FragmentUtils
import viewbinding.ViewBindingDelegate

/**
 * Order sorting dialog
 */
class OrderSortingDialog : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(position: Int, selected: String?, items: List<Ordering>) =
            OrderSortingDialog().apply {
                arguments = bundleOf(
                    "items" to ArrayList(items),
                    "selected" to selected,
                    "position" to position
                )
            }
    }

    /**
     * This is public because ActionClickListener2 reads items and position to build the reset
     * result.
     */
    val items: List<Ordering> by lazy {
        requireArguments().getParcelableArrayList("items") ?: emptyList()
    }
    /**
     * A missing or null label becomes an empty string.
     */
    val selectedLabel: String by lazy {
        requireArguments().getString("selected") ?: ""
    }
    /**
     * ActionClickListener2 uses this value as an index into items, so it needs to lie within the
     * list's range.
     */
    val position: Int by lazy {
        requireArguments().getInt("position", 3)
    }

    private val binding by ViewBindingDelegate(DialogOrderSortingBinding::class.java, this)

    /**
     * Rows are compared with selectedIndex, which is lazy. It is computed at the first bind and
     * then stays fixed for the dialog's lifetime.
     */
    private val adapter by adapter(
        ItemSelectBinding::inflate,
        bindWithPosition = { ordering: Ordering, position ->
            title.text = ordering.label
            checkIcon.setImageResource(
                if (position == selectedIndex) R.drawable.ic_circle_radio
                else R.drawable.ic_circle_blank
            )
            title.setTextColor(
                if (position == selectedIndex) Color.parseColor("#2979FF")
                else Color.parseColor("#99000000")
            )
        },
        onCreate = { holder ->
            root.setOnClickListener(SortItemClickListener(this@OrderSortingDialog, holder))
        }
    )

    /**
     * indexOfFirst returns -1 when no item matches. takeIf turns that into null, and the elvis
     * operator falls back to the first row. For example, with items [a, b, c] and no match, row 0
     * is highlighted.
     */
    private val selectedIndex: Int by lazy {
        items.indexOfFirst(SelectedValueMatcher(this)).takeIf { it >= 0 } ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_order_sorting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            recyclerView.adapter = adapter
            adapter.submitList(items)
            // Kind 0 selects the sorting-result branch of ActionClickListener2.
            resetBtn.setOnClickListener(ActionClickListener2(this@OrderSortingDialog, 0))
        }

        // This is called only after the list is attached and filled.
        FragmentUtils.expandBottomSheet(this)
    }
}
