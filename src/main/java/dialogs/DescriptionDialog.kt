/*
 * Bottom sheet that edits a description in an Aztec visual editor, starting from the "initial"
 * HTML. The formatting toolbar is shown only when "rich_text" is true. Done sends the text back as
 * a fragment result under "description_dialog" and closes. The navigation button closes without
 * sending a result.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import extensions.setOnClick
import app.core.parse.configureToolbar
import app.core.parse.setFragmentResult
import app.core.parse.setupBottomSheet
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogDescriptionBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.wordpress.aztec.source.Format
import viewbinding.ViewBindingDelegate

class DescriptionDialog : BottomSheetDialogFragment() {

    private val binding by ViewBindingDelegate(DialogDescriptionBinding::class.java, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.dialog_description, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Action code 0 makes ActionClickListener cast this fragment to DescriptionDialog and
        // dismiss it.
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 0))
        val visual = binding.visual
        visual.isInCalypsoMode = false
        // A null or missing initial value loads an empty editor.
        visual.fromHtml(requireArguments().getString("initial") ?: "", true)
        visual.setShowSoftInputOnFocus(true)
        visual.requestFocus()
        val toolbar = binding.aztecToolbar
        visual.setToolbar(toolbar)
        // When rich text is off, the toolbar stays attached to the editor but is hidden.
        toolbar.visibility = if (requireArguments().getBoolean("rich_text")) View.VISIBLE else View.GONE
        configureToolbar(visual, toolbar)
        binding.done.setOnClick {
            // Rich text returns HTML built from the editor content. Plain mode returns the
            // editor's raw text.
            val description = if (requireArguments().getBoolean("rich_text")) {
                val html = binding.visual.toHtml(binding.visual.text!!, false)
                Format.removeSourceEditorFormatting(if (binding.visual.isInCalypsoMode) Format.removeSourceEditorFormatting(html, true) else html, binding.visual.isInCalypsoMode)
            } else binding.visual.text.toString()
            // The listener receives the text under the bundle key "description".
            setFragmentResult(bundleOf("description" to description), this, "description_dialog")
            dismiss()
        }
        setupBottomSheet(this)
    }

    companion object {
        /**
         * A null initial value is allowed, and the editor then opens empty.
         */
        fun newInstance(initial: String?, richText: Boolean) = DescriptionDialog().apply {
            arguments = bundleOf("initial" to initial, "rich_text" to richText)
        }
    }
}
