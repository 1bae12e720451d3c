package app.dialogs

import android.view.View
import com.google.android.material.datepicker.v_2

class ActionClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    /**
     * kind 0 requires a HideAndOutOfStockDialog target and any other kind a v_2 builder; a
     * mismatch fails the cast.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as HideAndOutOfStockDialog).let { dialog ->
                    dialog.onOutOfStock()
                    dialog.dismiss()
                }
            }
            else -> {
                // Switches the picker between its two input modes
                (target as v_2<*>).let { builder ->
                    builder.j0.isEnabled = builder.p().K()
                    builder.h0.toggle()
                    // W flips 0 to 1 and 1 to 0; any other value becomes 0.
                    builder.W = if (builder.W == 1) 0 else 1
                    builder.u(builder.h0)
                    builder.t()
                }
            }
        }
    }
}
