/*
 * Shows a bottom sheet where the user types a modifier group title. Each edit goes to the view
 * model's searchQuery, and each filteredGroups emission comes back as both the dropdown's items
 * and the modifierGroups list. Pressing next with a non-blank title runs LoadModifierGroup in the
 * view model's scope. Picking a suggestion is handled by ModifierGroupItemClickListener, which
 * reads modifierGroups by position. While the sheet is started, a true loadingState event
 * dismisses it, a true saveSuccess event opens an "already exists" dialog, and errorMessage events
 * show a snackbar.
 */
package app.modifiers

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.ViewUtils
import app.base.inputText
import app.base.setOnDebouncedClickListener as setOnSingleClickListener
import app.core.parse.setupBottomSheet
import app.base.showKeyboard
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.ModifierGroup
import com.garmevia.dralarix.databinding.DialogAddModifierGroupBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewbinding.ViewBindingDelegate

/**
 * Dialog for adding a new modifier group to a product.
 *
 * Displays an input field for the modifier group title and provides dropdown suggestions
 * based on existing modifier groups. Handles keyboard focus and save actions.
 */
class AddModifierGroupDialog : BottomSheetDialogFragment() {

    /**
     * The view model is built from the product name and group list read lazily from the arguments
     * set by newInstance; requireArguments throws if none were set.
     */
    val viewModel: ModifierGroupViewModel by viewModel {
        parametersOf(productNameArg, modifierGroupsArg)
    }

    /**
     * Kept in the same order as the dropdown's items so that ModifierGroupItemClickListener can
     * turn a clicked position back into a group; replaced on every filteredGroups emission.
     */
    var modifierGroups: List<ModifierGroup> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_add_modifier_group, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Setup close button
            toolbar.setOnClickListener(DismissClickListener(this@AddModifierGroupDialog))

            // Input listener - enables button and updates query
            titleLayout.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val query = s.toString()
                    // An empty field disables next, but a field of only spaces still enables it;
                    // the click handler then does nothing because it checks isBlank.
                    nextButton.isEnabled = query.isNotEmpty()
                    // Every edit is pushed as the search query, including clearing the field to an
                    // empty string, and this drives the filteredGroups collector below.
                    viewModel.searchQuery.value = query
                }
            })

            // Show keyboard
            titleLayout.editText?.let { it.showKeyboard() }

            // Save action
            nextButton.setOnSingleClickListener {
                // A blank title gives null, so the click launches nothing.
                val title = titleLayout.inputText().takeIf { !it.isBlank() }

                title?.let {
                    // Launched in the view model's scope rather than the fragment's, so it is tied
                    // to the view model's lifetime and not to this view's.
                    viewModel.viewModelScope.launch {
                        LoadModifierGroup(viewModel, it).execute()
                    }
                }
            }

            // Suggestions setup
            editText.apply {
                setFilterEnabled(false)
                setOnItemClickListener(ModifierGroupItemClickListener(this@AddModifierGroupDialog))
            }

            // Dismiss once the loading state reports true
            lifecycleScope.launchWhenStarted {
                // Only a true content value dismisses; false, null or an already handled event
                // leaves the sheet open.
                viewModel.loadingState.collectLatest { event ->
                    if (event.getContentIfNotHandled() == true) dismiss()
                }
            }

            // Observe filtered groups
            lifecycleScope.launchWhenStarted {
                viewModel.filteredGroups.collectLatest { groups ->
                    modifierGroups = groups
                    // Titles keep the order of modifierGroups, so dropdown position 2 maps to
                    // modifierGroups[2] in the item click listener.
                    val titles = modifierGroups.map { it.title }
                    binding.editText.setSimpleItems(titles.toTypedArray())
                    // The dropdown is reopened on each emission, including one with no groups.
                    binding.editText.showDropDown()
                }
            }

            // Observe error
            viewModel.errorMessage.observe(viewLifecycleOwner) { errorEvent ->
                errorEvent.getContentIfNotHandled()?.let { error ->
                    ViewUtils.showSnackbar(this@AddModifierGroupDialog, error, R.color.error, R.color.white).show()
                }
            }

            // Warn when the modifier group already exists
            lifecycleScope.launchWhenStarted {
                // A true event opens a dialog built from the "already exists" strings; confirming
                // it reopens the dropdown so the user can pick from the suggestions.
                viewModel.saveSuccess.collectLatest { event ->
                    if (event.getContentIfNotHandled() == true) ViewUtils.showDialog(
                        context = requireContext(),
                        title = getString(R.string.modifier_group_already_exist_title),
                        message = getString(R.string.modifier_group_already_exist_msg),
                        onConfirm = { binding.editText.showDropDown() }
                    )
                }
            }

        }

        setupBottomSheet(this)
    }

    companion object {
        const val MODIFIER_GROUP_ARG = "groups"
        const val PRODUCT_NAME_ARG = "product_name"

        /** The sheet for [productName], whose suggestions leave out the product's [groups]. */
        fun newInstance(groups: List<ModifierGroup>, productName: String) = AddModifierGroupDialog().apply {
            // The list is copied into an ArrayList because putParcelableArrayList only accepts
            // that type.
            arguments = Bundle().apply {
                putParcelableArrayList(MODIFIER_GROUP_ARG, ArrayList(groups))
                putString(PRODUCT_NAME_ARG, productName)
            }
        }
    }

    /**
     * A missing list falls back to empty, while a missing product name stays null and is passed to
     * the view model as null.
     */
    private val modifierGroupsArg by lazy { requireArguments().getParcelableArrayList<ModifierGroup>(MODIFIER_GROUP_ARG) ?: emptyList() }
    private val productNameArg by lazy { requireArguments().getString(PRODUCT_NAME_ARG) }

    //view binding
    val binding: DialogAddModifierGroupBinding by ViewBindingDelegate(DialogAddModifierGroupBinding::class.java, this)
}
