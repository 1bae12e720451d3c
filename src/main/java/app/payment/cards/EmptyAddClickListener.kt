/*
 * Wires the empty-state add button to the printer list's add-printer action.
 */
package app.payment.cards

import android.view.View

class EmptyAddClickListener(private val fragment: PrinterListFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.addPrinter()
    }

}
