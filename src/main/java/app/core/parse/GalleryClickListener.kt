/*
 * Click handler that runs the gallery callback and then dismisses the dialog it was given.
 */
package app.core.parse

import android.app.AlertDialog
import android.view.View

class GalleryClickListener(
    private val onGalleryClick: () -> Unit,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        onGalleryClick()
        dialog.dismiss()
    }
}
