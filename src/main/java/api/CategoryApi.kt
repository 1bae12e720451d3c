/*
 * Declares Retrofit calls for product categories: a paged, searchable list, create, fetch, partial
 * update by map or by multipart part, delete, and listing a category's products. Most routes are
 * on v1.1, while delete and the products listing use v1.
 */
package api

import com.garmevia.dralarix.data.model.Category
import app.network.dto.PagedResponse
import retrofit2.Response as h0_2
import retrofit2.http.Body as a_2
import retrofit2.http.DELETE as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.Multipart as l_2
import retrofit2.http.PATCH as n_2
import retrofit2.http.POST as o_2
import retrofit2.http.Part as q_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2
import okhttp3.MultipartBody as x_2

interface CategoryApi {
    /**
     * offset and limit page through results, and search is non-null, so it is always sent.
     */
    @f_2("v1.1/ecommerce/categories/")
    suspend fun listCategories(
        @t_2("offset") offset: Int,
        @t_2("limit") limit: Int,
        @t_2("search") search: String
    ): PagedResponse<Category>

    @o_2("v1.1/ecommerce/categories/")
    suspend fun createCategory(@a_2 data: @JvmSuppressWildcards Map<String, Any>): Category

    @f_2("v1.1/ecommerce/categories/{id}/")
    suspend fun getCategory(@s_2("id") id: Long): Category

    @n_2("v1.1/ecommerce/categories/{id}/")
    suspend fun patchCategory(@s_2("id") id: Long, @a_2 data: @JvmSuppressWildcards Map<String, Any?>): Category

    /**
     * Same path as patchCategory, but sends a multipart part instead of a map body.
     */
    @l_2
    @n_2("v1.1/ecommerce/categories/{id}/")
    suspend fun updateCategory(@s_2("id") id: Long, @q_2 data: x_2.Part): Category

    /**
     * Returns the raw Response, so a non-2xx status reaches the caller instead of being thrown as
     * HttpException.
     */
    @b_2("v1/ecommerce/categories/{id}/")
    suspend fun deleteCategory(@s_2("id") id: Long): h0_2<Unit>

    /**
     * A POST with a map body whose reply is an untyped map, so callers read its keys themselves.
     */
    @o_2("v1/ecommerce/categories/{id}/products/")
    suspend fun listCategoryProducts(
        @s_2("id") id: Long,
        @a_2 data: @JvmSuppressWildcards Map<String, Any>
    ): Map<String, Any>
}
