/*
 * Loads each page of the order list from the API with every criterion of one OrderFilter applied.
 * The page key is the server's opaque cursor string: load sends it and reads the next one back out
 * of the response's next link. Failures become error results rather than exceptions.
 */
package app.orders

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiService
import app.core.parse.ErrorParser
import app.order.model.OrderFilter
import com.garmevia.dralarix.data.model.OrderListItem

/**
 * The order list's pages for one filter, paged by the server's cursor like OrderPagingSource.
 */
class FilteredOrderPagingSource(
    private val api: ApiService,
    private val filter: OrderFilter
) : PagingSource<String, OrderListItem>() {

    /**
     * A null refresh key makes every refresh start over from the first page instead of near the
     * last viewed position.
     */
    override fun getRefreshKey(state: PagingState<String, OrderListItem>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, OrderListItem> {
        return try {
            // The key is null on the first load, so no cursor is sent.
            val cursor = params.key
            val response = api.getOrders(
                cursor = cursor,
                limit = params.loadSize,
                search = filter.search,
                ordering = filter.sort,
                paymentStatus = filter.paymentStatuses,
                paymentType = filter.paymentTypes,
                fulfillmentStatus = filter.fulfillmentStatuses,
                fulfillmentMethod = filter.fulfillmentMethods,
                date = filter.period.getDateRangeParam(),
                showScheduledOrders = filter.showScheduledOrder
            )
            // The next key comes from the "cursor" query parameter of the next link, for example
            // ".../orders?cursor=abc" gives "abc". Paging ends when there is no next link, and
            // also when this page came back empty even if a link is present.
            val nextCursor = response.next?.let { nextUrl ->
                if (response.results.isNotEmpty()) Uri.parse(nextUrl).getQueryParameter("cursor") else null
            }
            LoadResult.Page(response.results, cursor, nextCursor)
        } catch (e: Exception) {
            // The exception is turned into the app's error state so that the paging UI can show
            // it.
            LoadResult.Error(ErrorParser.toErrorState(e))
        }
    }
}
