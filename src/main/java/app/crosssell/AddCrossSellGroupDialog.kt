/*
 * Shows a bottom sheet where the user types a cross-sell group title for a product, with matching
 * groups offered as a dropdown. `newInstance` stores the groups and product name as arguments,
 * which are read lazily and passed to the view model when it is created. Each text edit goes to
 * `viewModel.query`, and the view model's `suggestions` fill both `groupList` and the dropdown
 * titles. A picked suggestion is handled by `GroupItemClickListener`, while the next button
 * launches `AddItemCoroutine` with the typed text. A true `loading2` event dismisses the sheet,
 * and `errorMessage` events show a snackbar.
 */
package app.crosssell

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.CrossSellGroup
import com.garmevia.dralarix.databinding.DialogAddCrossSellGroupBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate
import app.core.parse.setupBottomSheet
import app.base.ViewUtils
import app.base.inputText
import app.base.setOnDebouncedClickListener
import app.base.showKeyboard
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddCrossSellGroupDialog : BottomSheetDialogFragment() {
    private val groups by lazy {
        // A missing groups argument becomes an empty list, so the view model always gets a list.
        requireArguments().getParcelableArrayList<CrossSellGroup>(ARG_GROUPS) ?: emptyList()
    }

    private val productName by lazy {
        requireArguments().getString(ARG_PRODUCT_NAME)
    }

    private val binding by ViewBindingDelegate(DialogAddCrossSellGroupBinding::class.java, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.dialog_add_cross_sell_group, container, false)

    internal val viewModel by viewModel<CrossSellViewModel> {
        parametersOf(productName, groups)
    }
    internal var groupList: List<CrossSellGroup> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setOnClickListener(DismissClickListener(this@AddCrossSellGroupDialog))

            with(titleLayout) {
                editText?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val query = s.toString()
                        // Whitespace-only text enables the button, but the click handler below
                        // drops blank input, so nothing is launched for it.
                        nextButton.isEnabled = query.isNotEmpty()
                        viewModel.query.value = query
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                editText?.showKeyboard()
            }

            nextButton.setOnDebouncedClickListener {
                titleLayout.inputText()
                    .takeUnless { it.isBlank() }
                    ?.let {
                        // The work runs in `viewModelScope` rather than in this fragment's
                        // `lifecycleScope`, so it is cancelled only when the view model is
                        // cleared, not when the sheet closes.
                        viewModel.viewModelScope.launch { AddItemCoroutine(viewModel, it).run() }
                    }
            }

            with(editText) {
                setFilterEnabled(false)
                setOnItemClickListener(GroupItemClickListener(this@AddCrossSellGroupDialog))
            }
        }

        viewModel.apply {
            lifecycleScope.launchWhenStarted {
                loading2.collectLatest {
                    // The `== true` check means null or false content leaves the sheet open.
                    if (it.getContentIfNotHandled() == true) {
                        dismiss()
                    }
                }
            }

            lifecycleScope.launchWhenStarted {
                suggestions.collectLatest {
                    // `groupList` must be set before the dropdown items, because
                    // `GroupItemClickListener` looks up the picked item by its position in this
                    // list. If the two fall out of step, a click picks the wrong group.
                    groupList = it

                    binding.editText.apply {
                        setSimpleItems(groupList.map(CrossSellGroup::title).toTypedArray())
                        showDropDown()
                    }
                }
            }

            errorMessage.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    ViewUtils.showSnackbar(this@AddCrossSellGroupDialog, it, R.color.error, R.color.white).show()
                }
            }
        }

        setupBottomSheet(this)
    }

    companion object {
        private const val ARG_GROUPS = "groups"
        private const val ARG_PRODUCT_NAME = "product_name"

        /** The sheet for [productName], whose suggestions leave out the product's [groups]. */
        fun newInstance(groups: List<CrossSellGroup>, productName: String) = AddCrossSellGroupDialog().apply {
            arguments = Bundle().apply {
                // The list is copied into an `ArrayList` because `putParcelableArrayList` accepts
                // only that type.
                putParcelableArrayList(ARG_GROUPS, ArrayList(groups))
                putString(ARG_PRODUCT_NAME, productName)
            }
        }
    }
}
