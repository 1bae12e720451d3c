package app.productedit

/**
 * Handler for updating the selected images list in the photo picker.
 */
class ListUpdateHandler(private val fragment: ProductEditFragment) : (List<app.base.MediaInfo>) -> Unit {
    override fun invoke(photos: List<app.base.MediaInfo>) {
        fragment.photoPicker.submitList(photos)
        // The scroll runs only when exactly two photos are submitted.
        if (photos.size == 2) {
            // Posting defers the scroll until after this call returns.
            fragment.binding.selectedImages.post(
                ScrollToStartTask(fragment)
            )
        }
    }
}
