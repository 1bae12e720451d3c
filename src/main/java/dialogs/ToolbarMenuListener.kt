/*
 * Any toolbar menu item captures the QR code container from the dialog's window and passes it to
 * ShareQrCodeAction, always reporting the click as handled; the fragment's dialog and window must
 * exist.
 */
package dialogs

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.core.parse.captureAndSave
import com.garmevia.dralarix.databinding.DialogQrCodeBinding

class ToolbarMenuListener(
    private val binding: DialogQrCodeBinding,
    private val fragment: QrCodeDialog,
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        captureAndSave(
            container = binding.container,
            window = fragment.dialog!!.window!!,
            mainLooper = fragment.requireActivity().mainLooper,
            action = ShareQrCodeAction(fragment),
        )
        return true
    }
}
