/*
 * Pages a list by item offset. The key is that offset, the loader gets the offset and the load
 * size, and the next and previous keys move by that load size.
 */
package app.paging.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.core.parse.ErrorParser

class OffsetPagingSource<T: Any>(
    private val loader: suspend (Pair<Int, Int>) -> List<T>
) : PagingSource<Int, T>() {
    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return try {
            val offset = params.key ?: 0

            val data = loader(offset to params.loadSize)

            // Paging stops only on an empty result. For example, offset 40 with loadSize 20 gives
            // a next key of 60 and a previous key of 20.
            val nextKey = if (data.isEmpty()) null else offset + params.loadSize
            // Offset 0 is the first page, so it has no previous key.
            val prevKey = if (offset == 0) null else offset - params.loadSize

            LoadResult.Page(
                data = data,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(ErrorParser.toErrorState(e))
        }
    }
}
