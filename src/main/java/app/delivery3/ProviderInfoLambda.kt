/*
 * Opens the provider information dialog when invoked, building its title, text and both lists from
 * the provider's optional description.
 */
package app.delivery3

import com.garmevia.dralarix.data.model.SDeliveryProvider as DeliveryProvider
import infodialog.DeliveryInfoDialog

class ProviderInfoLambda(private val data: DeliveryProvider, private val fragment: DeliveryListFragment) : Function0<Unit> {
    override fun invoke() {
        // A missing description gives an empty title, empty text and empty lists, so the dialog is
        // created either way.
        val title = data.description?.title ?: ""
        val desc = data.description?.description ?: ""
        val greenList = data.description?.checkboxArray ?: emptyList()
        val redList = data.description?.grayboxArray ?: emptyList()
        // Shown through the fragment's child fragment manager under the provider_info tag.
        DeliveryInfoDialog.create(
            title = title,
            description = desc,
            checkboxArray = greenList,
            grayboxArray = redList
        ).show(fragment.childFragmentManager, "provider_info")
    }
}
