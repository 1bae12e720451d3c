/*
 * Edits one cross-sell group: its title, active switch, minimum and maximum selection counts, and
 * an ordered list of products. Fragment arguments are handed to the view model through Koin
 * parameters. Widgets write user input straight into the view model's values, and coroutines
 * started with the view lifecycle collect those same values back into the widgets. The product
 * list sits in a ConcatAdapter with a trailing add button, and drag reordering swaps entries in
 * the view model's list. Saving an existing group that has changed asks for confirmation first.
 */
package app.crosssell2

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.view.View
import androidx.core.text.color
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import app.base.setOnDebouncedClickListener
import app.core.parse.adapter
import app.core.parse.ColorResolver
import app.core.parse.oneItemAdapter
import app.core.parse.setupClearError
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.ProductMini
import com.garmevia.dralarix.data.model.ProductStatus
import com.garmevia.dralarix.databinding.FragmentCrossSellGroupBinding
import com.garmevia.dralarix.databinding.ItemButtonAddBinding
import com.garmevia.dralarix.databinding.ItemCrossSellProductBinding
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.reorder.ConcatMoveCallback
import viewbinding.ViewBindingDelegate
import java.util.Collections

class CrossSellGroupFragment : BaseViewModelFragment(R.layout.fragment_cross_sell_group) {

    /**
     * Argument keys that the view model factory below reads from the fragment's arguments. If
     * arguments are absent, every parameter passed is null.
     */
    companion object {
        const val KEY_GROUP = "group"
        const val KEY_IS_NEW_GROUP = "is_new"
        const val KEY_PRODUCT_NAME = "product_name"
    }

    val binding: FragmentCrossSellGroupBinding by ViewBindingDelegate(FragmentCrossSellGroupBinding::class.java, this)

    /**
     * Parameters are passed in the order group, is-new flag, product name, so the view model's
     * constructor must expect that order.
     */
    override val viewModel: CrossSellGroupViewModel by viewModel {
        parametersOf(
            arguments?.get(KEY_GROUP),
            arguments?.getBoolean(KEY_IS_NEW_GROUP),
            arguments?.getString(KEY_PRODUCT_NAME)
        )
    }

    /**
     * A single-row adapter placed after the products. Its button calls
     * viewModel.registerListeners.
     */
    private val addButtonAdapter by oneItemAdapter(ItemButtonAddBinding::inflate) {
        addButton.setText(R.string.add_product)
        addButton.setOnDebouncedClickListener { viewModel.registerListeners() }
    }
    /**
     * Binds one product row: the title, a coloured status label, a round thumbnail, a remove
     * button and a tap that opens the product.
     */
    val productAdapter by adapter(ItemCrossSellProductBinding::inflate) { product: ProductMini ->
        tvName.text = product.title
        val statusText = SpannableStringBuilder()

        // ACTIVE products get the secondary colour and every other status gets red, applied only
        // to the status text span.
        val color = if (product.status == ProductStatus.ACTIVE) {
            ColorResolver.resolveColor(R.color.secondary, requireContext())
        } else {
            ColorResolver.resolveColor(R.color.red, requireContext())
        }

        statusText.color(color) {
            append(getString(product.statusTextRes()))
        }
        tvStatus.text = SpannedString(statusText)
        with(image) {
            // A null image URL is passed to Glide as an empty string. The request is sized to
            // 300x300 and cropped to a circle.
            Glide.with(this).load(product.image.orEmpty())
                .override(300, 300).placeholder(
                    R.drawable.product_placeholder
                ).circleCrop()
                .into(this)
        }

        // Removing a product also clamps the selection limits to the smaller list so they stay
        // within what the pickers below can offer.
        btnRemove.setOnDebouncedClickListener {
            with(viewModel) {
                products.value = products.value.toMutableList().apply { remove(product) }
                // Zero means no minimum and is left alone. Example: with 3 products and a minimum
                // of 3, removing one leaves 2 products, and the minimum becomes 2.
                if (minToSelect.value != 0 && minToSelect.value >= products.value.size) {
                    minToSelect.value = products.value.size
                }
                // The maximum is capped at one less than the count, matching the max picker.
                // Example: with 3 products and a maximum of 2, removing one leaves 2 products, and
                // since 2 >= 2 the maximum becomes 1. An empty list resets it to 0.
                if (maxToSelect.value != 0 && maxToSelect.value >= products.value.size) {
                    maxToSelect.value =
                        if (products.value.isNotEmpty()) products.value.size - 1 else 0
                }
            }
        }

        root.setOnDebouncedClickListener {
            viewModel.openProduct(product)
        }
    }

    /**
     * Products come first and the add button last, so adapter positions 0 to n-1 are product rows.
     */
    private val concatAdapter = ConcatAdapter(productAdapter, addButtonAdapter)

