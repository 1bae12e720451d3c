/*
 * Wraps the product endpoints of ApiService and one CategoryApi endpoint in suspend calls, most of
 * which return an Outcome. In those calls an HttpException, a timeout, an unknown host or any
 * other exception is turned into Outcome.Error by three shared private helpers. The class also
 * holds picker data for the UI: unit and weight-unit lists seeded with defaults and replaced by
 * reloadCatalogData, fixed sort orderings and status filters with localized labels, and state
 * flows. Before saveProduct, updateProduct and updateCombinations send a product, combineStatus
 * derives the product status from its combination statuses.
 */
package app.paging

import android.net.Uri
import android.util.Log
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Customer.CustomerType
import com.garmevia.dralarix.data.model.Ordering
import com.garmevia.dralarix.data.model.Product
import com.garmevia.dralarix.data.model.ProductCombination
import com.garmevia.dralarix.data.model.ProductStatus
import com.garmevia.dralarix.data.model.ProductTotalByStatus
import com.garmevia.dralarix.data.model.ProductUnit
import com.garmevia.dralarix.data.model.WeightUnit
import api.ApiService
import api.CategoryApi
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.core.resource.ResourceProvider
import app.core.resource.ShopPreferences
import app.di4.Outcome
import app.product.ProductFilter
import app.request.ProductRequest
import app.request.toCombinationRequest
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ProductRepository(
    val api: ApiService,
    val batchApi: CategoryApi,
    val resources: ResourceProvider,
    val store: ShopPreferences
) {


    /**
     * Starts with one default entry, which stays until reloadCatalogData fetches the list from the
     * API.
     */
    var units: List<ProductUnit> = listOf(ProductUnit("piece", "piece"))

    var weightUnits: List<WeightUnit> = listOf(
        WeightUnit("g", "grams"),
        WeightUnit("kg", "kg"),
    )
    /**
     * Each key is sent as an ordering value, and a leading "-" marks the descending variant of the
     * same field. The labels are read from resources once, when the repository is built.
     */
    val sortOptions: List<Ordering> = listOf(
        Ordering(
            "-created_date",
            resources.getString(R.string.product_ordering_by_date_desc)
        ),
        Ordering("created_date", resources.getString(R.string.product_ordering_by_date_asc)),
        Ordering("title", resources.getString(R.string.product_ordering_by_name_asc)),
        Ordering("-title", resources.getString(R.string.product_ordering_by_name_desc)),
        Ordering(
            "sorting_final_price",
            resources.getString(R.string.product_ordering_by_price_asc)
        ),
        Ordering(
            "-sorting_final_price",
            resources.getString(R.string.product_ordering_by_price_desc)
        )
    )

    /**
     * The codes match ProductStatus names, and the labels are resolved once at construction.
     */
    val statusFilters = MutableStateFlow(
        listOf(
            CustomerType("ACTIVE", resources.getString(R.string.product_filter_status_active)),
            CustomerType(
                "OUT_OF_STOCK",
                resources.getString(R.string.product_filter_out_of_stock)
            ),
            CustomerType("HIDDEN", resources.getString(R.string.product_filter_status_hidden))
        )
    )

    val listState = MutableStateFlow(ProductFilter())
    /**
     * Holds the last totals stored by loadFilters. It keeps its default ProductTotalByStatus()
     * until the first successful call, and a failed call leaves the previous value.
     */
    val filterState = MutableStateFlow(ProductTotalByStatus())


    suspend fun loadProducts(page: Int): Outcome<List<Product>> = try {
        val response = api.getProducts(0, page)
        val items = response.results
        // Every successfully loaded page, not only the first, is handed to setOnboardingProducts.
        // A failed request leaves the store untouched.
        store.setOnboardingProducts(items)
        Outcome.Success(items)
    } catch (e: HttpException) {
        httpFailure(e)
    } catch (_: SocketTimeoutException) {
        networkFailure<List<Product>>()
    } catch (_: UnknownHostException) {
        networkFailure<List<Product>>()
    } catch (e: Exception) {
        unknownFailure(e)
    }


    suspend fun loadFilters(): Outcome<ProductTotalByStatus> = try {
        val response = api.getProductsTotalByStatuses()
        filterState.value = response
        Outcome.Success(response)
    } catch (e: HttpException) {
        httpFailure(e)
    } catch (_: SocketTimeoutException) {
        networkFailure<ProductTotalByStatus>()
    } catch (_: UnknownHostException) {
        networkFailure<ProductTotalByStatus>()
    } catch (e: Exception) {
        unknownFailure(e)
    }

    suspend fun setProductStatus(id: Long, status: ProductStatus): Outcome<Product> = try {
        val newStatus = mutableMapOf<String, Any>("status" to status.name)
        // Marking a product out of stock also sends stock_quantity 0 in the same request. Other
        // statuses send only the status field.
        if (status == ProductStatus.OUT_OF_STOCK) newStatus["stock_quantity"] = 0
        Outcome.Success(api.updateProductFields(id, newStatus))
    } catch (e: HttpException) {
        httpFailure(e)
    } catch (_: SocketTimeoutException) {
        networkFailure<Product>()
    } catch (_: UnknownHostException) {
        networkFailure<Product>()
    } catch (e: Exception) {
        unknownFailure(e)
    }
    suspend fun deleteProduct(id: Long): Outcome<Unit> = try {
        val response = api.deleteProduct(id)
        // A non-successful response is rethrown as HttpException so it goes through the same
        // httpFailure mapping as the calls whose API methods throw directly.
        if (response.isSuccessful) Outcome.Success(Unit) else throw HttpException(response)
    } catch (e: HttpException) {
        httpFailure(e)
    } catch (_: SocketTimeoutException) {
        networkFailure<Unit>()
    } catch (_: UnknownHostException) {
        networkFailure<Unit>()
    } catch (e: Exception) {
        unknownFailure(e)
    }

    // Derives the product status from its combinations; the fallback is used when there are none.
    fun combineStatus(
        combinations: List<ProductRequest.Combination>?,
        fallback: ProductStatus
    ): ProductStatus {
        // This early return matters because all() is true on an empty list, so without it an empty
        // list would come out as OUT_OF_STOCK.
        if (combinations.isNullOrEmpty()) return fallback

        return when {
            // The checks run in order, and the first match wins. For example, [OUT_OF_STOCK,
            // HIDDEN] is neither all out of stock nor all hidden, but it has no ACTIVE entry, so
            // the result is OUT_OF_STOCK. [HIDDEN, ACTIVE] reaches else and gives ACTIVE.
            combinations.all { it.status == ProductStatus.OUT_OF_STOCK } -> ProductStatus.OUT_OF_STOCK
            combinations.all { it.status == ProductStatus.HIDDEN } -> ProductStatus.HIDDEN
            combinations.none { it.status == ProductStatus.ACTIVE } -> ProductStatus.OUT_OF_STOCK
            else -> ProductStatus.ACTIVE
        }
    }

    suspend fun fetchProduct(id: Long): Outcome<Product> = try {
        Outcome.Success(api.getProduct(id))
    } catch (e: HttpException) {
        httpFailure(e)
    } catch (_: SocketTimeoutException) {
        networkFailure<Product>()
    } catch (_: UnknownHostException) {
        networkFailure<Product>()
    } catch (e: Exception) {
        unknownFailure(e)
    }

    suspend fun saveProduct(request: ProductRequest): Outcome<Product> = try {
        // The status chosen by the caller is kept only when the request has no combinations.
        // Otherwise it is replaced in a copy, and the passed request is not modified.
        val resolvedStatus = combineStatus(request.combinations, request.status)
        Outcome.Success(api.createProduct(request.copy(status = resolvedStatus)))
    } catch (e: HttpException) {
        httpFailure(e)
    } catch (_: SocketTimeoutException) {
        networkFailure<Product>()
    } catch (_: UnknownHostException) {
        networkFailure<Product>()
    } catch (e: Exception) {
        unknownFailure(e)
    }

    suspend fun uploadImage(uri: Uri): Outcome<Product.Image> = try {
        Outcome.Success(api.uploadProductImage(uri))
    } catch (e: HttpException) {
        httpFailure(e)
    } catch (_: SocketTimeoutException) {
        networkFailure<Product.Image>()
    } catch (_: UnknownHostException) {
        networkFailure<Product.Image>()
    } catch (e: Exception) {
        unknownFailure(e)
    }

    // Failures are ignored; the current values stay in place.
    suspend fun reloadCatalogData() {
        // units is assigned before getWeightUnits runs. If that second call throws, units already
        // holds the new list while weightUnits keeps its old value.
        runCatching {
            units  = api.getItemTypes()
            weightUnits = api.getWeightUnits()
        }
    }

    suspend fun updateProduct(productId: Long, request: ProductRequest): Outcome<Product> = try {
        val resolvedStatus = combineStatus(request.combinations, request.status)
        // Like saveProduct, this replaces the caller's status with the one derived from the
        // combinations whenever any are present.
        Outcome.Success(api.updateProduct(productId, request.copy(status = resolvedStatus)))
    } catch (e: HttpException) {
        httpFailure(e)
    } catch (_: SocketTimeoutException) {
        networkFailure<Product>()
    } catch (_: UnknownHostException) {
        networkFailure<Product>()
    } catch (e: Exception) {
        unknownFailure(e)
    }

    suspend fun setStockQuantity(productId: Long, quantity: Int): Outcome<Product> = try {
        Outcome.Success(
            api.updateProductFields(
                productId,
                mapOf("status" to "ACTIVE", "stock_quantity" to quantity)
            )
        )
    } catch (e: HttpException) {
        httpFailure(e)
    } catch (_: SocketTimeoutException) {
        networkFailure<Product>()
    } catch (_: UnknownHostException) {
        networkFailure<Product>()
    } catch (e: Exception) {
        unknownFailure(e)
    }

    suspend fun updateCombinations(
        productId: Long,
        combinations: List<ProductCombination>
    ): Outcome<Product> = try {
        val fields = mutableMapOf<String, Any>()
        fields["combinations"] = combinations
        // The combinations are converted to request form only to compute the status, while the
        // original objects are sent under "combinations". The ACTIVE fallback applies only when
        // the list is empty.
        fields["status"] = combineStatus(
            combinations.map { it.toCombinationRequest() },
            ProductStatus.ACTIVE
        )
        Outcome.Success(api.updateProductFields(productId, fields))
    } catch (e: HttpException) {
        httpFailure(e)
    } catch (_: SocketTimeoutException) {
        networkFailure<Product>()
    } catch (_: UnknownHostException) {
        networkFailure<Product>()
    } catch (e: Exception) {
        unknownFailure(e)
    }

    suspend fun updateProductsBulk(
        categoryId: Long,
        updateProducts: ArrayList<Long>
    ): Outcome<Unit> = try {
        // The product ids go under the "products" key, and the response is ignored. Any call that
        // does not throw counts as Success.
        batchApi.listCategoryProducts(
            categoryId,
            mapOf("products" to updateProducts)
        )
        Outcome.Success(Unit)
    } catch (e: HttpException) {
        httpFailure(e)
    } catch (_: SocketTimeoutException) {
        networkFailure<Unit>()
    } catch (_: UnknownHostException) {
        networkFailure<Unit>()
    } catch (e: Exception) {
        unknownFailure(e)
    }

    private fun <T> httpFailure(e: HttpException): Outcome<T> {
        // Codes of 500 and above skip body parsing and return the generic server-error text
        // wrapped in NetworkErrorException.
        return if (e.code() >= 500) return Outcome.Error(
            NetworkErrorException(resources.getString(R.string.server_error))
        )
        else try {
            // A 400 is parsed for field errors and keeps its code in HttpErrorException. Every
            // other code below 500 is parsed as a single message into ServerMessageException.
            if (e.code() == 400) {
                val (title, message) = ErrorParser.parseFieldErrors(e)
                Outcome.Error(HttpErrorException(title, message, e.code()))
            } else {
                val (title, message) = ErrorParser.parseErrorMessage(e)
                Outcome.Error(ServerMessageException(title, message))
            }
        } catch (_: Exception) {
            // If either parser throws, the result falls back to the status code and HTTP reason
            // phrase, for example "404 Not Found".
            Outcome.Error(AuthErrorException("${e.code()} ${e.message()}"))
        }
    }

    /**
     * Shared by the timeout and unknown-host branches, so both give the same connection-error
     * text.
     */
    private fun <T> networkFailure(): Outcome<T> = Outcome.Error(
        ParseErrorException(resources.getString(R.string.internet_connection_error))
    )


    private fun <T> unknownFailure(e: Exception): Outcome<T> {
        // The original exception is written only to the log under this tag. The caller receives
        // just the generic unknown-error text.
        Log.e("log error", e.toString())
        return Outcome.Error(

            AuthErrorException(resources.getString(R.string.unknown_error))
        )
    }

}
