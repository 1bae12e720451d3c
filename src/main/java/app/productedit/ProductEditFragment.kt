/*
 * Binds the product form to ProductEditViewModel. Text fields and switches write into the view
 * model, and the observers and flow collectors started in onViewCreated write its state back into
 * the views. Four lists are shown: images, combinations, modifier groups and cross-sell groups.
 * Sheets and other screens hand their results back through productRepository listeners keyed by
 * name, and each listener is registered before the sheet or screen is opened. Save and delete run
 * in the view model's scope, so they keep going after the view is destroyed.
 */
package app.productedit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModelFragment
import app.base.hideKeyboard
import app.base.inputText
import app.core.parse.PriceFormatter
import app.core.parse.setChildFragmentResultListener
import app.core.parse.showImageChooser
import app.di4.Event
import app.ui.adapter.ImageSelectAdapter
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Category
import com.garmevia.dralarix.data.model.CrossSellGroup
import app.crosssell.AddCrossSellGroupDialog
import app.modifiers.AddModifierGroupDialog
import com.garmevia.dralarix.data.model.ModifierGroup
import com.garmevia.dralarix.data.model.ProductCombination
import com.garmevia.dralarix.data.model.ProductStatus
import com.garmevia.dralarix.databinding.FragmentProductEditBinding
import com.garmevia.dralarix.databinding.ItemButtonAddBinding
import com.garmevia.dralarix.databinding.ItemCrossSellProductBinding
import com.garmevia.dralarix.databinding.ItemModifierBinding
import com.garmevia.dralarix.databinding.ItemProductVariantBinding
import dialogs.DescriptionDialog
import gallery.GalleryDialog
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import productunit2.ProductUnitDialog
import ui.reorder.ItemMoveCallback
import viewbinding.ViewBindingDelegate as FragmentViewBindingDelegate

/**
 * Adds a product (arguments "category", "title") or edits one (arguments "product", "data").
 * ProductAddFactory and ProductUpdateFactory fill the arguments.
 */
class ProductEditFragment : BaseViewModelFragment(R.layout.fragment_product_edit) {

    /** parametersOf is positional: data, title, product, category (ShopDetailFactory's order). */
    override val viewModel: ProductEditViewModel by viewModel {
        // A missing "data" argument becomes an empty map, while title, product and category may be
        // null. When adding, product is null, and the save step later reads that as a new product.
        parametersOf(
            requireArguments().getSerializable("data") ?: HashMap<String, Any?>(),
            requireArguments().getString("title"),
            requireArguments().getParcelable("product"),
            requireArguments().getParcelable("category")
        )
    }

    val binding by FragmentViewBindingDelegate(FragmentProductEditBinding::class.java, this)

