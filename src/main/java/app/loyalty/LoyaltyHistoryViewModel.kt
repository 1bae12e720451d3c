package app.loyalty

import app.base.AppViewModel
import com.garmevia.dralarix.data.model.Customer
import com.garmevia.dralarix.data.model.LoyaltyItem
import kotlinx.coroutines.flow.Flow
import paging.Caching
import paging.FactoryCall
import paging.PageConfig
import paging.PageData
import paging.PageLoader
import paging.SuspendingFactoryCall
import paging.SuspendingSourceFactory

class LoyaltyHistoryViewModel(private val customer: Customer, private val repository: app.customer.LoyaltyRepository) :
    AppViewModel() {

    val history: Flow<PageData<LoyaltyItem>>

    init {
        val config = PageConfig(20, 20, 50)
        // Each call builds a new paging source for this customer's id.
        val sourceFactory = { app.customer.LoyaltyPagingSource(customer.id, repository) }
        // Suspending factories are used as they are, plain ones get wrapped.
        val loader = PageLoader(
            if (sourceFactory is SuspendingSourceFactory) SuspendingFactoryCall(sourceFactory) else FactoryCall(sourceFactory, null),
            null,
            config
        )
        // Caching shares loaded pages, so collecting the flow again does not restart loading.
        history = Caching.cachedIn(loader.flow, androidx.lifecycle.a2_2.f(this))
    }
}
