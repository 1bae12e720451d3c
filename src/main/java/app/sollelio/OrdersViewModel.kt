/*
 * Turns a search query into a paged stream of archived orders grouped under date headers, and
 * holds an events LiveData that ArchiveResultListener posts to. Through flatMapLatest, each new
 * query replaces the previous pager with one built on a fresh OrderPagingSource. cachedIn keeps
 * the loaded pages in viewModelScope so collectors share them.
 */
package app.sollelio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import app.base.AppViewModel
import app.di4.Event
import app.order.model.OrderRow
import app.order.model.toOrderItem
import app.orders.OrderPagingSource
import com.garmevia.dralarix.data.model.OrderListItem
import app.orders.CardsViewModel as OrderRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transform

class OrdersViewModel(
    private val repository: OrderRepository,
) : AppViewModel() {

    val searchQuery = MutableStateFlow("")

    /**
     * A section header goes before each item whose date differs from the previous item's, and only
     * the first header has no divider. For example, dates A, A, B yield header A (no divider), A,
     * A, header B (divider), B.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val orders: Flow<PagingData<OrderRow>> = searchQuery.flatMapLatest { query ->
        Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 50,
                prefetchDistance = 20
            ),
            pagingSourceFactory = {
                OrderPagingSource(repository, query, archived = true)
            }
        ).flow.transform { pagingData ->
            emit(pagingData.map { (it as OrderListItem).toOrderItem(authRepository) })
        }.transform { pagingData ->
            emit(pagingData.insertSeparators { before: OrderRow.Item?, after: OrderRow.Item? ->
                if (after != null && before?.date != after.date) OrderRow.Section(
                    showDivider = before != null,
                    title = after.date
                )
                else null
            })
        }
    }.cachedIn(viewModelScope)


    val events = MutableLiveData<Event<Boolean>>()
}
