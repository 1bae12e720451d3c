/*
 * Handles the gallery toolbar menu, acting on the image on the pager's current page and then
 * closing the dialog.
 */
package gallery

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogProductGalleryBinding

class MenuClickListener(
    private val binding: DialogProductGalleryBinding,
    private val dialog: GalleryDialog,
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val pager = binding.viewPager
        when (item.itemId) {
            R.id.set_as_primary -> {
                // Move current image to first position as primary image
                val vm = dialog.viewModel!!
                val images = dialog.images!!
                val currentItem = images[pager.currentItem]
                val savedImages = vm.images
                val index = savedImages.indexOf(currentItem)
                // Only moves an image that is in the list and not already first: [a, b, c] with b
                // shown becomes [b, a, c]. Otherwise nothing changes, but the callback still runs.
                if (index > 0) {
                    savedImages.remove(currentItem)
                    savedImages.add(0, currentItem)
                    val liveData = vm.imageList
                    // A new list copy is posted so observers see a fresh value.
                    liveData.value = savedImages.toList()
                }
                dialog.onPrimaryChanged()
                dialog.dismiss()
            }

            R.id.delete -> {
                // Delete current image:
                val vm = dialog.viewModel!!
                val images = dialog.images!!
                val imageFile = images[pager.currentItem]
                vm.removeImage(imageFile)
                dialog.dismiss()
            }
        }
        // Every item, including unknown ids, is reported as handled.
        return true
    }
}
