/*
 * Holds a category picker's selection and a paged category list driven by a search query. On each
 * query change, paging restarts: SelectedItemsCollector turns each Category into an item, then
 * CategoryItemsCollector marks it selected before the pages are cached in viewModelScope.
 * toggleCategory edits the shared selected list that this marking reads. The first empty,
 * unfiltered load registers result listeners and opens category creation.
 */
package app.categoryselect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.base.AppViewModel
import app.di4.Event
import app.paging.CategoryPagingSource
import app.paging.ShopRepository
import app.product.SelectableProductEntry
import app.product.toItem
import com.garmevia.dralarix.data.model.Category
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest

class CategorySelectViewModel(
    private val allreadySelected: List<Category>,
    private val multiSelect: Boolean,
    private val source: ShopRepository
) : AppViewModel() {
    val selected: ArrayList<SelectableProductEntry.Item>
    val selectionFlag: MutableStateFlow<Boolean>
    val query: MutableStateFlow<String>
    val items: Flow<PagingData<SelectableProductEntry>>
    private var loadedOnce = false

    init {
        val mapped = allreadySelected.map { it.toItem(authRepository) }
        selected = ArrayList(mapped)
        // True whenever multi-select is on, otherwise only when something starts selected;
        // toggleCategory recomputes it the same way.
        selectionFlag = MutableStateFlow(multiSelect || allreadySelected.isNotEmpty())
        query = MutableStateFlow("")

        // transformLatest cancels the previous pager's collection when the query changes, so only
        // the newest search emits.
        items = query.transformLatest { search ->
            val config = PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50)
            val pager = Pager(config) {
                CategoryPagingSource(source, search) { count ->
                    // First empty result without a search query
                    if (count == 0 && query.value.isEmpty() && !loadedOnce) {
                        loadedOnce = true
                        registerListeners()
                    }
                }
            }
            pager.flow.collect(
                SelectedItemsCollector(
                    CategoryItemsCollector(this, this@CategorySelectViewModel),
                    this@CategorySelectViewModel
                )
            )
        }.cachedIn(viewModelScope)
    }

    val itemsLive = MutableLiveData<Event<Boolean>>()

    fun registerListeners() {
        productRepository.setResultListener("category_created", CategoryCreatedListener(this))
        productRepository.setResultListener("update_categories", UpdateCategoriesListener(this))
        productRepository.navigateTo(
            userRepository.categories.editCategory(null, "category_select_list")
        )
    }

    fun toggleCategory(category: SelectableProductEntry.Item) {
        var found: SelectableProductEntry.Item? = null
        for (selectedItem in selected) {
            if (selectedItem.id == category.id) {
                found = selectedItem
                break
            }
        }
        if (found != null) {
            selected.remove(found)
        } else {
            selected.add(category)
        }
        // Single-select with one item selected: toggling that id removes it and the flag becomes
        // false.
        selectionFlag.value = multiSelect || selected.isNotEmpty()
    }
}
