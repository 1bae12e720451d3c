/*
 * Loads a customer's loyalty history page by page for the Paging library, using item offsets as
 * page keys and fetching each page through the repository's API.
 */
package app.customer

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.core.parse.ErrorParser
import com.garmevia.dralarix.data.model.LoyaltyItem

class LoyaltyPagingSource(
    private val customerId: Long,
    private val loyaltyRepo: CustomerRepository
) : PagingSource<Int, LoyaltyItem>() {

    /**
     * Returning null makes a refresh start again at offset 0, because load turns a null key into
     * 0.
     */
    override fun getRefreshKey(state: PagingState<Int, LoyaltyItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LoyaltyItem> = try {
        val key = params.key ?: 0
        // The key holds this page's offset; the next offset adds the number of items received.
        val offset = key
        // For example, key 40 with 20 results gives next key 60, and an empty page ends paging
        // because nextKey becomes null.
        val response = loyaltyRepo.api.getLoyaltyHistory(customerId, offset, params.loadSize)
        LoadResult.Page(
            data = response.results,
            prevKey = null,
            nextKey = if (response.results.isEmpty()) null else offset + response.results.size
        )
    } catch (e: Exception) {
        // Any exception from the request becomes an error page, so the failure does not escape the
        // coroutine.
        LoadResult.Error(ErrorParser.toErrorState(e))
    }
}
