/*
 * Edits one category by binding the view model's flows to the screen and writing the user's edits
 * back into categoryState, each edit as a copy with one field changed. The collectors run on the
 * view lifecycle while it is started. Status and default-sorting edits save at once only when
 * viewModel.category is non-null; otherwise the user saves with the save button. The product list
 * is a ConcatAdapter with an add-button row first and the cross-sell products after it, and drag
 * reordering is wired only when sortingEnabled is true.
 */
package app.category

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import app.base.BaseViewModelFragment
import app.base.asMutable
import extensions.setOnClick
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Category
import com.garmevia.dralarix.data.model.ProductStatus
import com.garmevia.dralarix.data.model.ProductMini
import com.garmevia.dralarix.databinding.FragmentCategoryEditBinding
import com.garmevia.dralarix.databinding.ItemButtonAddBinding
import com.garmevia.dralarix.databinding.ItemCrossSellProductBinding
import com.bumptech.glide.Glide
import app.dialogs.HideAndOutOfStockDialog
import app.customer.search.AddOperatingHoursDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.reorder.ConcatMoveCallback
import app.fragment.factory.ActivityResultHandler
import app.core.parse.adapter
import app.core.parse.setupClearError
import app.core.parse.oneItemAdapter
import app.core.parse.ColorResolver
import viewbinding.ViewBindingDelegate

class CategoryEditFragment : BaseViewModelFragment(R.layout.fragment_category_edit) {

    /**
     * Both arguments are passed to the view model as they are, so either one is null when the
     * fragment has no arguments or lacks that key.
     */
    override val viewModel : CategoryFormViewModel by viewModel { parametersOf(arguments?.get("category"), arguments?.get("previousScreen")) }
    val binding : FragmentCategoryEditBinding by ViewBindingDelegate(FragmentCategoryEditBinding::class.java, this)

    /**
     * Binds one product row: its title, its status text coloured secondary when ACTIVE and red
     * otherwise, a 300x300 circle-cropped image, and a drag handle.
     */
    val crossSellAdapter by adapter(ItemCrossSellProductBinding::inflate) { product: ProductMini ->
        tvName.text = product.title
        val builder = SpannableStringBuilder()
        val color = if (product.status == ProductStatus.ACTIVE) ColorResolver.resolveColor(R.color.secondary, requireContext())
        else ColorResolver.resolveColor(R.color.red, requireContext())
        val style = ForegroundColorSpan(color)
        // On the freshly created builder start is 0, so the colour span covers exactly the
        // appended status text.
        val start = builder.length
        builder.append(getString(product.statusTextRes()))
        builder.setSpan(style, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tvStatus.setText(SpannedString(builder))
        // A null image URL becomes an empty string, so the row shows the placeholder drawable.
        Glide.with(image).load(product.image ?: "").override(300, 300).placeholder(R.drawable.product_placeholder).circleCrop().into(image)
        btnRemove.setOnClick { RemoveProductAction(this@CategoryEditFragment, product)() }
        // This is read again on every bind and matches the condition that attaches the drag helper
        // in onViewCreated.
        ivDrag.isVisible = viewModel.sortingEnabled
        root.setOnClick { RemoveProductLauncher(this@CategoryEditFragment, product)() }
    }

    /**
     * The add-button row sits at position 0 of the combined list, ahead of every product row; the
     * move callback is given both adapters.
     */
    private val concatAdapter = ConcatAdapter(oneItemAdapter<ItemButtonAddBinding>(ItemButtonAddBinding::inflate) {
        addButton.apply {
            setText(R.string.add_product)
            setOnClick { viewModel.registerProductListeners() }
        }
    }.value, crossSellAdapter)

    /**
     * Lazy, so requireActivity is not called while the fragment is being constructed; it is only
     * built when sorting is enabled.
     */
    private val itemTouchHelper by lazy {
        ItemTouchHelper(ConcatMoveCallback(requireActivity(), crossSellAdapter, concatAdapter) { from: Int, to: Int -> SwapProductsAction(this@CategoryEditFragment)(from, to) })
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment reaches the created state.
     */
    val imagePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this))

