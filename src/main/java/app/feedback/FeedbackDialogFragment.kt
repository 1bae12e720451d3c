package app.feedback

import android.os.Bundle
import android.view.View
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogFeedbackBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks the merchant what needs work (opened from the congrats dialog and the account screen).
 * Once the feedback is sent the dialog closes and [onRateAppRequested] runs.
 */
class FeedbackDialogFragment : BottomSheetDialogFragment(R.layout.dialog_feedback) {

    private val viewModel: FeedbackViewModel by viewModel()

    /** Set by the activity to open the rate-app dialog after the feedback is sent. */
    var onRateAppRequested: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogFeedbackBinding.bind(view)

        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnSubmit.setOnClickListener {
            val text = binding.inputText.text.toString().trim()
            // An empty text is not sent.
            if (text.isNotEmpty()) {
                binding.btnSubmit.isEnabled = false
                viewModel.submit(text)
            }
        }
        viewModel.sent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { ok ->
                binding.btnSubmit.isEnabled = true
                if (ok) {
                    dismiss()
                    onRateAppRequested?.invoke()
                }
            }
        }
    }
}
