package app.delivery.weight

import android.view.View

// Shared click listener; type 0 closes the weight dialog, any other type forwards to the player UI.
class ClickHandler(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // The cast requires target to be a DeliveryVariantWeightDialog whenever type is 0.
            0 -> (target as DeliveryVariantWeightDialog).p()
            else -> com.google.android.exoplayer2.ui.d_2.a(target as com.google.android.exoplayer2.ui.d_2)
        }
    }
}
