/*
 * Passes each user toggle of a row's switch to the adapter's onActiveChanged callback, together
 * with the discount that row was bound to.
 */
package app.discount.list

import android.widget.CompoundButton
import com.garmevia.dralarix.data.model.Discount

/**
 * Listener for discount item active switch toggle
 */
class DiscountSwitchListener(
    private val adapter: DiscountAdapter,
    private val discount: Discount,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        view: CompoundButton?,
        isChecked: Boolean
    ) {
        // Nothing happens while onActiveChanged is null.
        adapter.onActiveChanged?.also {
            it.invoke(discount, isChecked)
        }
    }
}
