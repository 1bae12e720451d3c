/*
 * A bottom sheet that adds or edits one table and hands it back through a fragment result. The
 * optional table argument picks the mode. When a table is present, the fields are prefilled, a
 * delete menu appears and the result key is "update". When it is absent, the key is "add". The
 * save button stays enabled only while the title is non-empty. Saving posts the collected table
 * under TABLE_REQUEST_KEY and then dismisses the sheet.
 */
package app.tableorder

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.inputText
import app.base.setInputText
import extensions.setOnClick
import app.core.parse.FragmentUtils
import app.core.parse.setFragmentResult
import bundles.BundleFactory
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.TableOrdering.Table
import com.garmevia.dralarix.databinding.FragmentTableBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import util.StringUtils
import viewbinding.ViewBindingDelegate

class TableEditFragment : BottomSheetDialogFragment() {

    val binding by ViewBindingDelegate(FragmentTableBinding::class.java, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_table, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.apply {
            setNavigationOnClickListener {
                this@TableEditFragment.dismiss()
            }

            // Only an existing table can be deleted, so a new table gets no delete menu.
            if (tableArg != null) inflateMenu(R.menu.menu_delete)

            setOnMenuItemClickListener(ToolbarMenuListener(this@TableEditFragment))
        }

        binding.apply {
            tableArg?.let { table ->
                titleInput.setInputText(table.name)
                statusSwitch.isChecked = table.isActive
                // Bundle.getBoolean yields false for a missing key, so the switch stays disabled
                // unless the flag was set true.
                statusSwitch.isEnabled = arguments?.getBoolean(DELETE_DISABLE_FLAG) ?: throw NullPointerException("isLastTable should not be null")
                saveButton.isEnabled = !StringUtils.isEmpty(table.name)
            }
        }

        // Re-checks the save button after each edit, because clearing the title must block saving.
        // Only the final text matters here, so the other two callbacks are empty.
        binding.titleInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                binding.saveButton.isEnabled = !StringUtils.isEmpty(text)
            }
        })

        // Runs only while the button is enabled, which means the title is non-empty at this point.
        binding.saveButton.setOnClick {
            // The result key tells whether the table is new ("add") or edited ("update")
            setFragmentResult(BundleFactory.bundleOf((if (tableArg == null) "add" else "update") to collectTable()), this@TableEditFragment, TABLE_REQUEST_KEY)
            dismiss()
        }

        FragmentUtils.expandBottomSheet(this)
    }

    /**
     * Builds the table from the title and switch as they stand when save is pressed.
     */
    fun collectTable(): Table {
        val title = binding.titleInput.inputText()
        val isActive = binding.statusSwitch.isChecked

        // Edits keep the original's other fields through copy. A new table gets an empty code and
        // an empty link.
        return tableArg?.copy(name = title, isActive = isActive) ?: Table(code = "", name = title, isActive = isActive, link = "")
    }

    /**
     * This is read from the arguments on each access, under the same key as TABLE_ARG. A null
     * value means add mode.
     */
    val tableArg: Table?
        get() = arguments?.getParcelable("table_arg")

    companion object {
        const val TABLE_ARG = "table_arg"
        const val IS_LAST_TABLE_ARG = "is_last_table_arg"
        const val TABLE_REQUEST_KEY = "TableOrdering"
        const val DELETE_DISABLE_FLAG = "can_disable_table"

        // Packs all three values into the arguments. Pass null as the table to open the sheet for
        // a new table.
        fun newInstance(table: Table?, isLastTable: Boolean, canDisableTable: Boolean) = TableEditFragment().apply {
            arguments = BundleFactory.bundleOf(TABLE_ARG to table, IS_LAST_TABLE_ARG to isLastTable, DELETE_DISABLE_FLAG to canDisableTable)
        }
    }
}
