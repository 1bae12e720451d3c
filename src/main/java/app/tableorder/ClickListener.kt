package app.tableorder

import android.view.View

/**
 * Shared click handler: type 0 closes the table edit dialog, any other type handles a player settings row
 */
class ClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Type 0 expects a TableEditFragment target. Any other type casts target as below and
            // throws ClassCastException if it does not match.
            0 -> (target as TableEditFragment).dismiss()
            else -> {
                val holder = target as com.google.android.exoplayer2.ui.d_2.f_2
                val adapterPosition = holder.adapterPosition
                val dialog = holder.`this$0`
                val anchorView = dialog.S
                // Rows 0 and 1 call e with different fields. Any other position dismisses D.
                when (adapterPosition) {
                    0 -> dialog.e(dialog.z, anchorView)
                    1 -> dialog.e(dialog.B, anchorView)
                    else -> dialog.D.dismiss()
                }
            }
        }
    }
}