    /**
     * Lazy because requireActivity throws before the fragment is attached. The first access
     * happens in onViewCreated. The move callback swaps the two positions in place in the view
     * model's product list.
     */
    private val itemTouchHelper by lazy {
        ItemTouchHelper(
            ConcatMoveCallback(
                requireActivity(),
                productAdapter,
                concatAdapter
            ) { from, to ->
                Collections.swap(
                    viewModel.products.value,
                    to, from
                )
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this@CrossSellGroupFragment))
            // Products are compared by their joined titles. Reordering therefore counts as a
            // change, while swapping in a different product with the same title does not. If
            // group.products is null, the left side is null, so the dialog always appears.
            saveButton.setOnDebouncedClickListener {
                // An existing group with unsaved changes asks for confirmation first
                if (!viewModel.isNewGroup &&
                    !(
                        viewModel.group.isActive == viewModel.isActive.value &&
                            viewModel.group.maxToSelect == viewModel.maxToSelect.value &&
                            viewModel.group.minToSelect == viewModel.minToSelect.value &&
                            viewModel.group.title == viewModel.title.value &&
                            viewModel.group.products?.joinToString { it.title } ==
                            viewModel.products.value.joinToString { it.title }
                        )
                ) {
                    ViewUtils.showDialog(
                        requireContext(),
                        getString(R.string.dialog_update_cross_sell_group_message),
                        getString(R.string.dialog_update_modifier_group_title),
                        getString(R.string.dialog_update_modifier_group_btn),
                        R.color.colorPrimary
                    ) {
                        // The confirmation path and the unchanged path end in the same
                        // validateAndSave call.
                        viewModel.validateAndSave()
                    }
                } else viewModel.validateAndSave()
            }

            statusSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.isActive.value = isChecked
            }

            // The touch helper is attached here, after the adapter is set, which is the first
            // point at which the lazy helper is built.
            productsRecyclerView.apply {
                adapter = concatAdapter
                itemTouchHelper.attachToRecyclerView(this)
            }

            minInput.editText?.apply {
                // Not focusable, so a tap opens the picker dialog instead of the keyboard.
                isFocusable = false
                setOnDebouncedClickListener {
                    AlertDialog.Builder(requireContext())
                        .setItems(
                            arrayListOf(viewModel.authRepository.getString(R.string.none)).apply {
                                // The item index equals the chosen value. Index 0 is the "none"
                                // entry, meaning 0, and index i is the value i, from 1 up to the
                                // product count.
                                for (i in 1..viewModel.products.value.size) {
                                    add(i.toString())
                                }
                            }.toTypedArray()) { dialog, which ->
                            dialog.dismiss()
                            viewModel.minToSelect.value = which
                            // A minimum larger than a nonzero maximum clears the maximum. Example:
                            // with a maximum of 2, picking 3 sets the maximum to 0.
                            if (which > 0 && viewModel.maxToSelect.value > 0 && which > viewModel.maxToSelect.value) {
                                viewModel.maxToSelect.value = 0
                            }
                        }.show()
                }
            }

            maxInput.editText?.apply {
                isFocusable = false
                setOnDebouncedClickListener {
                    AlertDialog.Builder(requireContext())
                        .setItems(
                            arrayListOf(viewModel.authRepository.getString(R.string.none)).apply {
                                // The maximum offers one less than the number of products
                                if (viewModel.products.value.size > 1) {
                                    // With 4 products the list reads none, 1, 2, 3. With one
                                    // product or none, only "none" is offered.
                                    addAll(List(viewModel.products.value.size - 1) { (it + 1).toString() })
                                }
                            }.toTypedArray()) { dialog, which ->
                            dialog.dismiss()
                            viewModel.maxToSelect.value = which
                            // The mirror of the min picker: a new nonzero maximum below a nonzero
                            // minimum clears the minimum to 0.
                            if (viewModel.minToSelect.value > 0 && which > 0 && viewModel.minToSelect.value > which) {
                                viewModel.minToSelect.value = 0
                            }
                        }.show()
                }
            }

            titleInput.editText?.apply {
                // Every text change is written to viewModel.title. The title collector below
                // writes back only when the text differs, which stops setText from re-triggering
                // this watcher and moving the cursor.
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        viewModel.title.value = s.toString()
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })
            }

            titleInput.setupClearError()
            maxInput.setupClearError()
            minInput.setupClearError()
            // Each collector runs only while the view is at least STARTED and is cancelled with
            // the view lifecycle. A collect that never completes therefore needs its own launch.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.isEditable.collect { canEdit ->
                    toolbar.menu.findItem(R.id.action_help)?.isVisible = !canEdit
                    toolbar.menu.findItem(R.id.action_delete)?.isVisible = canEdit
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.title.collect { title ->
                    if (titleInput.editText?.text?.toString() != title) {
                        titleInput.editText?.setText(title)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.isActive.collect { isActive ->
                    statusSwitch.isChecked = isActive
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.minText.collect { text ->
                    minInput.editText?.setText(text)
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.maxText.collect { text ->
                    maxInput.editText?.setText(text)
                }
            }
            // Drag swaps change the list in place without a new value being assigned, so this
            // collector pushes a list only when a new one is set, for example after a removal.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.products.collect { products ->
                    productAdapter.submitList(products)
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.notBlankFlow.collect { valid ->
                    saveButton.isEnabled = valid
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // An event that yields a title and message is shown once. If either is empty, it
                // is dropped.
                viewModel.dialogEvent.collect { event ->
                    event.getContentIfNotHandled()?.let { (title, message) ->
                        if (title.isEmpty() || message.isEmpty()) return@let
                        ViewUtils.showDialog(
                            requireContext(),
                            message,
                            title,
                            getString(android.R.string.ok),
                            R.color.colorPrimary
                        ) {
                            // Confirming this dialog deletes the group through the view model.
                            viewModel.deleteCrossSellGroup()
                        }
                    }
                }
            }
        }
    }
}
