/*
 * Click handler that runs the camera callback and then dismisses the dialog it was given.
 */
package app.core.parse

import android.app.AlertDialog
import android.view.View

class CameraClickListener(
    private val onCameraClick: () -> Unit,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        onCameraClick()
        dialog.dismiss()
    }
}
