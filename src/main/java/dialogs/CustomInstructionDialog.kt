/*
 * Bottom-sheet dialog that edits one text instruction and hands it back to its caller as a
 * fragment result. Arguments give the starting text ("arg_initial") and whether text is required
 * ("arg_is_inst_req"). Subclasses give the title and choose whether the toolbar or the bottom
 * button offers Done. Each text change re-checks both Done buttons, and either button sends the
 * text under key "instruction" with request key "instruction_dialog", then dismisses.
 */
package dialogs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import extensions.setOnClick as setClickAction
import app.core.parse.FragmentUtils
import app.base.showKeyboard as focusInput
import app.core.parse.setFragmentResult
import com.garmevia.dralarix.databinding.DialogCustomInstructionBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate
import kotlin.Pair
import bundles.BundleFactory

abstract class CustomInstructionDialog() : BottomSheetDialogFragment(com.garmevia.dralarix.R.layout.dialog_custom_instruction) {

    abstract fun showsToolbarDone(): Boolean

    val binding: DialogCustomInstructionBinding by ViewBindingDelegate(DialogCustomInstructionBinding::class.java, this)
    abstract fun getTitle(): String

    /**
     * Both Done buttons share this lambda, so they send the same result; the text is read when a
     * button is clicked, not when the lambda is created.
     */
    private val doneAction: () -> Unit = {
        setFragmentResult(BundleFactory.bundleOf(Pair("instruction", binding.instruction.text.toString())), this, "instruction_dialog")
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(DialogClickListener(this, 0))
        binding.toolbar.title = getTitle()

        // A missing arg_initial gives an empty field. The cursor then goes to the end of the
        // initial text, for example after 5 characters for "hello", or to 0 when the argument is
        // absent.
        binding.instruction.setText(requireArguments().getString("arg_initial") ?: "")
        binding.instruction.focusInput()
        binding.instruction.setSelection(requireArguments().getString("arg_initial")?.length ?: 0)

        binding.instruction.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateDoneButton(s.toString())
            }
        })

        // The watcher is added after setText, so it did not fire for the initial text; this call
        // sets the starting enabled state.
        updateDoneButton(requireArguments().getString("arg_initial") ?: "")

        binding.btnDone.setClickAction(doneAction)
        binding.toolbarDone.setClickAction(doneAction)

        if (showsToolbarDone()) {
            binding.btnDone.visibility = View.GONE
            binding.toolbarDone.visibility = View.VISIBLE
        } else {
            binding.btnDone.visibility = View.VISIBLE
            binding.toolbarDone.visibility = View.GONE
        }
        FragmentUtils.expandBottomSheet(this)
    }

    // Done is enabled when the instruction is optional or the text is not blank
    fun updateDoneButton(s: String) {
        val isOptional = !requireArguments().getBoolean("arg_is_inst_req")
        val hasValidText = requireArguments().getBoolean("arg_is_inst_req") && !s.isBlank()
        // For example, with arg_is_inst_req true and "   " typed, isOptional is false and
        // hasValidText is false, so both buttons are disabled.
        val enabled = isOptional || hasValidText

        binding.apply {
            btnDone.isEnabled = enabled
            toolbarDone.isEnabled = enabled
        }
    }
}
