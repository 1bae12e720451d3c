/*
 * A bottom sheet that shows the view model's message and resends the verification link. Its
 * description follows messageFlow for as long as the view lives. The resend button makes one call
 * to the store repository and then closes the sheet.
 */
package app.verifyemail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.delivery4.StoreRepository
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogPushNotificationVerifyEmailBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks the merchant to confirm the store's e-mail (the CONFIRM_EMAIL push and the verify-email
 * screen): shows the address the link went to and resends the link.
 */
class VerifyEmailBottomSheet : BottomSheetDialogFragment(R.layout.dialog_push_notification_verify_email) {

    private val viewModel: VerifyEmailViewModel by viewModel()
    private val storeRepository: StoreRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogPushNotificationVerifyEmailBinding.bind(view)

        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed
        // and a new view starts its own collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageFlow.collect { binding.tvDescription.text = it }
        }
        binding.btnResend.setOnClickListener {
            // The button is disabled before the call starts, so further taps start no second
            // request while it runs.
            binding.btnResend.isEnabled = false
            // This runs in the fragment's scope rather than the view's, and dismiss happens only
            // after verifyResponse returns.
            lifecycleScope.launch {
                storeRepository.verifyResponse()
                dismiss()
            }
        }
    }
}
