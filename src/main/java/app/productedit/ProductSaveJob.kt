/*
 * Builds a product request from the view model's current form state plus the numbers passed in,
 * then creates or updates the product through the view model's repository. Loading starts before
 * the request is built and stops once the repository returns. For a new product, a successful save
 * logs add events, updates the first-product, added-count and merchant-activation values in shared
 * preferences, and sends the result under "create_product". Every success then sends
 * "update_products" and clears the view model's data, while a failure posts its message as an
 * error.
 */
package app.productedit

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.onFailure
import app.di4.onSuccess
import app.request.ProductRequest
import app.request.toCombinationRequest

/**
 * Price, weight and sale price arrive as numbers; the sale price is only sent when the view
 * model's sale-price text is non-empty, otherwise 0.0 goes out.
 */
class ProductSaveJob(
    private val viewModel: ProductEditViewModel,
    private val price: Double,
    private val sku: String,
    private val weight: Double,
    private val salePrice: Double,
    private val isNewProduct: Boolean,
) {

    suspend fun save() {
        viewModel.startLoading()
        val title = viewModel.titleLiveData.value.orEmpty()
        val categories = viewModel.categories.value
        val res = viewModel.run {
            repository.run {
                val ids = categories?.map { it.id }
                // A missing or non-numeric per-item quantity falls back to 1 instead of throwing,
                // so null or "abc" both give 1.
                val avatar = runCatching {
                    perItemQuantity.value!!.toInt()
                }.getOrDefault(1)
                val params: ProductRequest = run {
                    // These lines require a selected per-item type and a non-null, non-empty
                    // category list; otherwise they throw outside any catch.
                    val unit = perItemType.value?.value!!
                    // The product status is taken from the first category only.
                    val status = categories!!.first().status
                    // Images without a size are dropped, so this list can be shorter than the
                    // image list.
                    val imageSizes: List<Long> = images.filter { it.size != null }.map { it.size!! }
                    val hasSalePrice = !viewModel.salePrice.value.isNullOrEmpty()
                    val stock = viewModel.inventory.value
                    val modifierGroups = viewModel.modifierGroups.value
                    val crossSellGroups = viewModel.crossSellGroups.value
                    val combinations = viewModel.combinations.value

                    // A missing inventory sends manageStock false and stock 0, and a zero or
                    // negative stock quantity is also sent as 0.
                    ProductRequest(
                        sku = sku,
                        title = title,
                        description = viewModel.description.value.orEmpty(),
                        categories = ids,
                        weight = this@ProductSaveJob.weight,
                        weightUnit = viewModel.weightUnit.value.value,
                        price = this@ProductSaveJob.price,
                        perItemQuantity = avatar,
                        perItemType = unit,
                        status = status,
                        images = imageSizes,
                        manageStock = stock?.manageStock ?: false,
                        isPopular = viewModel.popular.value,
                        stockQuantity = stock?.stockQuantity?.takeIf { quantity -> quantity > 0 } ?: 0,
                        salePrice = if (hasSalePrice) this@ProductSaveJob.salePrice else 0.0,
                        modifierGroups = modifierGroups.map { group -> group.id },
                        crossSellGroups = crossSellGroups.map { group -> group.id },
                        variants = viewModel.variants,
                        combinations = combinations?.map { it.toCombinationRequest() }
                    )
                }
                // Edits update by the loaded product's id, which must be non-null here; new
                // products are saved instead.
                if (!isNewProduct) {
                    val id = viewModel.product!!.id
                    updateProduct(id, params)
                } else {
                    saveProduct(params)
                }
            }
        }
        // Edits log only a single adjusted event, while new products record the detailed events
        // and preference counters below.
        if (!isNewProduct) {
            res.onSuccess {
                Analytics.log(AnalyticsEvent.productAdjusted, emptyMap())
            }
        } else {
            res.onSuccess {
                // The analytics category is the first category's title, or empty when the response
                // has no categories.
                val category = it.categories?.let { items ->
                    items.first().title
                }.orEmpty()
                val parameters = mapOf(
                    "title" to it.title,
                    "product_id" to it.id.toString(),
                    "price" to it.price.toString(),
                    "sale_price" to it.salePrice.toString(),
                    "product_unit" to it.perItemType.label,
                    "variants" to (it.variants?.isNotEmpty() == true).toString(),
                    "image" to it.images.size.toString(),
                    "description" to it.description,
                    "category_level_1" to category,
                    "sale" to (!viewModel.salePrice.value.isNullOrEmpty()).toString(),
                )
                // Apart from the product id, these values are Booleans rather than strings.
                val parameters2 = mapOf(
                    "product_title_added" to (it.title.length > 0),
                    "variant_added" to (it.variants?.isNotEmpty() == true),
                    "description_added" to (it.description.length > 0),
                    "product_id" to it.id.toString(),
                )
                Analytics.log(AnalyticsEvent.seller_product_details_add, parameters)
                Analytics.log(AnalyticsEvent.PRODUCT_ADDED, parameters2)

                // Each preference change below is written with commit, which writes synchronously,
                // so the values read back right after it are current.
                val sharedPreferences = viewModel.shopPreferences.preferences
                val isProductAdded =
                    sharedPreferences.getBoolean("is_first_product_added", false)
                val parameters3: Map<String, Any> = emptyMap()
                // The first-product events fire once; the flag stored next stops them from firing
                // again.
                if (!isProductAdded) {
                    Analytics.log(AnalyticsEvent.FIRST_PRODUCT_ADDED, parameters3)
                    Analytics.log(AnalyticsEvent.seller_first_product_add, parameters3)
                    sharedPreferences.edit()
                        .putBoolean("is_first_product_added", true).commit()
                }

                // The count is raised before the milestone check. A stored 2 becomes 3 and fires
                // the third-product events, and a stored 9 becomes 10 and fires the tenth; no
                // other count fires anything.
                val productCount =
                    sharedPreferences.getInt("added_product_count", 0)
                sharedPreferences.edit()
                    .putInt("added_product_count", productCount + 1).commit()

                // Milestone events for the third and tenth added product
                when (sharedPreferences.getInt("added_product_count", 0)) {
                    10 -> {
                        Analytics.log(AnalyticsEvent.TENTH_PRODUCT_ADDED, parameters3)
                        Analytics.log(AnalyticsEvent.seller_ten_products_add, parameters3)
                    }
                    3 -> {
                        Analytics.log(AnalyticsEvent.THIRD_PRODUCT_ADDED, parameters3)
                        Analytics.log(AnalyticsEvent.seller_three_products_Add, parameters3)
                    }
                }

                val productAddedCount =
                    sharedPreferences.getInt("added_product_count", 0)

                // From the third added product on, the active-merchant event fires once, and only
                // after a first order has been accepted.
                if (productAddedCount >= 3) {
                    val isMerchantActive = sharedPreferences
                        .getBoolean("is_merchant_activated", false)
                    val isFirstOrderAdded = sharedPreferences
                        .getBoolean("is_first_order_accepted", false)
                    if (!isMerchantActive && isFirstOrderAdded) {
                        sharedPreferences.edit()
                            .putBoolean("is_merchant_activated", true).commit()
                        Analytics.log(AnalyticsEvent.seller_active_merchant, parameters3)
                    }
                }

                viewModel.productRepository.sendResult("create_product", it)
            }
        }
        // Loading stops before any result is dispatched, for both success and failure.
        viewModel.stopLoading()
        // This runs after the new-product block, so a created product is sent under
        // "create_product" before "update_products".
        res.onSuccess {
            viewModel.productRepository.sendResult("update_products", it)
            viewModel.clearData()
        }
        res.onFailure {
            viewModel.postError(it.message)
        }
    }

}
