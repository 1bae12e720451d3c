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

            // The key is the offset of the last page loaded. With loadSize 20: null loads 0, key 0
            // loads 20, key 20 loads 40.
            val _offset = if (params.key == null) 0
            else offset + params.loadSize

            val data = mainApi.getDralarixPaymentsList(_offset,params.loadSize)

            LoadResult.Page(
                data = data.results,
                prevKey = null,
                nextKey = if (data.results.isEmpty()) null else _offset
            )
        } catch (e: Exception) {
            LoadResult.Error(ErrorParser.toErrorState(e))
        }
    }

}
