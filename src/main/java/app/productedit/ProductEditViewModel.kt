/*
 * Holds the state of the product add/edit screen: images, text fields, prices, inventory, weight,
 * variant combinations, modifier and cross-sell groups, plus flows derived from them that the
 * screen observes. When an existing product is passed in, init copies it into these fields through
 * bindProduct and then loads its features; tour flags are observed in every case. Image slots live
 * in the mutable list images, which ends with one placeholder entry while there is room, and each
 * change is published by copying that list into imageList. Combinations carry a localId assigned
 * during binding, and updates and deletions find entries by that id.
 */
package app.productedit

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.Analytics.trackEvent
import app.base.AppViewModel
import app.base.asMutable
import app.core.resource.ShopPreferences
import app.fragment.factory.IntercomLauncher
import app.paging.ProductRepository
import app.product.ImageFile
import app.product.Inventory
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import app.tour.ProductCreateTour
import app.tour.DeliveryFormFragment.AccountType
import app.fragment.factory.ScreenRegistry
import com.google.gson.internal.x_2
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Category
import com.garmevia.dralarix.data.model.CrossSellGroup
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.data.model.ModifierGroup
import com.garmevia.dralarix.data.model.Product
import com.garmevia.dralarix.data.model.ProductCombination
import com.garmevia.dralarix.data.model.ProductUnit
import com.garmevia.dralarix.data.model.VariantOption
import com.garmevia.dralarix.data.model.WeightUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import app.delivery4.DeliveryRepository
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import java.util.UUID

/**
 * A null existingProduct means a new product is being added; isEditing, bindProduct and
 * loadFeatures apply only when it is non-null.
 */
