/*
 * Loads pages of orders for a Paging list by calling getOrders with the search text, shop id,
 * scheduled and archived flags, using string cursors as page keys. When the text is non-empty,
 * each load reports the search to analytics. The next key is then taken from the response's next
 * URL, and any exception becomes a LoadResult.Error.
 */
package app.orders

import android.net.Uri
import android.os.Parcelable
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.core.parse.ErrorParser
import app.orders.CardsViewModel as OrderRepository

class OrderPagingSource(
    private val orderRepo: OrderRepository,
    private val text: String = "",
    private val shopId: Long? = null,
    private val isScheduled: Boolean? = null,
    private val archived: Boolean? = null
) : PagingSource<String, Parcelable>() {

    /**
     * Returning null makes a refresh start again from the first page instead of near the last
     * viewed position.
     */
    override fun getRefreshKey(state: PagingState<String, Parcelable>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Parcelable> {
        return try {
            val cursor = params.key
            val response = orderRepo.api.getOrders(
                cursor = cursor,
                limit = params.loadSize,
                search = text,
                customerId = shopId,
                showScheduledOrders = isScheduled,
                showSolleLio = archived
            )

            // This runs on every loaded page, not just the first, so result_count is that page's
            // size, for example 20 for a full page of 20.
            if (text.length > 0) {
                val map = mapOf(
                    Pair("search_item", text),
                    Pair("result_count", response.results.size.toString()),
                )
                Analytics.track(AnalyticsEvent.sellers_orders_search_results, map)
            }

            // The next page's cursor is the "cursor" query parameter of the next-page URL.
            val nextCursor = response.next?.let { nextUrl ->
                if (response.results.isNotEmpty()) {
                    Uri.parse(nextUrl).getQueryParameter("cursor")
                } else {
                    // An empty page yields a null next key even when next is present, so Paging
                    // stops appending here.
                    null
                }
            }

            LoadResult.Page(response.results, cursor, nextCursor)
        } catch (e: Exception) {
            LoadResult.Error(ErrorParser.toErrorState(e))
        }
    }
}
