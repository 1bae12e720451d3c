/*
 * Wraps ApiService calls for customers and holds the state the customer screens share. Each
 * suspend call catches any Exception and passes it to failure, so callers get an Outcome instead
 * of a thrown exception. sortOptions and typeOptions are built from string resources when the
 * repository is created. provinces stays empty until loadProvinces succeeds. CustomerPagingSource
 * calls api directly and builds its query from a CustomerFilter like the one in filterState.
 */
package app.customer

import android.util.Log
import api.ApiService
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.core.resource.ResourceProvider
import app.customer.model.CustomerFilter
import app.di4.Outcome
import app.di4.onSuccess
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Customer
import com.garmevia.dralarix.data.model.CustomerAvailableFilter
import com.garmevia.dralarix.data.model.Customer.CustomerType
import com.garmevia.dralarix.data.model.ExportRequest
import com.garmevia.dralarix.data.model.Ordering
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.HttpException as j_2
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class CustomerRepository(
    val resources: ResourceProvider,
    val api: ApiService,
) {


    /**
     * Each ascending key is followed by the same key with a leading minus, labelled as descending.
     * The name keys list two fields separated by a comma, and each field carries its own minus
     * sign.
     */
    val sortOptions = listOf(
        Ordering("created_date", resources.getString(R.string.customer_ordering_by_date_asc)),
        Ordering(
            "-created_date",
            resources.getString(R.string.customer_ordering_by_date_desc)
        ),

        Ordering(
            "latest_order_date",
            resources.getString(R.string.customer_ordering_by_order_date_asc)
        ),
        Ordering(
            "-latest_order_date",
            resources.getString(R.string.customer_ordering_by_order_date_desc)
        ),

        Ordering("first_name,last_name", resources.getString(R.string.customer_ordering_by_name_asc)),
        Ordering("-first_name,-last_name", resources.getString(R.string.customer_ordering_by_name_desc)),

        Ordering("total_orders_sum", resources.getString(R.string.customer_ordering_by_sum_asc)),
        Ordering(
            "-total_orders_sum",
            resources.getString(R.string.customer_ordering_by_sum_desc)
        ),

        Ordering("total_orders_count", resources.getString(R.string.customer_ordering_by_count_asc)),
        Ordering(
            "-total_orders_count",
            resources.getString(R.string.customer_ordering_by_count_desc)
        )
    )


    /**
     * Starts from a default CustomerFilter. Its search, types, provinces and sort fields are the
     * ones the paging source turns into query parameters.
     */
    val filterState = MutableStateFlow(CustomerFilter())


    val typeOptions = MutableStateFlow(
        listOf(
            CustomerType("ONE_TIME", resources.getString(R.string.customer_filter_type_one_time)),
            CustomerType("RECURRING", resources.getString(R.string.customer_filter_type_recurring))
        )
    )
    /**
     * Set from the onSuccess block of loadProvinces. The failure outcome there is neither stored
     * nor returned.
     */
    val provinces = MutableStateFlow<List<CustomerType>>(emptyList())


    /**
     * A null type is sent as "all", while sort is passed through unchanged, even when it is null.
     */
    suspend fun exportCustomers(type: String?, sort: String?): Outcome<Unit> {
        return try {
            val response = api.exportCustomers(ExportRequest(sort, type ?: "all"))

            // a non-successful response is reported as an HTTP error
            if (!response.isSuccessful) {
                // Throwing Retrofit's HttpException sends non-2xx responses through the same
                // status-code mapping in failure as errors thrown by the call itself.
                throw j_2(response)
            }
            Outcome.Success(Unit)

        } catch (e: Exception) {
            failure(e)
        }
    }

    suspend fun fetchCustomer(id: Long): Outcome<Customer> {
        return try {
            Outcome.Success(api.getCustomer(id))
        } catch (e: Exception) {
            failure(e)
        }
    }


    /**
     * Returns nothing. Each province's value and label are copied into a CustomerType, the same
     * type typeOptions uses.
     */
    suspend fun loadProvinces() {
        val result: Outcome<CustomerAvailableFilter> = try {
            Outcome.Success(api.getCustomerFilters())
        } catch (e: Exception) {
            failure(e)
        }
        result
            .onSuccess { filters ->
                provinces.value =
                    filters.provinces.map {
                        CustomerType(
                            value = it.value,
                            label = it.label
                        )
                    }
            }
    }


    /**
     * Code 500 or above gives the server_error text. Code 400 parses field errors into an
     * HttpErrorException that keeps the code. Any other code below 500, such as 404, parses a
     * message and detail into a ServerMessageException.
     */
    private fun <T> failure(e: Exception): Outcome<T> {
        return when (e) {
            is j_2 -> {
                val code = e.code()
                if (code >= 500) {
                    Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))

                } else {
                    // Only the parsing is guarded. For example, if parsing a 404 whose reason is
                    // Not Found throws, the message becomes "404 Not Found".
                    return try {
                        if (code == 400) {
                            val (msgC, errors) = ErrorParser.parseFieldErrors(e)
                            Outcome.Error(
                                HttpErrorException(
                                    message = msgC,
                                    body = errors,
                                    code = code
                                )
                            )
                        } else {
                            val (msg, detail) = ErrorParser.parseErrorMessage(e)
                            Outcome.Error(ServerMessageException(message = msg, body = detail))
                        }
                    } catch (parseError: Exception) {
                        // If parsing fails, the message falls back to the code followed by e.message().
                        Outcome.Error(AuthErrorException("$code ${e.message()}"))
                    }
                }
            }

            is SocketTimeoutException, is UnknownHostException ->
                Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))

            else -> {
                // Only this branch logs. Timeouts, unknown hosts and HTTP errors are mapped
                // without logging.
                Log.e("log error", e.toString())
                Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
            }
        }
    }
}
