package ui.tax

import android.view.View
import app.base.AppViewModel
import com.garmevia.dralarix.data.model.ChargeType

/**
 * The tax type screen: each card opens an empty charge form of its type.
 */
class TaxTypeViewModel : AppViewModel() {
    fun addTax(view: View?) {
        productRepository.navigateTo(userRepository.store.taxes.taxForm(null, ChargeType.TAX))
    }

    fun addFee(view: View?) {
        productRepository.navigateTo(userRepository.store.taxes.taxForm(null, ChargeType.FEE))
    }
}
