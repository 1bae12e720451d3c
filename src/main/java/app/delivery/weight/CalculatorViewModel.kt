package app.delivery.weight

import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.delivery4.DeliveryRepository
import app.di4.onFailure
import app.di4.onSuccess
import app.paging.ProductRepository
import com.garmevia.dralarix.data.model.WeightRequiredProduct
import com.garmevia.dralarix.data.model.WeightUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The product-weight screen: the products that need a weight, and one shared weight and unit that,
 * while [weightEnabled] is on, is written to every product and variant on save.
 */
class CalculatorViewModel(
    val deliveryRepository: DeliveryRepository,
    productRepository: ProductRepository,
) : AppViewModel() {

    val products: StateFlow<List<WeightRequiredProduct>> = deliveryRepository.weightRequiredProductsState

    /** Whether one weight applies to all products (the "all products" switch). */
    val weightEnabled = MutableStateFlow(false)

    /** The text of the shared weight field. */
    val weightText = MutableStateFlow("")

    /** The unit of the shared weight; starts at the first known unit. */
    val selectedUnit = MutableStateFlow(productRepository.weightUnits.first())

    private val catalog = productRepository

    val units: List<WeightUnit>
        get() = catalog.weightUnits

    init {
        viewModelScope.launch {
            deliveryRepository.fetchWeightRequiredProducts().onFailure { postError(it.message) }
        }
    }

    /**
     * Writes the shared weight and unit into every product and variant when [weightEnabled] is on,
     * then saves all weights; on success the screen closes.
     */
    suspend fun saveWeights() {
        startLoading()
        val current = products.value
        if (weightEnabled.value) {
            val weight = weightText.value.toDoubleOrNull()
            current.forEach { product ->
                product.weight = weight
                product.weightUnit = selectedUnit.value
                product.combinations?.forEach { combination ->
                    combination.weight = weight
                    combination.weightUnit = selectedUnit.value
                }
            }
        }
        deliveryRepository.saveWeights(current)
            .onSuccess { clearData() }
            .onFailure { postError(it.message) }
        stopLoading()
    }
}
