/*
 * Exposes a paged flow of orders from the API service to the fragment and turns an order click
 * into navigation to that order's detail screen.
 */
package ge

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import api.ApiService
import app.base.AppViewModel
import com.garmevia.dralarix.data.model.Order
import app.paging.source.MainApiPagingSource
import kotlinx.coroutines.flow.Flow

class PaymentSbpViewModel(
    private val repository: ApiService,
) : AppViewModel() {

    /**
     * The first load requests 50 items and later pages 20 each; cachedIn keeps loaded pages while
     * the view model lives.
     */
    val pagingFlow: Flow<PagingData<Order>> = Pager(
        config = PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50),
        pagingSourceFactory = { MainApiPagingSource(repository) },
    ).flow
        .cachedIn(viewModelScope)

    fun onOrderClick(order: Order) {
        productRepository.navigateTo(userRepository.order.orderDetail(order.id))
    }

}
