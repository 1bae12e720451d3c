/*
 * Exposes the customer's loyalty history as a paged flow cached in the view model's scope, so
 * re-collecting reuses loaded pages.
 */
package app.loyalty

import app.base.AppViewModel
import com.garmevia.dralarix.data.model.Customer
import com.garmevia.dralarix.data.model.LoyaltyItem
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig as PageConfig
import androidx.paging.PagingData as PageData
import androidx.paging.cachedIn

class LoyaltyHistoryViewModel(private val customer: Customer, private val repository: app.customer.CustomerRepository) :
    AppViewModel() {

    val history: Flow<PageData<LoyaltyItem>>

    init {
        // The first load fetches 50 items and later pages 20, each requested once 20 or fewer
        // unseen items remain.
        val config = PageConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50)
        val sourceFactory = { app.customer.LoyaltyPagingSource(customer.id, repository) }
        val loader = Pager(config, null, sourceFactory)
        history = loader.flow.cachedIn(viewModelScope)
    }
}
