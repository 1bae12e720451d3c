/*
 * Shows the active state as status text and sets the switch to match. The shared listener is
 * detached during this change so the update is not echoed back into isActiveState.
 */
package app.checkout

import com.garmevia.dralarix.R

class TaxStatusObserver(private val fragment: TaxFormFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.binding.status.text = if (value) fragment.getString(R.string.tax_status_available) else fragment.getString(R.string.tax_status_disabled)
        fragment.binding.statusSwitch.let { sw ->
            sw.setOnCheckedChangeListener(null)
            sw.isChecked = value
            sw.setOnCheckedChangeListener(fragment.switchListener)
        }
    }
}
