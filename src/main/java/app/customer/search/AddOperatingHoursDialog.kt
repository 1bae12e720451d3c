/*
 * Bottom sheet for finding or adding operating hours by title. Each edit of the title field
 * enables Next when the text is non-empty and writes the text into the view model's search query.
 * Results from searchOperatingHours are cached in operatingHours and shown as dropdown
 * suggestions. HoursItemClickListener maps a picked suggestion back to that cache by position.
 * Next asks the view model to add the title. A true loadingState event closes the sheet, a true
 * sendState event shows an already-exists dialog, and error messages appear as snackbars.
 */
package app.customer.search

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import extensions.setOnClick
import app.base.ViewUtils
import app.base.inputText
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.OperatingHours
import com.garmevia.dralarix.databinding.DialogAddOperatingHoursBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.core.parse.setupKeyboard
import app.base.showKeyboard
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

class AddOperatingHoursDialog : BottomSheetDialogFragment(R.layout.dialog_add_operating_hours) {

    val binding: DialogAddOperatingHoursBinding by ViewBindingDelegate(DialogAddOperatingHoursBinding::class.java, this)

    val viewModel: CustomerSearchViewModel by viewModel()

    /**
     * Holds the list behind the dropdown, so HoursItemClickListener can turn an item position into
     * an entry; the list is empty until the first search result arrives.
     */
    var operatingHours: List<OperatingHours> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        val toolbar = binding.toolbar
        toolbar.setNavigationOnClickListener { dismiss() }
        // If the menu has no help item, findItem returns null and no listener is attached.
        toolbar.menu.findItem(R.id.action_help)?.setOnMenuItemClickListener(HelpMenuClickListener(this))

        val tilTitle = binding.tilTitle
        tilTitle.editText?.doAfterTextChanged { editable ->
            val title: CharSequence = editable.toString()
            // Whitespace-only text still enables Next; the click handler below rejects it.
            binding.btnNext.isEnabled = title.length > 0
            viewModel.searchQuery.value = title.toString()
        }
        tilTitle.editText?.showKeyboard()

        binding.btnNext.setOnClick {
            // Blank titles are dropped, so addOperatingHours only ever gets text with a non-space
            // character.
            val title = binding.tilTitle.inputText().takeIf { it.isNotBlank() }
            if (title != null) {
                viewModel.addOperatingHours(title)
            }
        }

        val editText = binding.editText
        editText.setFilterEnabled(false)
        // The listener keeps this dialog to reach operatingHours and the view model.
        editText.setOnItemClickListener(HoursItemClickListener(this))

        lifecycleScope.launchWhenStarted {
            viewModel.loadingState.collectLatest { event ->
                if (event.getContentIfNotHandled() == true) {
                    dismiss()
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.searchOperatingHours.collectLatest { list ->
                operatingHours = list
                this@AddOperatingHoursDialog.binding.editText.setSimpleItems(
                    operatingHours.map { it.title }.toTypedArray()
                )
                this@AddOperatingHoursDialog.binding.editText.showDropDown()
            }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { event ->
            val message = event.getContentIfNotHandled()
            // A null content means the message was already handled, so no snackbar is shown again.
            if (message != null) {
                ViewUtils.showSnackbar(this, message, R.color.error, R.color.white).show()
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.sendState.collectLatest { event ->
                if (event.getContentIfNotHandled() == true) {
                    // The entered title already exists: tell the user and reopen the suggestions
                    ViewUtils.showDialog(requireContext(),
                        title = getString(R.string.operating_hours_already_exist_title),
                        message = getString(R.string.operating_hours_already_exist_msg),
                        onConfirm = { this@AddOperatingHoursDialog.binding.editText.showDropDown() }
                    )
                }
            }
        }
        // Runs after all listeners and collectors are registered.
        setupKeyboard()
    }
}
