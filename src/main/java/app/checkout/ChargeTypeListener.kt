package app.checkout

import android.content.DialogInterface
import com.garmevia.dralarix.data.model.DiscountType

/**
 * Dialog action listener for choosing the tax/fee amount type. Maps the
 * chosen option to fixed (first option) or percent and pushes it to the view model.
 */
class ChargeTypeListener(private val fragment: TaxFormFragment) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        val viewModel = fragment.viewModel
        // i indexes the same applyTypeOptions list that the dialog displayed.
        val selected = viewModel.applyTypeOptions[i]
        val type =
            if (selected == viewModel.applyTypeOptions.first()) DiscountType.FIXED else DiscountType.PERCENT
        viewModel.applyTypeState.value = type
        di.dismiss()
    }
}
