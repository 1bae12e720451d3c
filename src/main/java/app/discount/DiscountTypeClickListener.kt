/*
 * Handles a pick in the type dialog: which indexes typeLabels, the list the rows were built from;
 * the dialog then closes.
 */
package app.discount

import android.content.DialogInterface

class DiscountTypeClickListener(
    private val owner: CreateDiscountFragment
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        val label = owner.viewModel.typeLabels[which]
        owner.viewModel.selectDiscountType(label)
        di.dismiss()
    }
}
