/*
 * Holds one product variant's editable state as StateFlows, seeded from an existing
 * ProductCombination when editing or left blank when creating. The screen reads and writes these
 * flows directly. inventoryDescFlow turns inventoryState into a label, and hasMatchingCombination
 * checks the current options against the other combinations for duplicates.
 */
package app.fenveno

import app.base.AppViewModel
import app.delivery4.DeliveryRepository
import app.delivery4.ShopRepository
import app.di4.Event
import app.paging.ProductRepository
import app.product.Inventory
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.data.model.Product.Image
import com.garmevia.dralarix.data.model.ProductCombination
import com.garmevia.dralarix.data.model.VariantOption
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.context.GlobalContext

class VariantEditViewModel(
    val product: ProductCombination?,
    val variantOptions: List<VariantOption>,
    private val allCombinations: List<ProductCombination>,
    private val rawImages: List<Image>?,
    val repository: ProductRepository,
    val resourceProvider: ShopRepository,
    val settingsRepository: DeliveryRepository
) : AppViewModel() {

    /**
     * Editing copies each option so that edits don't touch the source product. Creating makes one
     * blank option per distinct variantType, so types Color, Color, Size give two.
     */
    val variantCombinations = MutableStateFlow(if (product != null) {
        product.options.map { it.copy() }
    } else {
        variantOptions
            .map { ProductCombination.CombinationOption(it.variantType, it.variantTitle, "", "") }
            .distinctBy { it.variantType }
            .map { it.copy(value = "", title = "") }
    })
    val priceText = MutableStateFlow(product?.price?.toString() ?: "")
    /**
     * A sale price of 0.0 is treated as unset and shown as an empty field.
     */
    val salePriceText = MutableStateFlow(
        if (product?.salePrice != 0.0 && product != null) {
            product.salePrice.toString()
        } else {
            ""
        }
    )
    val weightText = MutableStateFlow(product?.weight?.toString() ?: "")
    /**
     * first() throws if the repository offers no weight units.
     */
    val weightUnit = MutableStateFlow(product?.weightUnit ?: repository.weightUnits.first())
    val canSave = settingsRepository.providerFlow.toStateFlow(false)

    // Currency is resolved from the global Koin container
    val currencySymbol = MutableStateFlow(
        (GlobalContext.getOrNull() ?: error("KoinApplication has not been started"))
            .get<Currency2>().symbol
    )
    val hasProduct = MutableStateFlow(product != null)
    val labelText = MutableStateFlow("")
    val weightError = MutableStateFlow("")
    val imageState = MutableStateFlow(Event(false))
    /**
     * Index 0 gets an id-0 placeholder, which the image dialog treats as the add tile, but only
     * while there are fewer than 32 images. So 31 images give 32 entries, and 32 images give 32
     * entries with no placeholder.
     */
    val imageList: ArrayList<Image> = ArrayList<Image>().also { list ->
        if ((rawImages?.size ?: 0) < 32) {
            list.add(Image(0, ""))
        }
        rawImages?.let { list.addAll(it) }
    }
    val productImage = MutableStateFlow(product?.productImage)
    val isSaving = MutableStateFlow(false)
    val inventoryStyle = resourceProvider.buildCountryRulesFlow(FeatureFlags.PRODUCT_INVENTORY)
    val inventoryState = MutableStateFlow(Inventory(product?.stockQuantity ?: 0, product?.sku, product?.manageStock ?: false))
    val inventoryDescFlow = InventoryDescFlow(inventoryState, this)
    val inventoryResult = MutableStateFlow<Event<Inventory>?>(null)

    fun hasMatchingCombination(): Boolean {
        val keys = variantCombinations.value.toSet()
        // Comparing sets ignores option order. Skipping the same localId keeps an unchanged edited
        // variant from matching itself.
        return allCombinations.any { it.options.toSet() == keys && (product == null || it.localId != product.localId) }
    }
}
