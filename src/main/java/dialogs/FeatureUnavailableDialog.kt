/*
 * Bottom sheet telling the user a feature is unavailable, with a button to open the app's store
 * page and a button to close the sheet. onViewCreated is final, so subclasses keep this text and
 * these buttons. setupBottomSheet runs after the buttons are wired.
 */
package dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import extensions.setOnClick as onClick
import app.core.parse.setupBottomSheet
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogFeatureUnavailableBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate

open class FeatureUnavailableDialog : BottomSheetDialogFragment(R.layout.dialog_feature_unavailable) {
    private val binding by ViewBindingDelegate(DialogFeatureUnavailableBinding::class.java, this)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.featureUnavailableTitle.text = getString(R.string.dialog_feature_unavailable_title)
        binding.featureUnavailableDescription.text = getString(R.string.dialog_feature_unavailable_msg)

        // Only the later button's label is set here; the update button keeps its label from the
        // layout.
        binding.btnLater.text = getString(R.string.maybe_later)
        binding.btnUpdate.onClick {
            dismiss()
            // The store link is built from a string resource filled with this package id and
            // opened with ACTION_VIEW. Both buttons call dismiss() first.
            val googlePlayLink = getString(R.string.dralarix_google_play_link, "com.garmevia.dralarix")
            val uri = Uri.parse(googlePlayLink)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        binding.btnLater.onClick {
            dismiss()
        }

        setupBottomSheet(this)
    }
}