    /**
     * Turning the switch off asks whether the category is hidden or out of stock, and turning it
     * on sets ACTIVE; for an existing category each choice saves immediately.
     */
    val switchListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(switch: CompoundButton, isChecked: Boolean) {
            if (!isChecked) {
                // While the dialog is open the switch already shows off; picking either option
                // leaves it off, and cancelling restores it.
                val dialog = HideAndOutOfStockDialog(requireContext(), false)
                dialog.onHide = {
                    viewModel.categoryState.value = viewModel.categoryState.value.copy(status = ProductStatus.HIDDEN)
                    if (viewModel.category != null) viewModel.save()
                }
                dialog.onOutOfStock = {
                    viewModel.categoryState.value = viewModel.categoryState.value.copy(status = ProductStatus.OUT_OF_STOCK)
                    if (viewModel.category != null) viewModel.save()
                }
                // Turn the switch back on without triggering this listener again
                dialog.setOnCancelListener {
                    switch.setOnCheckedChangeListener(null)
                    switch.isChecked = true
                    switch.setOnCheckedChangeListener(this)
                }
                dialog.show()
            } else {
                viewModel.categoryState.value = viewModel.categoryState.value.copy(status = ProductStatus.ACTIVE)
                if (viewModel.category != null) viewModel.save()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // Each UI element below gets its own collector, so an update to one flow touches only
            // its own view.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { titleState.collect { binding.toolbar.title = it } }
            // The name field shows the category's name as loaded; what the user types is already in it.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { ObserveTextFlow(titleState.filter { it != binding.nameLayout.editText?.text?.toString() }, this@CategoryEditFragment)() }
            nameError.observe(viewLifecycleOwner) { binding.nameLayout.error = it }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // An empty URL clears the picture by setting resource 0 instead of loading it.
                imageUrlState.collect { url ->
                    if (url.isNotEmpty()) Glide.with(binding.uploadImage).load(url).into(binding.uploadImage)
                    else binding.uploadImage.setImageResource(0)
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { hasImageFlow.collect { binding.removeImageCard.isVisible = it } }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { defaultSortingFlow.collect { binding.sortingLayout.editText?.setText(it) } }
            // Operating-hours state is handed to the two collectors in the same started scope.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectOperatingHours(operatingHoursEnabled) }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { OperatingHoursCollector2(operatingHours, this@CategoryEditFragment)(this) }
            // The current-hours row is visible only while a value is set, so setting it to null
            // with the remove button hides the row.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { operatingHours.collect { binding.currentOperatingHours.isVisible = it != null } }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { operatingHoursTitleFlow.collect { binding.operatingHoursTitle.text = it } }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { operatingHoursTextFlow.collect { binding.operatingHoursText.text = it } }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { statusTextFlow.collect { binding.showSwitch.setText(it) } }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { statusColorFlow.collect { binding.showSwitch.setTextColor(ColorResolver.resolveColor(it, requireContext())) } }
            // Reflect the status on the switch without triggering the status listener
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                isActiveFlow.collect {
                    binding.showSwitch.setOnCheckedChangeListener(null)
                    binding.showSwitch.isChecked = it
                    binding.showSwitch.setOnCheckedChangeListener(switchListener)
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { productsFlow.collect { crossSellAdapter.submitList(it) } }
            // The list (its first row adds products) and the empty view with its own add button take turns.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectProductList(productsFlow) }
            // The saving flag drives the pull-to-refresh spinner.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { saving.collect { binding.refreshLayout.isRefreshing = it } }
            // The save action stays disabled in both places, the first toolbar menu item and the
            // save button, until the title is non-empty.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { notEmptyTitleFlow.collect { binding.toolbar.menu.getItem(0).isEnabled = it; binding.saveButton.isEnabled = it } }
        }
        with(binding) {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            toolbar.setOnMenuItemClickListener {
                // Focus leaves both text fields before any menu action runs.
                binding.nameLayout.clearFocus()
                binding.sortingLayout.clearFocus()
                when (it.itemId) {
                    // Goes through performClick so the status menu item follows the same path as
                    // tapping the switch, including the hide/out-of-stock dialog.
                    R.id.status -> showSwitch.performClick()
                    R.id.delete -> CategoryMenuItemListener(this@CategoryEditFragment).onMenuItemClick(it)
                }
                // Every menu click is reported as handled, including ids not matched above.
                return@setOnMenuItemClickListener true
            }
            productsList.adapter = concatAdapter
            // Without this attachment no drag can start, which keeps reordering tied to
            // sortingEnabled.
            if (viewModel.sortingEnabled) itemTouchHelper.attachToRecyclerView(productsList)
            uploadImage.setOnClickListener(ImagePickClickListener(this@CategoryEditFragment, 0))
            // Each text change writes the full current text into the title and clears any name
            // error.
            nameLayout.editText?.addTextChangedListener(afterTextChanged = {
                viewModel.categoryState.value = viewModel.categoryState.value.copy(title = it.toString())
                viewModel.nameError.value = null
            })
            // The dialog lists the second element of each sorting option and stores the first
            // element of the chosen one; for example, tapping the second entry stores
            // sortingOptions[1].first.
            sortingLayout.editText?.setOnClick {
                AlertDialog.Builder(requireContext())
                        .setItems(viewModel.sortingOptions.map { it.second }.toTypedArray()) { _, which ->
                            viewModel.categoryState.value = viewModel.categoryState.value.copy(defaultSorting = viewModel.sortingOptions[which].first)
                            if (viewModel.category != null) viewModel.save()
                        }.show()
            }
            saveButton.setOnClick { viewModel.save() }
            // The listeners are registered before the dialog is shown.
            operatingHoursCard.setOnClick { viewModel.registerOperatingHoursListeners(); AddOperatingHoursDialog().show(childFragmentManager, "add_operating_hours") }
            removeOperatingHoursButton.setOnClick { viewModel.operatingHours.value = null }
            currentOperatingHours.setOnClick {
                // Does nothing when no operating hours are set; otherwise it navigates to the
                // editor for the current hours.
                viewModel.operatingHours.value?.let {
                    viewModel.registerOperatingHoursListeners()
                    viewModel.productRepository.navigateTo(viewModel.userRepository.categories.operatingHours(it, false))
                }
            }
            refreshLayout.setOnRefreshListener(CategoryRefreshListener(this@CategoryEditFragment))
            emptyAddProductButton.setOnClick { viewModel.registerProductListeners() }
            // Clears both the stored image and the URL flow; the empty URL then makes the image
            // collector blank the picture.
            removeImageCard.setOnClick { viewModel.categoryState.value = viewModel.categoryState.value.copy(image = null); viewModel.imageUrlState.value = "" }
        }
        binding.sortingLayout.setupClearError()
        binding.nameLayout.setupClearError()
    }

    companion object
}
