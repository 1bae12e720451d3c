/*
 * Copies each checked-state change of a compound button into the view model's isActive value.
 */
package app.delivery2

import android.widget.CompoundButton

class DeliveryToggleListener(val fragment: DeliveryFormFragment): CompoundButton.OnCheckedChangeListener{

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.viewModel.isActive.value = isChecked
    }

}
