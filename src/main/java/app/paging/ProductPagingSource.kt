/*
 * Loads pages of products for Paging with offset keys, reading the current sort and status filters
 * from the repository's list state on each load and sending them with the search text and
 * collection id. ErrorParser turns failures into error results instead of throwing.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.core.parse.ErrorParser

class ProductPagingSource(val productRepo: ProductRepository, val text:String="",val collectionId:Long? = null
) : PagingSource<Int, Any>() {

    /**
     * Always null, so no category filter is ever sent.
     */
    val categoryId: Long? = null

    /**
     * With no refresh key, a refresh passes a null key, which becomes offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> =
        try {
            val key = params.key ?: 0
            // The key is the offset of the page to load; the next key advances by the number
            // of items actually returned.
            val pageKey = key
            val catalog = productRepo.api
            // Sort and statuses are read at load time, so a change in the list state affects only
            // pages loaded afterwards unless the source is invalidated.
            val sort = productRepo.listState.value.sort
            // Only each status's value is sent to the API.
            val status = productRepo.listState.value.statuses.map {
                it.value
            }
            // collectionId is sent as the category to exclude, not the one to include.
            val response = catalog.getProducts(
                pageKey, params.loadSize,categoryId = categoryId, excludeCategoryId = collectionId,
                searchQuery = text, status =status,  sortQuery =sort)
            // Example: key 40 with 20 results gives next key 60; an empty page sets next key to
            // null and ends paging, and prevKey is always null, so loading only goes forward.
            LoadResult.Page(
                data = response.results,
                prevKey = null,
                nextKey = if (response.results.isEmpty()) null else pageKey + response.results.size
            )
        } catch (e: Exception) {
            // Any exception from the lookup or the call becomes a LoadResult.Error, so the pager
            // sees an error state and is not left to crash.
            LoadResult.Error(ErrorParser.toErrorState(e))
        }
}
