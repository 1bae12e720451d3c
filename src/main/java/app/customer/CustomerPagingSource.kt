package app.customer

import androidx.paging.PagingSource as s2_2
import androidx.paging.PagingState as t2_2
import app.core.parse.ErrorParser
import app.customer.model.CustomerFilter
import com.garmevia.dralarix.data.model.Customer

class CustomerPagingSource(
    val customerRepo: CustomerRepository,
    val filter: CustomerFilter
) : s2_2<Int, Customer>() {


    /**
     * Any exception thrown by the request is returned as an error result built by ErrorParser
     * rather than rethrown.
     */
    override suspend fun load(params: s2_2.LoadParams<Int>): s2_2.LoadResult<Int, Customer> {

        // The key holds the offset of this page; the first page starts at 0.
        val offset = params.key ?: 0


        return try {
            val response = customerRepo.api.getCustomers(
                offset = offset,
                limit = params.loadSize,
                searchQuery = filter.search,
                customerTypes = filter.types.map { it.id },
                provinces = filter.provinces.map { it.id },
                sortQuery = filter.sort.orEmpty()
            )

            // An empty page passes null as the last argument; otherwise the offset after its items.
            s2_2.LoadResult.Page(
                response.results,
                null,
                if (response.results.isEmpty()) null else offset + response.results.size
            )
        } catch (e: Exception) {
            s2_2.LoadResult.Error(ErrorParser.toErrorState(e))
        }
    }


    override fun getRefreshKey(state: t2_2<Int, Customer>): Int? {
        // Always null, whatever the current state.
        return null
    }
}
