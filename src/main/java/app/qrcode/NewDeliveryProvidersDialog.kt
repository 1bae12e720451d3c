/*
 * Shows a bottom sheet whose btnUpdateAddress button sends an empty result under the
 * "NewDeliveryProviders" key through setFragmentResult and then dismisses the sheet. Once the view
 * is created, the host activity's keyboard is hidden.
 */
package app.qrcode

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.base.setOnDebouncedClickListener as setOnSafeClick
import app.base.hideKeyboard
import app.core.parse.setFragmentResult
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogNewDeliveryProvidersBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate

/**
 * Bottom Sheet Dialog for new delivery providers
 */
class NewDeliveryProvidersDialog : BottomSheetDialogFragment(R.layout.dialog_new_delivery_providers) {

    private val binding by ViewBindingDelegate(DialogNewDeliveryProvidersBinding::class.java, this)

    /**
     * Init view to screen
     * @param view [View]
     * @param savedInstanceState [Bundle]
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnUpdateAddress.setOnSafeClick {
            // The bundle carries no data, so the key alone tells the receiver that the button was
            // tapped.
            setFragmentResult(bundleOf(), this, "NewDeliveryProviders")
            dismiss()
        }

        // This is called on the activity, so a keyboard left open anywhere in the host closes when
        // the sheet's view appears.
        requireActivity().hideKeyboard()
    }
}
