/*
 * Routes a click to one of two fragment actions, chosen by the constructor's action code.
 */
package app.order

import android.view.View
import androidx.fragment.app.Fragment
import app.tableorder.TableOrderingFragment

class ButtonClickListener(private val target: Fragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Action 0 expects an OrderProductDialogFragment target, others a TableOrderingFragment; a
        // mismatch throws ClassCastException.
        when (action) {
            0 -> (target as OrderProductDialogFragment).j(false, false)
            else -> (target as TableOrderingFragment).viewModel.execute()
        }
    }
}
