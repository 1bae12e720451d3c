/*
 * Writes the active switch's state into the view model. If the switch is turned on while the group
 * has no products, it sets the state back to false and posts an error dialog event.
 */
package app.crosssell2

import android.widget.CompoundButton
import app.di4.Event
import com.garmevia.dralarix.R

class ActiveCheckListener(private val fragment: CrossSellGroupFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        with(fragment) {
            with(viewModel) {
                isActive.value = isChecked
                // Can't mark a group as active if it has no products
                if (isChecked && viewModel.products.value.isEmpty()) {
                    // The value is set first and then reverted, so collectors may briefly see
                    // true.
                    this.isActive.value = false
                    dialogEvent.value = Event(
                        Pair(
                            viewModel.authRepository.getString(R.string.dialog_oops_title),
                            viewModel.authRepository.getString(R.string.cross_sell_group_one_must_be_active)
                        )
                    )
                }
            }
        }
    }
}
