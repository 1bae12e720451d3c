package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.core.parse.ErrorParser

class CategoryPagingSource(
    val categoryRepo: ShopRepository,
    val text:String,
    val onLoaded:(Int)->Unit
) : PagingSource<Int, Any>() {

    /**
     * Null makes a refresh reload from offset 0 instead of near the visible position.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> =
            try {
                val key = params.key ?: 0
                // The key is the offset of the page to load; the next key advances by the number
                // of items actually returned.
                val pageKey = key
                val response = categoryRepo.shopApi.listCategories(pageKey,params.loadSize,text)
                // Trigger callback on the first load only
                if (pageKey == 0) {
                    onLoaded(response.results.size)
                }
                LoadResult.Page(
                    data = response.results,
                    prevKey = null,
                    nextKey = if (response.results.isEmpty()) null else pageKey + response.results.size
                )
            } catch (e: Exception) {
                // Any failure becomes an error load state instead of escaping from load.
                LoadResult.Error(ErrorParser.toErrorState(e))
            }
}
