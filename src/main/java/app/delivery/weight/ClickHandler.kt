package app.delivery.weight

import android.view.View

// Shared click listener; type 0 closes the weight dialog, any other type does nothing.
class ClickHandler(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // The cast requires target to be a DeliveryVariantWeightDialog whenever type is 0.
            0 -> (target as DeliveryVariantWeightDialog).dismiss()
            else -> Unit
        }
    }
}
