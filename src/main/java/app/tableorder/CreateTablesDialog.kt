/*
 * Bottom sheet where the user picks how many tables to create and returns that number to its
 * parent as a "count" result under the "CreateTables" key, then closes.
 */
package app.tableorder

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.base.ViewUtils
import app.base.setOnDebouncedClickListener
import app.core.parse.setFragmentResult
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogCreateTablesBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate

/**
 * Dialog to create tables
 */
class CreateTablesDialog : BottomSheetDialogFragment(R.layout.dialog_create_tables) {

    val binding by ViewBindingDelegate(DialogCreateTablesBinding::class.java, this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Building the sheet here with the fragment's theme lets its behavior be set before it is
        // shown.
        val dialog = BottomSheetDialog(requireContext(), theme)
        val behavior = dialog.behavior
        // Opening expanded shows the whole sheet at once rather than a collapsed peek.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tableQuantity.apply {
            // The picker allows 1 through 40 tables and starts at 1, so the lowest choice is a
            // single table.
            max = 40
            min = 1
            setValue(1)
        }

        // Reads the picker's value at tap time, so whatever the user last set is what the parent
        // receives.
        binding.btnEnable.setOnDebouncedClickListener {
            setFragmentResult(
                bundleOf("count" to binding.tableQuantity.getValue()),
                this@CreateTablesDialog,
                "CreateTables"
            )
            dismiss()
        }
    }
}
