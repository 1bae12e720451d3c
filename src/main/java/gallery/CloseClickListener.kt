/*
 * Dismisses the gallery dialog it was given whenever its view is clicked.
 */
package gallery

import android.view.View

class CloseClickListener(
    private val dialog: GalleryDialog,
) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
