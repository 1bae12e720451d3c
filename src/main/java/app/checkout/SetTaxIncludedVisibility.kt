/*
 * Shows the tax-included field for true; for false sets GONE so it takes no space.
 */
package app.checkout

import android.view.View

class SetTaxIncludedVisibility(val form: TaxFormFragment): (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        form.binding.taxIncluded.apply{
            visibility = if(visible) View.VISIBLE else View.GONE
        }
    }
}
