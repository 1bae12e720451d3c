/*
 * Shows the fulfillment types field for true and sets it to GONE, freeing its space, for false.
 */
package app.checkout

import android.view.View

class SetFulfillmentTypesVisibility(val form: TaxFormFragment): (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        form.binding.fulfillmentTypes.apply{
            visibility = if(visible) View.VISIBLE else View.GONE
        }
    }
}
