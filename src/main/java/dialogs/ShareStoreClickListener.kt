/*
 * Opens EditShareTextDialog as a child of the share dialog, with the default share text under
 * "default". Its confirmation is routed to ShareStoreDialog.TextSetter with the same binding.
 */
package dialogs

import android.view.View
import com.garmevia.dralarix.databinding.DialogShareStoreBinding
import app.shop.EditShareTextDialog

class ShareStoreClickListener(
    private val shareDialog: ShareStoreDialog,
    private val binding: DialogShareStoreBinding,
): View.OnClickListener {
    override fun onClick(view: View?) {
        val defaultHtml: String = androidx.lifecycle.m0_2.a(shareDialog)
            .get(String::class, kv.b_2("shop_share_text_html"), null)
        val dialog = EditShareTextDialog().apply {
            arguments = p3.c_2.b(
                "default" to defaultHtml
            )
            onConfirm = ShareStoreDialog.TextSetter(shareDialog, this@ShareStoreClickListener.binding)
        }
        // Showing it through the child fragment manager ties the editor's lifetime to the share
        // dialog.
        dialog.show(
            shareDialog.childFragmentManager,
            null
        )
    }
}
