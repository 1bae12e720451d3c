package app.discount.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.core.parse.ErrorParser
import com.garmevia.dralarix.data.model.DiscountMethod
import com.garmevia.dralarix.data.model.PromotionStatus

class DiscountPagingSource(
    private val discountRepo: ShopApiClient,
    private val text: String,
    private val ordering: String,
    private val discountApplyTypes: List<DiscountMethod>,
    private val discountFilterStatuses: List<PromotionStatus>,
) : PagingSource<Int, Any>() {
    /**
     * A null refresh key makes a refresh start over with a null key, which means offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val offset = 0
        // The key is the offset this page is loaded from. A null key starts at 0; key 40 loads
        // from 40.
        val index: Int = params.key ?: offset
        return try {
            val result = discountRepo.api.getDiscounts(index, params.loadSize, text, ordering,
                discountApplyTypes.map { it.name }, discountFilterStatuses.map { it.name }, null)

            // Paging only goes forward. An empty page ends it, and otherwise the offset after this
            // page becomes the next key.
            LoadResult.Page(result.results, null,
                if (result.results.isNotEmpty()) index + result.results.size else null)
        } catch (ex: Exception) {
            LoadResult.Error(ErrorParser.toErrorState(ex))
        }
    }
}
