/*
 * Bottom sheet for editing an order note. It opens with the current note under the "text" argument
 * and shows it in an editable field. On Done it posts the edited text under "note" with the result
 * key "OrderNote", then dismisses.
 */
package app.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base.hideKeyboard
import app.base.showKeyboard
import app.core.parse.setFragmentResult
import app.base.setOnDebouncedClickListener as setSafeClickListener
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogOrderNoteBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate

class OrderNoteDialog : BottomSheetDialogFragment() {

    private val binding by ViewBindingDelegate(DialogOrderNoteBinding::class.java, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_order_note, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(BottomSheetClickListener(this))

        // A missing argument gives an empty field instead of a crash.
        val text = requireArguments().getString("text") ?: ""

        binding.etNote.setText(text)
        binding.etNote.showKeyboard()
        binding.done.setSafeClickListener {
            // The text is read when Done is tapped, so the result holds what the user typed,
            // including an empty note.
            val note = binding.etNote.text.toString()
            setFragmentResult(
                bundleOf("note" to note),
                this@OrderNoteDialog,
                "OrderNote"
            )
            // Dismissal happens only after the result is posted, so the bundle goes out before the
            // sheet closes.
            dismiss()
        }
        view.hideKeyboard()
    }

    companion object {
        /** The note editor opened on [text]. */
        fun newInstance(text: String) = OrderNoteDialog().apply { arguments = bundleOf("text" to text) }
    }
}
