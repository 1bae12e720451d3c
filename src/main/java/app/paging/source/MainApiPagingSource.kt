package app.paging.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiService
import app.core.parse.ErrorParser
import com.garmevia.dralarix.data.model.Order

class MainApiPagingSource(private val mainApi: ApiService) : PagingSource<Int, Order>()  {
    override fun getRefreshKey(state: PagingState<Int, Order>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Order> {
        return try {
            val offset = params.key ?: 0

            // The key is the offset of the page to load: null loads from 0, and the next key is
            // the offset after the last item loaded (the first load is larger than later pages).
            val _offset = offset

            val data = mainApi.getDralarixPaymentsList(_offset,params.loadSize)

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
