/*
 * Maps the tapped row index back into the typeLabels list the dialog was built from, selects that
 * type, then closes the dialog.
 */
package app.discount

import android.content.DialogInterface

class ItemSelectListener(private val fragment: DiscountDetailsFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.selectDiscountType(fragment.viewModel.typeLabels[which])
        dialog.dismiss()
    }
}
