/*
 * Handles a tap on one image row in VariantImageDialog.
 */
package app.fenveno

import app.core.parse.setFragmentResult
import com.garmevia.dralarix.data.model.Product.Image

internal class VariantImageClickAction(
    private val image: Image,
    private val dialog: VariantImageDialog
) : () -> Unit {

    override fun invoke() {
        // The id-0 placeholder asks for a new image through the VariantImage fragment result and
        // closes the dialog.
        if (image.id == 0L) {
            setFragmentResult(androidx.core.os.bundleOf("add_new_image" to true), dialog, "VariantImage")
            dialog.dismiss()
        } else {
            // For a real image, both the tapped row and the previously selected row are redrawn so
            // the selection mark moves. The old row is skipped when nothing was selected, since
            // indexOf gives -1.
            dialog.adapterLazy.value.notifyItemChanged(dialog.imagesLazy.value.indexOf(image))
            val images: List<Image?> = dialog.imagesLazy.value
            images.indexOf(dialog.selectedImage).takeIf { it >= 0 }?.let { selectedIndex ->
                (dialog).adapterLazy.value.notifyItemChanged(selectedIndex)
            }
            (dialog).selectedImage = image
        }
    }
}
