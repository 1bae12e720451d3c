/*
 * On a dialog click, hands the captured image to the fragment's view model selectImage, ignores
 * the clicked index, then dismisses the dialog.
 */
package app.productedit

import android.content.DialogInterface
import app.product.ImageFile

class ItemSelectClickListener(
    private val fragment: ProductEditFragment,
    private val item: ImageFile,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        fragment.viewModel.selectImage(item)
        di.dismiss()
    }
}
