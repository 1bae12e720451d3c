package app.dialogs

import android.view.View

class ActionClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    /**
     * kind 0 requires a HideAndOutOfStockDialog target; a mismatch fails the cast. (The other kind
     * was MaterialDatePicker's own header-toggle listener, which the library keeps itself.)
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as HideAndOutOfStockDialog).let { dialog ->
                    dialog.onOutOfStock()
                    dialog.dismiss()
                }
            }
        }
    }
}
