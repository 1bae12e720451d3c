/*
 * Holds the editable state of one cross-sell group as state flows seeded from the group, and
 * derives label, summary and title-not-blank flows from them. The init block launches the load
 * step. For a new group it also registers the product-selection result listener and navigates to
 * product selection. Save, delete and product actions each launch a helper object in
 * viewModelScope that reads and writes these flows.
 */
package app.crosssell2

import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.di4.Event
import app.fragment.factory.IntercomLauncher
import com.garmevia.dralarix.data.model.CrossSellGroup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import com.garmevia.dralarix.data.model.ProductMini
import kotlinx.coroutines.launch
import app.paging.ProductGroupRepository
import app.paging.ProductRepository

class CrossSellGroupViewModel(
    val isNewGroup: Boolean,
    var group: CrossSellGroup,
    val groupRepo: ProductGroupRepository,
    val productRepo: ProductRepository,
    val analytics: IntercomLauncher
) : AppViewModel() {

    val title = MutableStateFlow(group.title)
    // A newly created group is marked as active by default
    val isActive = MutableStateFlow(if (isNewGroup) isNewGroup else group.isActive)
    /**
     * Null limits from the group become 0, and ModifierTextBuilder treats a minimum of 0 as
     * optional.
     */
    val minToSelect = MutableStateFlow(group.minToSelect ?: 0)
    val maxToSelect = MutableStateFlow(group.maxToSelect ?: 0)

    /**
     * Both labels come from one combine, but each map collects validationFlow separately, so the
     * lambda runs once per collector.
     */
    val validationFlow = combine(minToSelect, maxToSelect, PriceRangeLabelsLambda(this)::invoke)
    val minText = validationFlow.map { it.first }
    val maxText = validationFlow.map { it.second }

    val summaryFlow = combine(minToSelect, maxToSelect, ModifierTextBuilder(this))

    /**
     * A null product list from the group becomes empty, and both ActiveCheckListener and
     * ValidateAndSaveGroup refuse an active group with an empty list.
     */
    val products = MutableStateFlow(group.products ?: emptyList())

    val notBlankFlow = NotBlankFlow(title)

    /**
     * Only a new group starts editable.
     */
    val isEditable = MutableStateFlow(isNewGroup)

    // Used to display the dialog
    val dialogEvent = MutableStateFlow<Event<Pair<String, String>>>(Event(Pair("", "")))

    init {
        viewModelScope.launch {
            LoadCrossSellGroupLambda(this@CrossSellGroupViewModel).invoke()
        }
        if (isNewGroup) {
            registerListeners()
        }
    }

    fun registerListeners() {
        productRepository.setResultListener(
            "selected_products",
            ProductMergeCallback(this)
        )

        productRepository.navigateTo(
            userRepository.products.selectProduct()
        )
    }

    fun validateAndSave() {
        viewModelScope.launch { ValidateAndSaveGroup(this@CrossSellGroupViewModel)() }
    }

    fun deleteCrossSellGroup() {
        viewModelScope.launch { DeleteCrossSellGroupLambda(this@CrossSellGroupViewModel).invoke() }
    }

    /** Opens the product's edit screen (RemoveProductFromGroupLambda loads it first). */
    fun openProduct(product: ProductMini) {
        viewModelScope.launch { RemoveProductFromGroupLambda(this@CrossSellGroupViewModel, product).invoke() }
    }
}
