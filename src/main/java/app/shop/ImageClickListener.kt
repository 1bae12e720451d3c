/*
 * Click listener that ignores the clicked view and calls the adapter's onImageClick.
 */
package app.shop

import android.view.View

class ImageClickListener(
    private val adapter: SelectedImageAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onImageClick()
    }
}
