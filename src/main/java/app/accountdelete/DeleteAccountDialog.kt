/*
 * Shows a bottom sheet in which the user picks a reason for deleting the account, may add
 * feedback, and then confirms the deletion. The reasons and their feedback hints arrive in the
 * arguments as two parallel string lists. Picking reason i fills the reason field with reasons[i]
 * and uses feedbacks[i] as the hint of the feedback field. A text watcher enables the delete
 * button only while a reason is set. Confirming closes both dialogs and posts the choice as a
 * fragment result.
 */
package app.accountdelete

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.m0_2
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogDeleteAccountBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.setOnClick as doOnClick
import extensions.text
import app.fragment.factory.IntercomLauncher
import ui.configureInput
import ui.hideKeyboard
import mv.a
import app.core.parse.setFragmentResult
import viewbinding.ViewBindingDelegate

class DeleteAccountDialog : BottomSheetDialogFragment() {

    private val binding by ViewBindingDelegate(DialogDeleteAccountBinding::class.java, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_delete_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            tilReason.editText?.let { editText ->
                editText.doOnClick {
                    // The list is read from the arguments on every tap, so the picker always shows
                    // what was passed in. The handler below indexes the feedback list with the
                    // same position, so that list needs at least as many entries as the reasons
                    // list.
                    val reasons = requireArguments().getStringArrayList(ARG_REASONS).orEmpty()
                    AlertDialog.Builder(editText.context)
                        .setItems(
                            reasons.toTypedArray()
                        ) { dialog, which ->
                            dialog.dismiss()
                            tilReason.text = requireArguments().getStringArrayList(ARG_REASONS).orEmpty()[which]
                            tilFeedback.hint = requireArguments().getStringArrayList(ARG_FEEDBACKS).orEmpty()[which]
                            // A blank hint for a reason hides the feedback field. For example, if
                            // feedbacks[2] is "", choosing reason 2 shows no feedback input.
                            tilFeedback.isVisible =
                                !requireArguments().getStringArrayList(ARG_FEEDBACKS).orEmpty()[which].isBlank()
                            // The feedback is cleared on every new pick, so text typed for one
                            // reason is never sent with another.
                            tilFeedback.text = ""
                        }.show()
                }
                // The field cannot take focus, so a tap opens the picker instead of letting the
                // user type a free-text reason.
                editText.isFocusable = false
            }
            tilReason.configureInput()
            description.doOnClick {
                dismiss()
                val launcher = m0_2.a(this@DeleteAccountDialog)
                    .a(null, IntercomLauncher::class, null) as IntercomLauncher
                IntercomLauncher.startIntercomChat("delete_account")
            }

            tilReason.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val reason = s.toString()
                    // The delete button follows the reason text. It stays disabled until the
                    // picker has filled in a reason.
                    btnDelete.isEnabled = !reason.isBlank()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int) {
                }
            })

            btnDelete.doOnClick {
                // This repeats the watcher's blank check, so the confirm dialog never opens
                // without a reason.
                if (!tilReason.text.isBlank()) {
                    // In this alert the negative button confirms the deletion and the positive
                    // button cancels it. The confirming button is tinted with the error colour
                    // after the alert is shown.
                    AlertDialog.Builder(context)
                        .setTitle(R.string.dialog_account_delete_title)
                        .setMessage(R.string.dialog_account_delete_message)
                        .setNegativeButton(R.string.dialog_account_delete_yes) { dialog, _ ->
                            dialog.dismiss()
                            // Both the alert and the bottom sheet are dismissed before the result
                            // is delivered.
                            dismiss()
                            val confirm = true
                            val reason = tilReason.text
                            val feedback = tilFeedback.text
                            // The result bundle is posted under REQ_DELETE_ACCOUNT, with keys from
                            // Params: CONFIRM is always true, and REASON and FEEDBACK hold the
                            // field texts.
                            setFragmentResult(
                                bundleOf(
                                    Params.CONFIRM to confirm,
                                    Params.REASON to reason,
                                    Params.FEEDBACK to feedback
                                ),
                                this@DeleteAccountDialog,
                                REQ_DELETE_ACCOUNT
                            )
                        }
                        .setPositiveButton(R.string.cancel) { dialog, _ ->
                            dialog.dismiss()
                            dismiss()
                        }.show().getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.error))
                }
            }
        }
        hideKeyboard()
    }

    companion object {
        private const val REQ_DELETE_ACCOUNT = "delete_account"
        private const val ARG_REASONS = "arg_reasons"
        private const val ARG_FEEDBACKS = "arg_feedbacks"
    }

    /**
     * These keys are public so the code that receives the result can read the bundle.
     */
    object Params {
        const val CONFIRM = "confirm"
        const val REASON = "reason"
        const val FEEDBACK = "feedback"
    }
}
