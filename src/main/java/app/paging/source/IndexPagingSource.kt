package app.paging.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiService
import app.core.parse.ErrorParser
import com.garmevia.dralarix.data.model.SbpPayout

class IndexPagingSource(
    private val mainApi:ApiService
) : PagingSource<Int, SbpPayout>() {

    override fun getRefreshKey(state: PagingState<Int, SbpPayout>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SbpPayout> {
        return try {
            val offset = params.key ?: 0

            // The key is the offset of the page to load: null loads from 0, and the next key is
            // the offset after the last item loaded (the first load is larger than later pages).
            val _offset = offset

            val data = mainApi.getPayouts(_offset,params.loadSize)

            LoadResult.Page(
                data = data.results,
                prevKey = null,
                nextKey = if (data.results.isEmpty()) null else _offset + data.results.size
            )
        } catch (e: Exception) {
            LoadResult.Error(ErrorParser.toErrorState(e))
        }
    }

}
