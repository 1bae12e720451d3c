/*
 * Pages a list by an opaque cursor. The loader gets the current cursor, null on the first load,
 * together with the load size. The next key is the cursor query parameter of the response's next
 * URL.
 */
package app.paging.source

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.core.parse.ErrorParser
import app.network.dto.PagedResponse

class CursorPagingSource<T: Any>(  private val loader: suspend (Pair<String?, Int>) -> PagedResponse<T>) : PagingSource<String, T>() {
    override fun getRefreshKey(state: PagingState<String, T>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, T> {
        return try {
            val cursor = params.key

            val data = loader(cursor to params.loadSize)

            // If next is null or has no cursor parameter, nextKey is null and paging stops.
            val nextCursor = data.next?.let(Uri::parse)?.getQueryParameter("cursor")

            LoadResult.Page(
                data = data.results,
                prevKey = cursor,
                nextKey = nextCursor
            )
        } catch (e: Exception) {
            // Any exception becomes a LoadResult.Error instead of failing the coroutine.
            LoadResult.Error(ErrorParser.toErrorState(e))
        }
    }
}