    /** Picks an image from the gallery; the picked uri is added to the product's images. */
    val galleryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data
            // A cancelled pick has no OK code and usually no data, so an image is added only when
            // both checks pass.
            if (result.resultCode == Activity.RESULT_OK && uri != null) viewModel.addImage(uri)
        }

    /**
     * It is set up in onViewCreated, where its add, delete and item taps are wired.
     */
    private val imagesAdapter = ImageSelectAdapter()

    /** One row a combination: name, price, status and its on/off switch. */
    val variantsAdapter = BindingListAdapter<ProductCombination, ItemProductVariantBinding>({ inflater, parent, _ ->
        ItemProductVariantBinding.bind(inflater.inflate(R.layout.item_product_variant, parent, false))
    }) { combination ->
        tvName.text = combination.options.mapNotNull(VariantTitleMapper).joinToString(" / ")
        // The symbol, or nothing when it is null, goes directly before the formatted price with no
        // space between them.
        tvPrice.text = viewModel.symbol.orEmpty() + PriceFormatter.formatPrice(combination.price)
        // Worded as the product list words a product's status.
        tvStatus.setText(when (combination.status) {
            // The when must cover every ProductStatus, because setText needs a resource id; a new
            // status needs its own branch here.
            ProductStatus.ACTIVE -> R.string.in_stock
            ProductStatus.OUT_OF_STOCK -> R.string.out_of_stock
            ProductStatus.HIDDEN -> R.string.hidden
        })
        // The old listener is removed first, so restoring a recycled row's switch doesn't fire the
        // listener of the combination the row showed before.
        switchStatus.setOnCheckedChangeListener(null)
        // Only ACTIVE shows as on; OUT_OF_STOCK and HIDDEN both show as off.
        switchStatus.isChecked = combination.status == ProductStatus.ACTIVE
        // The new listener is tied to the combination bound now, so a later toggle changes this
        // row's combination.
        switchStatus.setOnCheckedChangeListener(VariantCheckedListener(combination, this@ProductEditFragment))
        root.setOnClickListener { viewModel.openVariantEdit(combination) }
    }

    /** The single "add variant" row, shown after the combinations while more can be added. */
    val addVariantAdapter = BindingListAdapter<Unit, ItemButtonAddBinding>(ItemButtonAddBinding::inflate) {
        // The list is the one Unit submitted at creation, so exactly one row is ever bound, and it
        // carries no data.
        addButton.setText(R.string.product_add_variant)
        // It does the same as the variants button set up in onViewCreated.
        addButton.setOnClickListener { viewModel.loadVariantOptions() }
    }.apply { submitList(listOf(Unit)) }

    /**
     * At creation it holds only the combination rows; the add row appears only once
     * addVariantAdapter is added to this ConcatAdapter.
     */
    val variantsConcatAdapter = ConcatAdapter(variantsAdapter)

    /**
     * It is built on first .value, in onViewCreated, and the RecyclerView and the drag helper both
     * get that same instance. Being lazy, it isn't rebuilt when the view is, so a new RecyclerView
     * gets the same adapter.
     */
    val modifierGroupsAdapter = lazy {
        BindingListAdapter<ModifierGroup, ItemModifierBinding>(ItemModifierBinding::inflate) { group ->
            title.text = group.title
            // Deleting goes through ModifierGroupRemoveAction, while a cross-sell row below
            // removes its group straight from the view model.
            deleteButton.setOnClickListener { ModifierGroupRemoveAction(this@ProductEditFragment, group).invoke() }
            root.setOnClickListener { openModifierGroup(group) }
        }
    }

    /**
     * It is lazy like the modifier group adapter and is built on first .value in onViewCreated.
     */
    val crossSellGroupsAdapter = lazy {
        BindingListAdapter<CrossSellGroup, ItemCrossSellProductBinding>(ItemCrossSellProductBinding::inflate) { group ->
            tvName.text = group.title
            btnRemove.setOnClickListener { viewModel.removeCrossSellGroup(group) }
            // A tap runs CrossSellGroupSetup for the tapped group; the remove button instead calls
            // the view model directly.
            root.setOnClickListener { CrossSellGroupSetup(this@ProductEditFragment, group).invoke() }
        }
    }

    /** Puts the changed combination back into the view model and redraws its row. */
    fun notifyVariantChanged(combination: ProductCombination) {
        // The view model is updated first, then the row is looked up by localId in the list shown
        // now. A match, say the third row, redraws only index 2; with no match every row is
        // redrawn.
        viewModel.updateCombination(combination)
        val index = variantsAdapter.currentList.indexOfFirst { it.localId == combination.localId }
        if (index >= 0) variantsAdapter.notifyItemChanged(index) else variantsAdapter.notifyDataSetChanged()
    }

    /**
     * Opens the add-modifier-group sheet: a group picked there, or one made from the typed title
     * on the group screen, comes back as edit_modifier_group.
     */
    fun openAddModifierGroup() {
        // The listener is set before the sheet shows, so a result that comes back finds it. The
        // sheet gets the current groups and the typed title, or an empty one.
        viewModel.productRepository.setResultListener("edit_modifier_group", ModifierGroupUpdateHandler(viewModel))
        AddModifierGroupDialog.newInstance(viewModel.modifierGroups.value, viewModel.titleLiveData.value.orEmpty())
            .show(childFragmentManager, "add_modifier_group")
    }

    /** Opens the product's [group] on its screen: a saved group comes back as edit_modifier_group, a deleted one as delete_modifier_group. */
    fun openModifierGroup(group: ModifierGroup) {
        viewModel.productRepository.setResultListener("edit_modifier_group", ModifierGroupUpdateHandler(viewModel))
        // A result that isn't a ModifierGroup is dropped by the safe cast and removes nothing.
        viewModel.productRepository.setResultListener("delete_modifier_group") { (it as? ModifierGroup)?.let(viewModel::removeModifierGroup) }
        // Both listeners are in place before navigating, because the group screen may send either
        // result.
        viewModel.productRepository.navigateTo(
            viewModel.screens.products.modifiers.addModifierGroup(group, false, viewModel.titleLiveData.value)
        )
    }

    /**
     * Opens the add-cross-sell-group sheet: a group picked there, or one made from the typed title
     * on the group screen, comes back as edit_cross_sell_group.
     */
    fun openAddCrossSellGroup() {
        // This listener is also set before the sheet shows, as in openAddModifierGroup.
        viewModel.productRepository.setResultListener("edit_cross_sell_group", ModifierOptionUpdateHandler(viewModel))
        AddCrossSellGroupDialog.newInstance(viewModel.crossSellGroups.value, viewModel.titleLiveData.value.orEmpty())
            .show(childFragmentManager, "add_cross_sell_group")
    }

    /** Shows [message] as a balloon under [view] after a short wait (see [DelayedMessageShower]). */
    suspend fun showTooltipMessageDelayed(view: View, message: String) = DelayedMessageShower(view, this, message).show()

    /**
     * The order is: adapters and input listeners first, then click handlers, then observers and
     * collectors. Observers use viewLifecycleOwner, so on a new view they deliver the current
     * values into the new fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(ToolbarClickListener(this))
        binding.toolbar.inflateMenu(R.menu.menu_product_edit)
        // It returns true only for delete, marking that tap as handled; any other item returns
        // false and is left to other handlers.
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_delete) {
                // This runs in the view model's scope rather than the view's, so leaving the
                // screen doesn't cancel the load.
                viewModel.viewModelScope.launch { ProductUpdateLoader(viewModel).load() }
            }
            item.itemId == R.id.action_delete
        }

        binding.selectedImages.adapter = imagesAdapter
        // The add tile offers the camera, the gallery and files.
        imagesAdapter.onAddClick = {
            showImageChooser(requireContext(), OpenCameraAction(this), OpenGalleryAction(this)) {
                IntentLauncher(this).invoke(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
            }
        }
        imagesAdapter.onDeleteClick = { viewModel.removeImage(it) }
        imagesAdapter.onItemClick = { image ->
            GalleryDialog().apply {
                viewModel = this@ProductEditFragment.viewModel
                // Entries whose uri is Uri.EMPTY are left out of the gallery, and the tapped image
                // opens first.
                images = this@ProductEditFragment.viewModel.images.filter { it.uri != Uri.EMPTY }
                initialImage = image
            }.show(childFragmentManager, "gallery")
        }
        binding.rvProductCombinations.adapter = variantsConcatAdapter
        binding.rvModifierGroup.adapter = modifierGroupsAdapter.value
        // A modifier group's row is held and dragged to reorder the product's groups.
        ItemTouchHelper(ItemMoveCallback(requireActivity(), modifierGroupsAdapter.value, VariantSwapper(this))).attachToRecyclerView(binding.rvModifierGroup)
        binding.rvCrossSellGroup.adapter = crossSellGroupsAdapter.value

        // Each field writes back only a changed value, so the observers below do not retype it.
        binding.productName.editText?.doAfterTextChanged { setIfChanged(viewModel.titleLiveData, it.toString()) }
        binding.productPrice.editText?.doAfterTextChanged { setIfChanged(viewModel.price, it.toString()) }
        binding.productSalePrice.editText?.doAfterTextChanged { setIfChanged(viewModel.salePrice, it.toString()) }
        binding.tilProductUnit.editText?.doAfterTextChanged { setIfChanged(viewModel.perItemQuantity, it.toString()) }
        // Weight is written on every change, without the compare the other fields use, from the
        // layout's own input text.
        binding.tilWeight.editText?.doAfterTextChanged { viewModel.weight.value = binding.tilWeight.inputText() }
        binding.switchPopular.setOnCheckedChangeListener(CheckedChangeListener(this))

        binding.productCollection.editText?.setOnClickListener {
            // The listener is set before navigating; the returned list replaces the product's
            // categories. The screen opens with the current ones, or an empty list when there are
            // none.
            viewModel.productRepository.setResultListener("get_categories") { result ->
                @Suppress("UNCHECKED_CAST")
                viewModel.categories.value = result as List<Category>
            }
            viewModel.productRepository.navigateTo(
                viewModel.screens.categories.selectCategories(viewModel.categories.value ?: emptyList<Category>(), false)
            )
        }
        binding.variants.setOnClickListener { viewModel.loadVariantOptions() }
        // The stock sheet opens with the product's current inventory.
        binding.inventory.setOnClickListener { viewModel.inventory.value?.let { viewModel.inventoryEvent.value = Event(it) } }
        // The description is written in the rich-text editor; the unit the product is sold per is picked among the shop's item types.
        setChildFragmentResultListener("description_dialog", DescriptionResultListener(this))
        binding.productDescription.editText?.setOnClickListener {
            DescriptionDialog.newInstance(viewModel.description.value, true).show(childFragmentManager, "description")
        }
        binding.tilProductUnit.setEndIconOnClickListener {
            productunit.ProductUnitDialog().apply {
                // The units are copied into an ArrayList so they can go into the arguments bundle,
                // next to the current type as "initial".
                arguments = bundleOf("units" to ArrayList(viewModel.repository.units), "initial" to viewModel.perItemType.value)
                onUnitSelected = { viewModel.perItemType.value = it }
            }.show(childFragmentManager, "unit")
        }
        binding.tilWeight.setEndIconOnClickListener {
            ProductUnitDialog.create(viewModel.repository.weightUnits, viewModel.weightUnit.value).apply {
                // The chosen weight unit is passed to DeliveryWeightCheck rather than written
                // straight into weightUnit.
                onUnitSelected = DeliveryWeightCheck(this@ProductEditFragment)
            }.show(childFragmentManager, "weight_unit")
        }
        binding.save.setOnClickListener {
            // The keyboard is closed first, so the last edit is committed before its value is
            // read.
            requireActivity().hideKeyboard()
            viewModel.viewModelScope.launch {
                ProductSaveJob(
                    viewModel,
                    viewModel.price.value?.toDoubleOrNull() ?: 0.0,
                    viewModel.inventory.value?.sku.orEmpty(),
                    viewModel.weight.value.toDoubleOrNull() ?: 0.0,
                    viewModel.salePrice.value?.toDoubleOrNull() ?: 0.0,
                    viewModel.product == null
                ).save()
            }
        }
        binding.btnModifiers.setOnClickListener { ScreenRefreshAction(this).invoke() }
        binding.btnCrossSellGroup.setOnClickListener { OwnerRefreshAction(this).invoke() }

        // Each binder is wrapped in an ObserverAdapter and tied to the view's lifecycle, so it
        // stops when the view is destroyed.
        viewModel.description.observe(viewLifecycleOwner, ObserverAdapter(TitleTextBinder(this)))
        viewModel.titleLiveData.observe(viewLifecycleOwner, ObserverAdapter(ProductNameBinder(this)))
        viewModel.price.observe(viewLifecycleOwner, ObserverAdapter(ProductPriceBinder(this)))
        viewModel.salePrice.observe(viewLifecycleOwner, ObserverAdapter(SalePriceBinder(this)))
        viewModel.perItemQuantity.observe(viewLifecycleOwner, ObserverAdapter(ProductUnitTextUpdater(this)))
        viewModel.perItemType.observe(viewLifecycleOwner, ObserverAdapter(SuffixLabelUpdater(this)))
        viewModel.categories.observe(viewLifecycleOwner, ObserverAdapter(CollectionChipsUpdater(this)))
        viewModel.isEditing.observe(viewLifecycleOwner, ObserverAdapter(DeleteMenuVisibilityUpdater(this)))
        viewModel.imageList.observe(viewLifecycleOwner, ObserverAdapter { imagesAdapter.submitList(it) })

        // Each collect suspends for as long as its flow runs, so every flow needs its own launch;
        // several collects in one coroutine would never reach the second. All of them are
        // cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch { ButtonEnabledJob(viewModel.saveEnabled, this@ProductEditFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { CheckedStateCollector(viewModel.popular, this@ProductEditFragment).collectChecked() }
        viewLifecycleOwner.lifecycleScope.launch { WeightCollector(viewModel.weight, this@ProductEditFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { SuffixLabelCollector(viewModel.weightUnit, this@ProductEditFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { WeightVisibilityCollector(viewModel.isWeightRequired, this@ProductEditFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { ContainerVisibilityCollector(viewModel.showMoreOptions, this@ProductEditFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { VariantsFlowCollector(viewModel.showAddVariants, this@ProductEditFragment).collectVariants() }
        viewLifecycleOwner.lifecycleScope.launch { InventoryVisibilityCollector(viewModel.showInventory, this@ProductEditFragment).collect() }
        // Each tap's event opens the sheet once: the view made anew on return doesn't open it again.
        viewLifecycleOwner.lifecycleScope.launch { InventoryFlowCollector(viewModel.inventoryEvent.filter { it?.getContentIfNotHandled() != null }, this@ProductEditFragment).collectInventory() }
        viewLifecycleOwner.lifecycleScope.launch { ModifiersVisibilityCollector(viewModel.showAddModifiers, this@ProductEditFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { CrossSellVisibilityCollector(viewModel.showAddCrossSell, this@ProductEditFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { ModifiersVisibilityCollector2(viewModel.hasModifierGroups, this@ProductEditFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { CrossSellVisibilityCollector2(viewModel.hasCrossSellGroups, this@ProductEditFragment).collectVisibility() }
        viewLifecycleOwner.lifecycleScope.launch { VariantsVisibilityCollector(viewModel.hasCombinations, this@ProductEditFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { PricesVisibilityCollector(viewModel.isCombinationsEmpty, this@ProductEditFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { EmbeddedFlowCollector(viewModel.canAddCombination, this@ProductEditFragment).collectVariants() }
        viewLifecycleOwner.lifecycleScope.launch { SecondaryListFlowCollector(viewModel.crossSellGroups, this@ProductEditFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { TrackedListFlowCollector(viewModel.modifierGroups, this@ProductEditFragment).collect() }
        // A link that asks for modifiers or cross-selling points at the row that adds them.
        viewLifecycleOwner.lifecycleScope.launch { ModifiersTooltipJob(viewModel.addModifiersTooltip, this@ProductEditFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { CrossSellTooltipJob(viewModel.addCrossSellTooltip, this@ProductEditFragment).run() }
        // A null list of combinations is shown as an empty list.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.combinations.collect { variantsAdapter.submitList(it ?: emptyList()) } }
    }

    /**
     * A null value never equals the typed text, so the first edit always writes. Equal text is
     * skipped, which stops an observer's own setText from writing the same value back.
     */
    private fun setIfChanged(data: androidx.lifecycle.MutableLiveData<String>, text: String) {
        if (data.value != text) data.value = text
    }

    /** A list adapter whose rows are one view binding each, filled by [bind]. */
    class BindingListAdapter<T : Any, B : androidx.viewbinding.ViewBinding>(
        private val inflate: (LayoutInflater, ViewGroup, Boolean) -> B,
        private val bind: B.(T) -> Unit
    ) : ListAdapter<T, BindingListAdapter.Holder<B>>(object : DiffUtil.ItemCallback<T>() {
        /**
         * Rows match only when they are the same object, so an equal but new instance is treated
         * as a removal and an insert. The one shared Unit always matches itself.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem === newItem
        /**
         * With T bounded only by Any, == uses identity for classes without their own equals; the
         * annotation silences lint's warning about that.
         */
        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }) {
        class Holder<B : androidx.viewbinding.ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

        // The row is inflated unattached, because the RecyclerView attaches it.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(inflate(LayoutInflater.from(parent.context), parent, false))

        // bind runs with the row's binding as receiver, which is why the adapters above name its
        // views directly.
        override fun onBindViewHolder(holder: Holder<B>, position: Int) = holder.binding.bind(getItem(position))
    }

    companion object
}
