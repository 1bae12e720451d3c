/*
 * Backs a form that creates or edits a category: categoryState holds the editable category, and
 * the title, sorting label, status text and color, product list and operating-hours text are all
 * derived from it as flows. The init block launches CategoryLoader.load in viewModelScope with
 * this model. save() checks the title, then calls updateShop or createShop with the current
 * category, image file and operating hours id, tracks analytics and sends results through
 * productRepository. The register methods hand this model to callbacks that are registered under
 * result keys.
 */
package app.category

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.AppViewModel
import app.di4.onFailure
import app.di4.onSuccess
import app.paging.ProductRepository
import app.paging.ShopRepository
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Category
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.data.model.OperatingHours
import com.garmevia.dralarix.data.model.ProductStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.io.File

class CategoryFormViewModel(
    val category: Category?,
    private val startedFrom: String?,
    val categoryRepository: ShopRepository,
    val mediaRepository: ProductRepository
) : AppViewModel() {
    val sortingEnabled =
        FeatureFlags.isEnabled(FeatureFlags.CATEGORY_SORTING)

    // Pairs of sorting value and its display name
    val sortingOptions by lazy {
        val values = authRepository.getStringArray(R.array.category_product_sorting_values)
        val names = authRepository.getStringArray(R.array.category_product_sorting)
        values.mapIndexed { index: Int, s: String -> s to names[index] }
            .let { lst ->
                if (!sortingEnabled) {
                    // With sorting disabled, the first and last pairs are dropped, so five options
                    // become the three at indices 1 to 3.
                    lst.subList(1, lst.size - 1)
                } else {
                    lst
                }
            }
    }
    /**
     * With no category given, the form starts from a blank one with id 0, ACTIVE status and
     * "popularity" sorting.
     */
    val categoryState = MutableStateFlow(
        category ?: Category(
            id = 0,
            title = "",
            description = "",
            defaultImage = null,
            image = null,
            defaultSorting = "popularity",
            status = ProductStatus.ACTIVE,
            products = emptyList()
        )
    )
    val titleState = categoryState.map { it.title }.toStateFlow("")
    /**
     * The uploaded image wins over the default image, and the value is an empty string when
     * neither is set.
     */
    val imageUrlState = MutableStateFlow(category?.image ?: category?.defaultImage ?: "")
    val nameError = MutableLiveData<String?>(null)
    val hasImageFlow = categoryState.map { it.image != null }
    val defaultSortingFlow = categoryState.map {
        sortingOptions.firstOrNull { p -> p.first == it.defaultSorting }
            ?: sortingOptions.first()
    }.map { it.second }
    var imageFile: File? = null

    val operatingHoursEnabled: Flow<Boolean> =
        FeatureFlags.isEnabledFlow(FeatureFlags.OPERATING_HOURS)
    val operatingHours = MutableStateFlow<OperatingHours?>(null)
    val operatingHoursTitleFlow = operatingHours.map { it?.title ?: "" }

    val operatingHoursTextFlow = operatingHours.map {
        val span = SpannableStringBuilder()
        // Null or inactive hours both show the disabled text in red instead of a description.
        if (it != null && it.isActive) {
            span.append(it.toDescriptionText(authRepository))
        } else {
            span.append(authRepository.getString(R.string.status_disabled), ForegroundColorSpan(
                authRepository.getColor(R.color.red)
            ), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // The builder is copied into an immutable SpannedString before it is emitted.
        SpannedString(span)
    }

    val statusTextFlow = categoryState.map {
        // Every status other than HIDDEN and OUT_OF_STOCK, ACTIVE included, shows the in-stock
        // text.
        when (it.status) {
            ProductStatus.HIDDEN -> authRepository.getString(R.string.hidden)
            ProductStatus.OUT_OF_STOCK -> authRepository.getString(R.string.out_of_stock)
            else -> authRepository.getString(R.string.in_stock)
        }
    }

    val isActiveFlow = categoryState.map { it.status == ProductStatus.ACTIVE }
    val statusColorFlow = categoryState.map {
        // Only ACTIVE gets the secondary color, and every other status is shown in red.
        if (it.status == ProductStatus.ACTIVE) R.color.secondary else R.color.red
    }
    /**
     * A category whose products are null yields an empty list.
     */
    val productsFlow = categoryState.map { it.products ?: emptyList() }
    val saving = MutableStateFlow(false)

    val notEmptyTitleFlow = categoryState.map { !it.title.isBlank() }
    init {
        viewModelScope.launch {
            CategoryLoader(this@CategoryFormViewModel).load()
        }
    }

    fun save() {
        // A title of only spaces counts as blank and goes to the else branch, which posts
        // nameError instead of saving.
        if (!titleState.value.isBlank()) viewModelScope.launch {
            startLoading()
            // The category, image and hours id are read once, before the repository call suspends,
            // so one consistent set of values is sent.
            val category = categoryState.value
            val image = imageFile
            val operatingHoursId = operatingHours.value?.id
            // An existing category is updated, otherwise a new one is created
            val result = if (this@CategoryFormViewModel.category != null) {
                categoryRepository.updateShop(category, image, operatingHoursId)
            } else {
                categoryRepository.createShop(category, image, operatingHoursId)
            }
            if (this@CategoryFormViewModel.category != null) {
                result.onSuccess { category ->
                    Analytics.track(
                        AnalyticsEvent.categoryUpdated, mapOf(
                            "from" to this@CategoryFormViewModel.category?.title,
                            "to" to this@CategoryFormViewModel.titleState.value
                        )
                    )
                    productRepository.sendResult("category_edited", category)
                }
            } else {
                result.onSuccess { newCategory ->
                    Analytics.track(
                        AnalyticsEvent.seller_product_category_add, mapOf(
                            "title" to newCategory.title,
                            "started_from" to startedFrom.orEmpty(),
                            "image_added" to "${newCategory.image?.isNotEmpty()}",
                            "category_level_1" to newCategory.title
                        )
                    )
                    Analytics.track(
                        AnalyticsEvent.CATEGORY_ADDED, mapOf(
                            "category_name" to newCategory.title,
                            "category_id" to newCategory.id.toString(),
                            "category_image_added" to "${newCategory.image?.isNotEmpty()}"
                        )
                    )
                    productRepository.sendResult("category_created", newCategory)
                }
            }
            // Both paths end here on success: a saved message, an update_categories result and
            // clearData.
            result.onSuccess { cat ->
                postInfo(authRepository.getString(R.string.saved))
                productRepository.sendResult("update_categories", cat)
                clearData()
            }
            // The error's message is passed to postError as it is, so it may be null.
            result.onFailure { error ->
                postError(error.message)
            }
            // stopLoading runs after success and after failure alike.
            stopLoading()
        } else {
            nameError
                .postValue(authRepository.getString(R.string.empty_category_title))
        }
    }

    fun registerProductListeners() {
        productRepository.setResultListener("selected_products", ProductMergeCallback(this))
        // The listener is set before navigating, so it is already in place when the selection
        // screen returns a result.
        productRepository.navigateTo(userRepository.products.selectProduct())
    }

    fun registerOperatingHoursListeners() {
        productRepository.setResultListener("edit_operating_hours", ProductResultCallback(this))
        // Edit and delete results arrive under separate keys and are handled by different
        // callbacks.
        productRepository.setResultListener("delete_operating_hours", ClearValueCallback(this))
    }
}