class ProductEditViewModel(
    val flags: Map<String, Any?>,
    title: String,
    private val existingProduct: Product?,
    preselectedCategory: Category?,
    val repository: ProductRepository,
    val shopPreferences: ShopPreferences,
    private val productCreateTour: ProductCreateTour,
    shopRepository: ShopRepository,
    storeRepository: StoreRepository,
    deliveryRepository: DeliveryRepository,
    private val intercomLauncher: IntercomLauncher
) : AppViewModel() {

    /**
     * This one instance is the trailing "add image" slot. addImage and removeImage find it by its
     * Uri.EMPTY uri, and firstImageChanged skips it by comparison.
     */
    private val placeholderImage = ImageFile(uri = Uri.EMPTY)

    /** The app's screens, opened through the router. */
    val screens: ScreenRegistry by x_2.a(ScreenRegistry::class.java)

    /** The product being edited; null while adding one. */
    val product: Product? get() = existingProduct

    val addModifiersTooltip = MutableStateFlow(Event(false))

    val addCrossSellTooltip = MutableStateFlow(Event(false))

    /**
     * Working list, changed in place; it starts holding only the placeholder.
     */
    val images = arrayListOf(placeholderImage)

    val imageList = MutableLiveData<List<ImageFile>>(images.toList())

    init {
        // Remaining free image slots; the mapped LiveData is not kept.
        imageList.map { images ->
            32 - images.filter { !(it.url == null && (it.uri == null || it.uri == Uri.EMPTY)) }.size
        }
    }

    val titleLiveData = MutableLiveData(title)

    val description = MutableLiveData<String>()

    /**
     * Prices are kept as text. An empty salePrice means no sale price, because bindProduct writes
     * "" when the product's sale price is zero or less.
     */
    val price = MutableLiveData("")

    val salePrice = MutableLiveData("")

    val perItemQuantity = MutableLiveData("1")

    val weight = MutableStateFlow("")

    /**
     * Starts with zero stock, no SKU and stock management off.
     */
    val inventory = MutableLiveData(Inventory(0, null, false))

    /**
     * A positive stock uses the plural string, so a stock of 5 picks the "items" plural for 5; a
     * stock of zero or less shows the generic description.
     */
    val inventoryDesc = inventory.map { inventory ->
        if (inventory.stockQuantity > 0) {
            authRepository.getQuantityString(R.plurals.items, inventory.stockQuantity)
        } else {
            authRepository.getString(R.string.edit_product_inventory_desc)
        }
    }

    /**
     * first() throws when repository.units is empty; the same holds for weightUnits below.
     */
    val perItemType = MutableLiveData<ProductUnit>(repository.units.first())

    val weightUnit = MutableStateFlow<WeightUnit>(repository.weightUnits.first())

    val categories = MutableLiveData<List<Category>>()

    val isEditing = MutableLiveData(false)

    /**
     * Resolved from the Koin global context on first access, not at construction.
     */
    val symbol: String? by lazy {
        GlobalContext.get().get<Currency2>().symbol
    }

    /**
     * Stays null until a product is bound; the derived flows treat null and an empty list alike as
     * "no combinations".
     */
    val combinations: MutableStateFlow<List<ProductCombination>?> = MutableStateFlow(null)

    /**
     * openVariantEdit does nothing while this is null; bindProduct sets it again.
     */
    var variants: List<VariantOption>? = existingProduct?.variants

    val isCombinationsEmpty = combinations.map { it.isNullOrEmpty() }

    // Weight is required only while the product has no combinations.
    val isWeightRequired: StateFlow<Boolean> =
        combine(combinations, deliveryRepository.providerFlow) { combinations, required ->
            combinations.isNullOrEmpty() && required
        }.toStateFlow(
        false
    )

    /** True while the shop delivers (the delivery feature is on): combinations made from variant options then take the product's weight. */
    val isDeliveryEnabled: StateFlow<Boolean> = deliveryRepository.providerFlow.toStateFlow(false)

    val hasCombinations = combinations.map { !it.isNullOrEmpty() }

    /**
     * A null list counts as size 0, so adding is allowed until MAX_VARIANTS combinations exist.
     */
    val canAddCombination = combinations.map { (it?.size ?: 0) < ProductCombination.MAX_VARIANTS }

    val popular = MutableStateFlow(false)

    val modifierGroups = MutableStateFlow(existingProduct?.modifierGroups ?: emptyList())

    val hasModifierGroups = modifierGroups.map { it.isNotEmpty() }

    /**
     * Unlike modifierGroups, bindProduct does not reset this, so it keeps the constructor's value.
     */
    val crossSellGroups = MutableStateFlow(existingProduct?.crossSellGroups ?: emptyList())

    val hasCrossSellGroups = crossSellGroups.map { it.isNotEmpty() }

    /**
     * Holds the last first-image seen by firstImageChanged, which both reads and updates it.
     */
    var firstImage: ImageFile? = null

    // Emits true whenever the first real image of the product changes.
    val firstImageChanged = imageList.map {
        // Reads the images field rather than the emitted list, skipping the placeholder.
        val image = images.firstOrNull { image -> image != placeholderImage }
        // On the first emission with a real image, firstImage is null, so this is true; a later
        // emission with the same first image gives false.
        val changed = firstImage != image
        firstImage = image
        changed
    }

    /**
     * combine emits only after every source has emitted, and categories has no initial value, so
     * nothing is emitted until categories is set. isWeightRequired is read, not combined, so a
     * change to it alone does not re-emit. Example: title "Tea", one category, no uploads in
     * progress, no combinations and weight "" give true only when weight is not required; weight
     * "0.5" gives true either way.
     */
    val saveEnabled = combine(
        titleLiveData.asFlow(),
        categories.asFlow(),
        imageList.asFlow(),
        weight,
        combinations
    ) { title, categories, images, weight, combinations ->
        !title.isBlank() && categories.isNotEmpty() && images.none { it.uploading } &&
            (!combinations.isNullOrEmpty() || (weight.toDoubleOrNull() ?: 0.0) > 0.0 || !isWeightRequired.value)
    }

    val inventoryEvent = MutableStateFlow<Event<Inventory>?>(null)

    val tourState: StateFlow<Pair<AccountType, String>?> = productCreateTour.state

    val dialogEvent = MutableStateFlow(Event(false))

    val resultEvent = MutableStateFlow(Event(false))

    /**
     * The variants entry shows only while there are no combinations and the country rule for
     * variants is on; showInventory below follows the same rule.
     */
    val showAddVariants = combine(
        combinations,
        shopRepository.buildCountryRulesFlow(FeatureFlags.PRODUCT_VARIANTS)
    ) { combinations, enabled ->
        combinations.isNullOrEmpty() && enabled
    }

    val showInventory = combine(
        combinations,
        shopRepository.buildCountryRulesFlow(FeatureFlags.PRODUCT_INVENTORY)
    ) { combinations, enabled ->
        combinations.isNullOrEmpty() && enabled
    }

    /**
     * A null store state, or a store whose isFnb is not true, hides the entry.
     */
    val showAddModifiers = combine(
        modifierGroups,
        shopRepository.buildCountryRulesFlow(FeatureFlags.PRODUCT_MODIFIERS),
        storeRepository.storeState
    ) { groups, enabled, merchant ->
        merchant?.isFnb == true && groups.isEmpty() && enabled
    }

    val showAddCrossSell = combine(
        crossSellGroups,
        shopRepository.buildCountryRulesFlow(FeatureFlags.PRODUCT_CROSS_SELLING)
    ) { groups, enabled ->
        groups.isEmpty() && enabled
    }

    /**
     * True when any of the four flags is true; combine waits until all four have emitted.
     */
    val showMoreOptions = combine(
        *arrayOf(showAddVariants, showInventory, showAddModifiers, showAddCrossSell)
    ) { values ->
        values.contains(true)
    }

    val textState = MutableStateFlow("")

    init {
        // Set before binding, so an existing product with non-null categories replaces this
        // preselection.
        if (preselectedCategory != null) {
            categories.value = listOf(preselectedCategory)
        }
        if (existingProduct != null) {
            isEditing.value = true
            bindProduct(existingProduct)
            // Features load only for an existing product, asynchronously in viewModelScope.
            viewModelScope.launch {
                loadFeatures()
            }
        }

        viewModelScope.launch {
            observeFlags()
        }
    }

    private suspend fun loadFeatures() = ProductSelectionLoader(this).load()

    private fun observeFlags() = TooltipFlagsLoader(this).load()

    /**
     * Runs only while a placeholder is present and the list has at most 32 entries. Example: 31
     * images plus the placeholder is 32 entries; adding one makes 33, so the placeholder is
     * dropped and 32 images remain. The image shows at once with uploading set, and the tour step
     * completes before the upload ends.
     */
    fun addImage(uri: Uri) {
        if (images.size <= 32 && images.any { it.uri == Uri.EMPTY }) {
            val image = ImageFile(uri = uri, uploading = true)
            // Inserts just before the last entry, where bindProduct and removeImage append the
            // placeholder.
            images.add(images.size - 1, image)
            if (images.size > 32) {
                images.removeAll { it.uri == Uri.EMPTY }
            }
            imageList.asMutable().value = images.toList()
            viewModelScope.launch {
                val outcome = repository.uploadImage(uri)
                // The uploaded copy keeps the local uri and blurhash data, takes the server URL
                // and id, and clears uploading.
                outcome.onSuccess { uploaded ->
                    val uploadedImage = ImageFile(
                        image.uri,
                        uploaded.image,
                        uploaded.id,
                        image.blurhash,
                        image.blurhashHeight,
                        image.blurhashWidth,
                        false
                    )
                    // The image is looked up again because the list may have changed during the
                    // upload; if it was removed meanwhile, the index is -1 and nothing is
                    // replaced.
                    val index = images.indexOf(image)
                    if (index > -1) {
                        images[index] = uploadedImage
                        imageList.asMutable().value = images.toList()
                    }
                }
                // A failed upload reports the message and drops the image through removeImage,
                // which may restore the placeholder.
                outcome.onFailure { error ->
                    postError(error.message)
                    removeImage(image)
                }
            }
            productCreateTour.complete(AccountType.add_product_picture)
        }
    }

    /**
     * The listener is registered under "variant_options" before navigating, and the current
     * variants are passed to the options screen.
     */
    fun loadVariantOptions() {
        productRepository.setResultListener("variant_options", VariantComboCallback(this))
        productRepository.navigateTo(screens.products.variantOptions(variants))
    }

    /**
     * The size field holds the server image id, as bindProduct fills it from the product's image
     * ids. For an existing product, removing an image with an id also clears that id from the
     * first combination that uses it.
     */
    fun removeImage(image: ImageFile) {
        viewModelScope.launch {
            // Puts the empty slot back when there is room and it is missing.
            fun addPlaceholderIfMissing() {
                if (images.size < 32) {
                    if (images.firstOrNull { it.uri == Uri.EMPTY } == null) {
                        images.add(placeholderImage)
                    }
                }
            }

            startLoading()

            // list is the images object itself, not a copy, so removals change images directly.
            val list = images
            if (existingProduct != null && image.size != null) {
                list.remove(image)
                combinations.value?.firstOrNull { it.image == image.size }?.let { combination ->
                    updateCombination(combination.copy(image = null))
                }
                addPlaceholderIfMissing()
            } else {
                list.remove(image)
                addPlaceholderIfMissing()
            }

            // postValue sets the value asynchronously; the copy keeps later edits to images out of
            // the published list.
            imageList.asMutable().postValue(list.toList())
            stopLoading()
        }
    }

    /**
     * Both result listeners are registered before navigating. A deleted combination is dropped by
     * localId, and only images with a server id are passed, as Product.Image with id and URL
     * (empty when missing).
     */
    fun openVariantEdit(combination: ProductCombination) {
        val variantOptions = variants ?: return

        productRepository.setResultListener("edit_variant", VariantUpdateHandler(this))
        productRepository.setResultListener("delete_variant") { result ->
            val deleted = result as ProductCombination
            combinations.value = combinations.value?.filterNot { it.localId == deleted.localId }
        }

        productRepository.navigateTo(
            screens.products.variantEdit(
                combination,
                variantOptions,
                combinations.value ?: emptyList<ProductCombination>(),
                existingProduct?.id,
                imageList.value?.filter { it.size != null }?.map {
                    Product.Image(
                        it.size ?: 0L,
                        it.url ?: ""
                    )
                }?.let { ArrayList(it) }
            )
        )
    }

    /**
     * Removes every group whose id matches, then assigns a new list so the StateFlow emits.
     */
    fun removeCrossSellGroup(group: CrossSellGroup) {
        crossSellGroups.value = crossSellGroups.value.toMutableList().apply {
            removeIf { it.id == group.id }
        }
    }

    /**
     * The analytics event is tracked before removal, with the group title.
     */
    fun removeModifierGroup(modifierGroup: ModifierGroup) {
        trackEvent("modifier_group_title", modifierGroup.title, AnalyticsEvent.MODIFIER_GROUP_REMOVED)
        modifierGroups.value = modifierGroups.value.toMutableList().apply {
            removeIf { it.id == modifierGroup.id }
        }
    }

    /**
     * Does nothing when there are no combinations or no entry has the same localId; otherwise
     * replaces that one entry and publishes a new list.
     */
    fun updateCombination(updated: ProductCombination) {
        val current = combinations.value ?: return
        val list = current.toMutableList()

        list.indexOfFirst {
            it.localId == updated.localId
        }.takeIf { it >= 0 }?.let {
            list[it] = updated
            combinations.value = list
        }
    }

    /** The combination chosen on the variant's inventory sheet (its stock and status) takes its place among the combinations. */
    fun selectProductCombination(combination: ProductCombination) = updateCombination(combination)

    /**
     * Copies the product into every field. Example: a salePrice of 0 becomes "", and a null weight
     * becomes "". The unit is matched to repository.units by value and falls back to the product's
     * own unit. Images are rebuilt with the placeholder appended only when there are fewer than
     * 32, and tour steps complete for pictures, categories and a positive price.
     */
    fun bindProduct(product: Product) {
        titleLiveData.asMutable().value = product.title
        description.asMutable().value = product.description
        price.asMutable().value = product.price.toString()

        salePrice.asMutable().value = if (product.salePrice > 0) {
            product.salePrice.toString()
        } else {
            ""
        }

        product.categories?.let { categories.asMutable().value = it }

        perItemQuantity.asMutable().value = product.perItemQuantity.toString()

        inventory.asMutable().value = Inventory(product.stockQuantity, product.sku, product.manageStock)

        val type = repository.units
            .firstOrNull { product.perItemType.value == it.value }
            ?: product.perItemType

        perItemType.asMutable().value = type

        product.weightUnit?.let { weightUnit.value = it }
        weight.value = product.weight?.toString() ?: ""

        images.clear()
        images.addAll(product.images.map {
            ImageFile(
                url = it.image,
                size = it.id,
                blurhash = it.blurhash,
                blurhashHeight = it.blurhashHeight,
                blurhashWidth = it.blurhashWidth,
            )
        })
        if (product.images.size < 32) {
            images.add(placeholderImage)
        }

        imageList.asMutable().value = images.toList()
        if (product.images.isNotEmpty()) {
            productCreateTour.complete(AccountType.add_product_picture)
        }
        if (!product.categories.isNullOrEmpty()) {
            productCreateTour.complete(AccountType.add_product_category)
        }
        if (product.price > 0) {
            productCreateTour.complete(AccountType.add_product_price)
        }

        // Each call assigns fresh random localIds and attaches the product image whose id matches
        // the combination's image, so binding again changes every id.
        combinations.value = product.combinations.map { combination ->
            val localId = UUID.randomUUID().toString()
            combination.copy(
                localId = localId,
                productImage = product.images.firstOrNull { it.id == combination.image }
            )
        }

        variants = product.variants

        modifierGroups.value = product.modifierGroups ?: emptyList()

        // A null isPopular is treated as false.
        popular.value = product.isPopular ?: false
    }

}
