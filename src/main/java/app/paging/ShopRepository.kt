/*
 * Wraps category and operating-hours network calls in suspend functions that return an Outcome, so
 * callers branch on Success or Error instead of catching exceptions. Every method runs its API
 * calls inside the same chain of catch clauses, which sorts failures into four kinds: HTTP status,
 * timeout or unknown host, coroutine cancellation, and anything else. All of these except
 * cancellation map to one of the app's exception types, with a message from resourceProvider.
 * Category methods go through shopApi and operating-hours methods through productApi. The class
 * holds no mutable state, so its methods can be called in any order. Create and update may send
 * two requests in sequence: a key-value map first, then an optional multipart image upload.
 */
package app.paging

import android.util.Log
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.core.resource.ResourceProvider
import app.di4.Outcome
import api.ApiService
import api.CategoryApi
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Category
import com.garmevia.dralarix.data.model.OperatingHours
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import retrofit2.Response
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Turns every call on CategoryApi and ApiService into an Outcome. Any Exception thrown inside a
 * method, other than cancellation, becomes Outcome.Error instead of reaching the caller.
 */
class ShopRepository(
    val shopApi: CategoryApi,
    private val productApi: ApiService,
    private val resourceProvider: ResourceProvider,

    )
{

    /**
     * Returns Success holding whatever getCategory yields, which the declared type allows to be
     * null. The catch clauses below define the error mapping that every other method in the class
     * repeats unchanged.
     */
    suspend fun getShop(categoryId: Long): Outcome<Category?> {
        return try {
            // For a suspend API method that returns a body type, retrofit throws HttpException on
            // a non-2xx status, and that feeds the first catch below. deleteShop and deleteProduct
            // instead receive a raw Response and throw it themselves.
            val category = shopApi.getCategory(categoryId)
            Outcome.Success(category)
        } catch (e: HttpException) {
            // All statuses of 500 and above collapse to one generic server message, so any error
            // body sent with a 5xx is never parsed.
            val statusCode = e.code()
            if (statusCode >= 500) {
                Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
            } else {
                // An exception thrown inside a catch block is not caught by the sibling catch
                // clauses of the same try. Without this inner try, an error body in an unexpected
                // shape would make the parser throw straight to the caller instead of producing an
                // Error.
                try {
                    if (statusCode == 400) {
                        // A 400 is read as per-field validation errors. The resulting
                        // HttpErrorException also carries the status code, which the other
                        // branches do not.
                        val (code, messages) = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(code, messages, statusCode))
                    } else {
                        // Any status under 500 other than 400 takes this branch and is read as a
                        // single code and message. For example, a 404 with a parsable body yields
                        // ServerMessageException(code, message).
                        val (code, message) = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(code, message))
                    }
                } catch (parseEx: Exception) {
                    // This is the fallback when the error body can't be parsed: the message joins
                    // the numeric status and the HTTP reason phrase. For example, a 404 with
                    // reason "Not Found" gives "404 Not Found".
                    Outcome.Error(
                        AuthErrorException(
                            "$statusCode ${e.message()}"
                        )
                    )
                }
            }
        } catch (e: SocketTimeoutException) {
            // Timeouts and unresolved hosts report the same connectivity message. Other
            // IOExceptions, such as a refused connection, are not caught here and fall through to
            // the final Exception clause.
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: CancellationException) {
            // CancellationException is an IllegalStateException, so the generic Exception clause
            // below would otherwise catch it. Rethrowing it here keeps a cancelled coroutine
            // cancelled instead of turning it into an Error result.
            throw e
        } catch (e: Exception) {
            // Only this catch-all logs anything. The caller sees just the generic unknown-error
            // text, not the underlying exception.
            Log.e("log error", "${e.toString()}")
            Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }
    }
    /**
     * Creates the category first. If a file is given, it then uploads the image, which needs the
     * id returned by the creation call.
     */
    suspend fun createShop(
        category: Category,
        imageFile: File?,
        operatingHours: Long?
    ): Outcome<Category> {
        return try {
            // A null product list is sent as an empty list and a null operatingHours as an empty
            // string, so every key is always present. Products are reduced to their ids, status is
            // sent as the enum constant's name, and operatingHours 42 is sent as "42".
            val createCategoryRequest = mapOf(
                "title" to category.title,
                "products" to (category.products?.map { it.id } ?: emptyList()),
                "status" to category.status.name,
                "default_sorting" to category.defaultSorting,
                "operating_hours" to (operatingHours?.toString() ?: "")
            )
            // The id used for the upload below comes from the server's response, not from the
            // input category.
            val savedCategory = shopApi.createCategory(createCategoryRequest)

            // Without a file, the created category is returned as is; with one, the category
            // returned by the upload replaces it. If the upload throws, the method returns an
            // Error through the catches below, even though the creation call has already
            // succeeded.
            val updatedCategory = if (imageFile != null) {
                val mediaType = "multipart/form-data".toMediaType()
                val requestFile = imageFile.asRequestBody(mediaType)
                // The form field is named "image" and the sent filename is the file's own name.
                // The body streams from the file when the request is written, so the file must
                // still exist and be readable at that point.
                val imagePart = MultipartBody.Part.createFormData("image", imageFile.name, requestFile)
                shopApi.updateCategory(savedCategory.id, imagePart)
            } else {
                savedCategory
            }

            Outcome.Success(updatedCategory)
        } catch (e: HttpException) {
            val statusCode = e.code()
            if (statusCode >= 500) {
                Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
            } else {
                try {
                    if (statusCode == 400) {
                        val (code, messages) = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(code, messages, statusCode))
                    } else {
                        val (code, message) = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(code, message))
                    }
                } catch (parseEx: Exception) {
                    Outcome.Error(
                        AuthErrorException(
                            "$statusCode ${e.message()}"
                        )
                    )
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("log error", "${e.toString()}")
            Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }
    }
    /**
     * Patches the category's fields under its existing id, then optionally uploads a new image
     * under the same id, following the same two-step order as createShop.
     */
    suspend fun updateShop(
        category: Category,
        imageFile: File?,
        operatingHours: Long?
    ): Outcome<Category> {
        return try {
            // Unlike createShop, a null product list stays null here instead of becoming an empty
            // list, while operating_hours still falls back to an empty string. The map is mutable
            // so that the image key can be added below.
            val updateCategoryRequest = mutableMapOf(
                "status" to category.status.name,
                "products" to (category.products?.map { it.id }?:null),
                "title" to category.title,
                "default_sorting" to category.defaultSorting,
                "operating_hours" to (operatingHours?.toString() ?: "")
            )
            // Send an explicit null image when the category has none
            if (category.image==null) {
                updateCategoryRequest["image"] = null }
            // The patch result is returned only when no file is given. With a file, the upload's
            // result is returned instead.
            val updatedCategory_ = shopApi.patchCategory(category.id, updateCategoryRequest)
            val updatedCategory = if (imageFile != null) {
                val mediaType = "multipart/form-data".toMediaType()
                val requestFile = imageFile.asRequestBody(mediaType)
                val imagePart = MultipartBody.Part.createFormData("image", imageFile.name, requestFile)
                // The upload uses category.id from the input, not the id in the patched result.
                shopApi.updateCategory(category.id, imagePart)
            } else {
                updatedCategory_
            }

            Outcome.Success(updatedCategory)
        } catch (e: HttpException) {
            val statusCode = e.code()
            if (statusCode >= 500) {
                Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
            } else {
                try {
                    if (statusCode == 400) {
                        val (code, messages) = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(code, messages, statusCode))
                    } else {
                        val (code, message) = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(code, message))
                    }
                } catch (parseEx: Exception) {
                    Outcome.Error(
                        AuthErrorException(
                            "$statusCode ${e.message()}"
                        )
                    )
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("log error", "${e.toString()}")
            Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }
    }
    /**
     * deleteCategory returns a raw Response, and retrofit does not throw for a non-2xx status in
     * that case, so success is checked explicitly.
     */
    suspend fun deleteShop(categoryId: Long): Outcome<Unit> {
        return try {
            val response: Response<Unit> = shopApi.deleteCategory(categoryId)
            if (response.isSuccessful) {
                Outcome.Success(Unit)
            } else {
                // Throwing HttpException sends a failed delete through the same status mapping.
                // For example, a 403 becomes ServerMessageException, or AuthErrorException("403
                // ...") when the body can't be parsed.
                throw HttpException(response)
            }
        } catch (e: HttpException) {
            val statusCode = e.code()
            if (statusCode >= 500) {
                Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
            } else {
                try {
                    if (statusCode == 400) {
                        val (code, messages) = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(code, messages, statusCode))
                    } else {
                        val (code, message) = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(code, message))
                    }
                } catch (parseEx: Exception) {
                    Outcome.Error(
                        AuthErrorException(
                            "$statusCode ${e.message()}"
                        )
                    )
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("log error", "${e.toString()}")
            Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }
    }

    /**
     * Fetches one OperatingHours through productApi.getOperatingHours using productId. Success may
     * hold null, as the declared type allows.
     */
    suspend fun getProduct(productId: Long): Outcome<OperatingHours?> {
        return try {
            val product = productApi.getOperatingHours(productId)
            Outcome.Success(product)
        } catch (e: HttpException) {
            val statusCode = e.code()
            if (statusCode >= 500) {
                Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
            } else {
                try {
                    if (statusCode == 400) {
                        val (code, messages) = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(code, messages, statusCode))
                    } else {
                        val (code, message) = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(code, message))
                    }
                } catch (parseEx: Exception) {
                    Outcome.Error(AuthErrorException("$statusCode ${e.message()}"))
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("log error", "${e.toString()}")
            Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }
    }

    /**
     * Sends a map with a single title key to productApi.createOperatingHours and wraps the
     * returned OperatingHours, which may be null.
     */
    suspend fun findByTitle(title: String):Outcome<OperatingHours?>
    {
        return try {
            // Construct the request data
            val requestData = mapOf("title" to title)

            val operatingHours = productApi.createOperatingHours(requestData)

            Outcome.Success(operatingHours)
        } catch (e: HttpException) {
            val statusCode = e.code()
            if (statusCode >= 500) {
                Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
            } else {
                try {
                    if (statusCode == 400) {
                        val (code, messages) = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(code, messages, statusCode))
                    } else {
                        val (code, message) = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(code, message))
                    }
                } catch (parseEx: Exception) {
                    Outcome.Error(
                        AuthErrorException(
                            "$statusCode ${e.message()}"
                        )
                    )
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("log error", "${e.toString()}")
            Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }

    }
    /**
     * Sends the whole OperatingHours object, passing its own id as the first argument, and wraps
     * the returned value.
     */
    suspend fun updateProduct(category: OperatingHours): Outcome<OperatingHours?> {
        return try {
            val operatingHours = productApi.updateOperatingHours(category.id, category)
            Outcome.Success(operatingHours)
        } catch (e: HttpException) {
            val statusCode = e.code()
            if (statusCode >= 500) {
                Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
            } else {
                try {
                    if (statusCode == 400) {
                        val (code, messages) = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(code, messages, statusCode))
                    } else {
                        val (code, message) = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(code, message))
                    }
                } catch (parseEx: Exception) {
                    Outcome.Error(
                        AuthErrorException(
                            "$statusCode ${e.message()}"
                        )
                    )
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("log error", "${e.toString()}")
            Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }
    }
    /**
     * Uses the same explicit isSuccessful check and HttpException throw as deleteShop, but against
     * productApi.deleteOperatingHours.
     */
    suspend fun deleteProduct(productId: Long): Outcome<Unit> {
        return try {
            val response: Response<Unit> = productApi.deleteOperatingHours(productId)
            if (response.isSuccessful) {
                Outcome.Success(Unit)
            } else {
                throw HttpException(response)
            }
        } catch (e: HttpException) {
            val statusCode = e.code()
            if (statusCode >= 500) {
                Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
            } else {
                try {
                    if (statusCode == 400) {
                        val (code, messages) = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(code, messages, statusCode))
                    } else {
                        val (code, message) = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(code, message))
                    }
                } catch (parseEx: Exception) {
                    Outcome.Error(
                        AuthErrorException(
                            "$statusCode ${e.message()}"
                        )
                    )
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("log error", "${e.toString()}")
            Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }
    }

    suspend fun searchProducts(search:String):Outcome<List<OperatingHours?>?>
    {
        return try {
            // Passes the search text together with the fixed arguments 0 and 5, and keeps only the
            // results field of the reply. A null results field becomes Success(null), not an
            // Error.
            val operatingHours = productApi.getOperatingHoursList(search, 0, 5).results
            Outcome.Success(operatingHours)
        } catch (e: HttpException) {
            val statusCode = e.code()
            if (statusCode >= 500) {
                Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
            } else {
                try {
                    if (statusCode == 400) {
                        val (code, messages) = ErrorParser.parseFieldErrors(e)
                        Outcome.Error(HttpErrorException(code, messages, statusCode))
                    } else {
                        val (code, message) = ErrorParser.parseErrorMessage(e)
                        Outcome.Error(ServerMessageException(code, message))
                    }
                } catch (parseEx: Exception) {
                    Outcome.Error(
                        AuthErrorException(
                            "$statusCode ${e.message()}"
                        )
                    )
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("log error", "${e.toString()}")
            Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }
    }
}
