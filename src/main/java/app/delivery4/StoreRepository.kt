/*
 * Wraps the ApiService calls for the merchant's shop in suspend functions that return Outcome.
 * Failures thrown inside each call become Outcome.Error instead of escaping. Each method first
 * resolves a ResourceProvider for localized messages, then calls the API. On success it may write
 * the returned Merchant both to ShopPreferences and to storeState, so disk and observers hold the
 * same value. Failures are routed by type: HttpException goes to httpFailure, timeouts and unknown
 * hosts go to connectionFailure, and anything else goes to unknownFailure. Banners are published
 * through scheduleState, while seller categories are kept in an in-memory list after the first
 * successful load.
 */
package app.delivery4

import android.util.Log
import app.core.error.AppException
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.core.resource.ResourceProvider
import app.core.resource.ShopPreferences
import app.di4.Outcome
import api.ApiService
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.RenvoZa
import com.garmevia.dralarix.data.model.Analytics
import com.garmevia.dralarix.data.model.Banner
import com.garmevia.dralarix.data.model.BusinessDay
import com.garmevia.dralarix.data.model.Industry
import com.garmevia.dralarix.data.model.Merchant
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONArray
import org.koin.core.context.GlobalContext
import retrofit2.HttpException
import retrofit2.Response
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class StoreRepository(
    private val api: ApiService,
    private val localStore: ShopPreferences
) {
    /**
     * Assigned by getStore and set back to null by updateStatus; nothing in this class reads it.
     */
    var storeInfo: RenvoZa? = null
    /**
     * Seeded from ShopPreferences when the repository is built, so collectors see the stored shop
     * before any request completes. Every method that saves a Merchant locally also assigns it
     * here.
     */
    private val mutableStoreState = MutableStateFlow(getCachedStore())
    val storeState = mutableStoreState.asStateFlow()
    /**
     * Starts as an empty list and is replaced as a whole by refreshStatus.
     */
    private val mutableScheduleState = MutableStateFlow<List<Banner>>(listOf())
    val scheduleState = mutableScheduleState.asStateFlow()
    /**
     * Filled once by loadHours and never cleared, so later calls reuse it for the lifetime of this
     * repository instance.
     */
    private val schedules = arrayListOf<Industry>()

    /**
     * The ResourceProvider is looked up before the try block, so a failure to resolve it is thrown
     * to the caller rather than returned as an Outcome; the same holds for every method below.
     */
    suspend fun getStore(): Outcome<RenvoZa> {
        val dataSource = getDataSource()
        return try {
            api.getRenvoZa()
                .also {
                    storeInfo = it
                }.let {
                    Outcome.Success(it)
                }
        } catch (e: HttpException) {
            // The same catch chain repeats in every method below. SocketTimeoutException and
            // UnknownHostException both end in the same connection message.
            httpFailure(e, dataSource)
        } catch (e: SocketTimeoutException) {
            connectionFailure(dataSource)
        } catch (e: UnknownHostException) {
            connectionFailure(dataSource)
        } catch (e: Exception) {
            unknownFailure(e, dataSource)
        }
    }

    /**
     * Sends the enum constant's name under "status". The call's return value is ignored, and
     * storeInfo is set to null only after the request has not thrown.
     */
    suspend fun updateStatus(status: Merchant.DomainUsage): Outcome<Unit> {
        val dataSource = getDataSource()
        return try {
            api.createRenvoZa(
                mapOf(
                    "status" to status.name
                )
            )
            storeInfo = null
            Outcome.Success(Unit)
        } catch (e: HttpException) {
            httpFailure(e, dataSource)
        } catch (e: SocketTimeoutException) {
            connectionFailure(dataSource)
        } catch (e: UnknownHostException) {
            connectionFailure(dataSource)
        } catch (e: Exception) {
            unknownFailure(e, dataSource)
        }
    }

    /**
     * Posts the text as a single "text" field; only completion matters, so the response is
     * discarded.
     */
    suspend fun sendMessage(text: String): Outcome<Unit> {
        val dataSource = getDataSource()
        return try {
            api.submitMerchantFeedback(
                mapOf(
                    "text" to text
                )
            )
            Outcome.Success(Unit)
        } catch (e: HttpException) {
            httpFailure(e, dataSource)
        } catch (e: SocketTimeoutException) {
            connectionFailure(dataSource)
        } catch (e: UnknownHostException) {
            connectionFailure(dataSource)
        } catch (e: Exception) {
            unknownFailure(e, dataSource)
        }
    }

    /**
     * Posts the slug, then refreshes the shop through fetchStore. fetchStore catches its own
     * failures, so Success is returned here even if that refresh fails and storeState keeps the
     * old shop.
     */
    suspend fun checkSlug(slug: String): Outcome<Unit> {
        val dataSource = getDataSource()
        return try {
            api.changeStoreUrl(
                mapOf(
                    "slug" to slug
                )
            )
            fetchStore()
            Outcome.Success(Unit)
        } catch (e: HttpException) {
            httpFailure(e, dataSource)
        } catch (e: SocketTimeoutException) {
            connectionFailure(dataSource)
        } catch (e: UnknownHostException) {
            connectionFailure(dataSource)
        } catch (e: Exception) {
            unknownFailure(e, dataSource)
        }
    }

    /**
     * "store_type" is always the fixed literal shown. The Merchant returned by the server is saved
     * to ShopPreferences and pushed to storeState before being wrapped.
     */
    suspend fun updateStoreInfo(
        storeName: String,
        slug: String,
        sellerCategory: Long,
        phone: String,
        country: String,
        language: String,
        timeZone: String
    ): Outcome<Merchant> {
        val dataSource = getDataSource()
        return try {
            api.createMerchant(
                mapOf(
                    "store_type" to "dralarix",
                    "store_name" to storeName,
                    "slug" to slug,
                    "phone" to phone,
                    "seller_category" to sellerCategory,
                    "country" to country,
                    "language" to language,
                    "time_zone" to timeZone
                )
            ).also {
                localStore.setMerchant(it)
                mutableStoreState.value = it
            }.let {
                Outcome.Success(it)
            }
        } catch (e: HttpException) {
            httpFailure(e, dataSource)
        } catch (e: SocketTimeoutException) {
            connectionFailure(dataSource)
        } catch (e: UnknownHostException) {
            connectionFailure(dataSource)
        } catch (e: Exception) {
            unknownFailure(e, dataSource)
        }
    }

    /**
     * Returns the analytics for the given slug directly; nothing is cached or published to a flow.
     */
    suspend fun getStoreBySlug(slug: String): Outcome<Analytics> {
        val dataSource = getDataSource()
        return try {
            api.getAnalyticsData(slug).let {
                Outcome.Success(it)
            }
        } catch (e: HttpException) {
            httpFailure(e, dataSource)
        } catch (e: SocketTimeoutException) {
            connectionFailure(dataSource)
        } catch (e: UnknownHostException) {
            connectionFailure(dataSource)
        } catch (e: Exception) {
            unknownFailure(e, dataSource)
        }
    }

    /**
     * Requested fresh on every call, with no local copy kept.
     */
    suspend fun getStoreList(): Outcome<List<BusinessDay>> {
        val dataSource = getDataSource()

        return try {
            api.getBusinessHours().let {
                Outcome.Success(it)
            }
        } catch (e: HttpException) {
            httpFailure(e, dataSource)
        } catch (e: SocketTimeoutException) {
            connectionFailure(dataSource)
        } catch (e: UnknownHostException) {
            connectionFailure(dataSource)
        } catch (e: Exception) {
            unknownFailure(e, dataSource)
        }
    }

    /**
     * Only calls that find the list empty reach the network. Afterwards the same ArrayList
     * instance is returned each time, so changes a caller makes to it appear in later results. If
     * the request throws, schedules stays empty and the next call tries again.
     */
    suspend fun loadHours(): Outcome<List<Industry>> {
        val dataSource = getDataSource()
        return try {
            if (schedules.isEmpty()) {
                api.getSellerCategories()
                    .also { schedules.addAll(it) }
            }
            Outcome.Success(schedules)

        } catch (e: HttpException) {
            httpFailure(e, dataSource)
        } catch (e: SocketTimeoutException) {
            connectionFailure(dataSource)
        } catch (e: UnknownHostException) {
            connectionFailure(dataSource)
        } catch (e: Exception) {
            unknownFailure(e, dataSource)
        }
    }

    /**
     * Reads ShopPreferences on each call, with no in-memory copy; the result is null when no
     * Merchant has been stored.
     */
    fun getCachedStore(): Merchant? {
        return localStore.getMerchant()
    }

    /** The shop as last stored on this device (the place search reads its country). */
    fun getMerchant(): Merchant? = getCachedStore()

    /**
     * Saves to ShopPreferences before assigning the flow value, so a collector reacting to
     * storeState finds the same Merchant in local storage.
     */
    suspend fun fetchStore(): Outcome<Merchant> {
        val dataSource = getDataSource()
        return try {
            api.getMerchantData().also {
                localStore.setMerchant(it)
                mutableStoreState.value = it
            }.let {
                Outcome.Success(it)
            }
        } catch (e: HttpException) {
            httpFailure(e, dataSource)
        } catch (e: SocketTimeoutException) {
            connectionFailure(dataSource)
        } catch (e: UnknownHostException) {
            connectionFailure(dataSource)
        } catch (e: Exception) {
            unknownFailure(e, dataSource)
        }
    }

    /**
     * The banner list replaces scheduleState's whole value. The caller gets Unit and is expected
     * to read the list from scheduleState.
     */
    suspend fun refreshStatus(): Outcome<Unit> {
        val dataSource = getDataSource()
        return try {
            api.getDralarixBanners()
                .also {
                    mutableScheduleState.value = it
                }.let {
                    Outcome.Success(Unit)
                }
        } catch (e: HttpException) {
            httpFailure(e, dataSource)
        } catch (e: SocketTimeoutException) {
            connectionFailure(dataSource)
        } catch (e: UnknownHostException) {
            connectionFailure(dataSource)
        } catch (e: Exception) {
            unknownFailure(e, dataSource)
        }
    }

    /**
     * This API call returns a Response instead of throwing on error status. A non-2xx response is
     * therefore rethrown as HttpException inside the try, so it reaches httpFailure with its real
     * status code.
     */
    suspend fun verifyResponse(): Outcome<Unit> {
        val dataSource = getDataSource()
        return try {
            val response = api.resendEmailVerification()
            if (response.isSuccessful)
                Outcome.Success(Unit)
            else
                throw HttpException(response)
        } catch (e: HttpException) {
            httpFailure(e, dataSource)
        } catch (e: SocketTimeoutException) {
            connectionFailure(dataSource)
        } catch (e: UnknownHostException) {
            connectionFailure(dataSource)
        } catch (e: Exception) {
            unknownFailure(e, dataSource)
        }
    }

    /**
     * The catch order differs from the other methods. The caught types do not inherit from one
     * another, so each failure still reaches the same handler.
     */
    suspend fun updateTheme(palette: Long, theme: Long): Outcome<Unit> {
        val dataSource = getDataSource()
        return try {
            api.setMerchantTheme(
                mapOf(
                    "theme" to theme,
                    "palette" to palette
                )
            ).also {
                if (!it.isSuccessful)
                    throw HttpException(it)
            }.let {
                Outcome.Success(Unit)
            }
        } catch (e: SocketTimeoutException) {
            connectionFailure(dataSource)
        } catch (e: UnknownHostException) {
            connectionFailure(dataSource)
        } catch (e: HttpException) {
            httpFailure(e, dataSource)
        } catch (e: Exception) {
            unknownFailure(e, dataSource)
        }
    }

    /**
     * Builds the request body from the two arguments. isOpen=true sends only {"is_open": true}.
     * isOpen=false with reopenAfter=0 adds "reopen_manually": true. isOpen=false with
     * reopenAfter=30 adds "reopen_manually": false and "reopen_after": 30. reopenAfter is ignored
     * while opening.
     */
    suspend fun setOpenState(
        reopenAfter: Int,
        isOpen: Boolean
    ): Outcome<Merchant> {
        val dataSource = getDataSource()
        return try {
            val params = mutableMapOf<String, Any>(
                "is_open" to isOpen
            ).apply {
                if (!isOpen) {
                    if (reopenAfter == 0) {
                        put("reopen_manually", true)
                    } else {
                        put("reopen_manually", false)
                        put("reopen_after", reopenAfter)
                    }
                }
            }
            // On success the shop is read back with a second request, not taken from this
            // response. That result is saved locally and to storeState; if the second request
            // throws, nothing is saved.
            val response = api.toggleMerchantOpen(params)
            if (response.isSuccessful) {
                api.getMerchantData()
                    .also {
                        localStore.setMerchant(it)
                        mutableStoreState.value = it
                    }.let {
                        Outcome.Success(it)
                    }

            } else
                throw HttpException(response)
        } catch (e: HttpException) {
            httpFailure(e, dataSource)
        } catch (e: SocketTimeoutException) {
            connectionFailure(dataSource)
        } catch (e: UnknownHostException) {
            connectionFailure(dataSource)
        } catch (e: Exception) {
            unknownFailure(e, dataSource)
        }
    }

    /**
     * A non-2xx response returns early from inside the also block with the per-day message built
     * by formatSchedule. If the error body is not a JSON array, formatSchedule throws inside the
     * try, and the generic catch returns the unknown-error message instead.
     */
    suspend fun saveSchedule(schedule: ArrayList<BusinessDay>): Outcome<Unit> {
        val dataSource = getDataSource()
        return try {
            api.createBusinessHoursBulk(schedule).also {
                if (!it.isSuccessful) {
                    return Outcome.Error(AppException(formatSchedule(it)))
                }
            }.let {
                Outcome.Success(Unit)
            }
        } catch (e: SocketTimeoutException) {
            connectionFailure(dataSource)
        } catch (e: UnknownHostException) {
            connectionFailure(dataSource)
        } catch (e: HttpException) {
            httpFailure(e, dataSource)
        } catch (e: Exception) {
            unknownFailure(e, dataSource)
        }
    }

    /**
     * Sends only the one field and stores the full Merchant the server returns.
     */
    suspend fun setFollowBusinessHours(followBusinessHours: Boolean): Outcome<Merchant> {
        val dataSource = getDataSource()
        return try {
            api.updateMerchantDataFields(
                mapOf("follow_business_hours" to followBusinessHours)
            ).also {
                localStore.setMerchant(it)
                mutableStoreState.value = it
            }.let {
                Outcome.Success(it)
            }
        } catch (e: HttpException) {
            httpFailure(e, dataSource)
        } catch (e: SocketTimeoutException) {
            connectionFailure(dataSource)
        } catch (e: UnknownHostException) {
            connectionFailure(dataSource)
        } catch (e: Exception) {
            unknownFailure(e, dataSource)
        }
    }

    /**
     * When icon is given, it is uploaded first as a multipart part named "icon", and that response
     * is ignored. If the upload throws, the update in map is never sent. Only the Merchant from
     * the second call is saved and published.
     */
    suspend fun uploadIcon(
        map: Map<String, Any>,
        icon: File?,
    ): Outcome<Merchant> {
        val dataSource = getDataSource()
        return try {
            if (icon != null) {
                api.uploadMerchantData(
                    MultipartBody.Part.createFormData(
                        "icon",
                        icon.name,
                        icon.asRequestBody("multipart/form-data".toMediaType())
                    )
                )
            }
            api.updateMerchantData(
                map
            ).also {
                localStore.setMerchant(it)
                mutableStoreState.value = it
            }.let {
                Outcome.Success(it)
            }
        } catch (e: HttpException) {
            httpFailure(e, dataSource)
        } catch (e: SocketTimeoutException) {
            connectionFailure(dataSource)
        } catch (e: UnknownHostException) {
            connectionFailure(dataSource)
        } catch (e: Exception) {
            unknownFailure(e, dataSource)
        }
    }

    /**
     * Builds the new Merchant by copying the cached one and replacing only storeName and slug with
     * values from the response map. A missing cached shop, a missing key or a non-String value
     * throws inside the try and ends in the unknown-error result; in that case nothing is saved.
     */
    suspend fun updateStoreName(storeName: String): Outcome<Merchant> {
        val dataSource = getDataSource()
        return try {
            api.setStoreUrl(mapOf("store_name" to storeName))
                .let {
                    getCachedStore()!!.copy(
                        storeName = it["store_name"]!! as String,
                        slug = it["slug"]!! as String,
                    )
                }.also {
                    localStore.setMerchant(it)
                    mutableStoreState.value = it
                }.let {
                    Outcome.Success(it)
                }
        } catch (e: HttpException) {
            httpFailure(e, dataSource)
        } catch (e: SocketTimeoutException) {
            connectionFailure(dataSource)
        } catch (e: UnknownHostException) {
            connectionFailure(dataSource)
        } catch (e: Exception) {
            unknownFailure(e, dataSource)
        }
    }

    /**
     * Chooses the error by status code. Codes 500 and above give NetworkErrorException with the
     * server_error text, without reading the body. A 400 goes through parseFieldErrors into
     * HttpErrorException, keeping the code. Any other code goes through parseErrorMessage into
     * ServerMessageException. If parsing throws, the result is AuthErrorException built from the
     * code and status text, for example "404 Not Found".
     */
    private fun <T> httpFailure(e: HttpException, resources: ResourceProvider): Outcome<T> {
        val code = e.code()

        if (code >= 500) {
            return Outcome.Error(
                NetworkErrorException(
                    resources.getString(R.string.server_error),
                )
            )
        } else {
            val errorBodyStr = try {
                when (code) {
                    400 -> {
                        ErrorParser.parseFieldErrors(e)
                            .let { Outcome.Error(HttpErrorException(it.first, it.second, code)) }
                    }

                    else -> {
                        ErrorParser.parseErrorMessage(e)
                            .let { Outcome.Error(ServerMessageException(it.first, it.second)) }
                    }
                }

            } catch (parseException: Exception) {
                return Outcome.Error(
                    AuthErrorException(
                        "${code} ${e.message()}"
                    )
                )
            }
            return errorBodyStr
        }
    }

    /**
     * Shared by timeouts and unknown hosts; both return the localized internet_connection_error
     * text inside ParseErrorException.
     */
    private fun <T> connectionFailure(resources: ResourceProvider): Outcome<T> {
        return Outcome.Error(
            ParseErrorException(
                resources.getString(R.string.internet_connection_error)
            )
        )
    }

    /**
     * Logs the exception's toString under the tag "log error" and returns only a generic localized
     * message. The original exception's details therefore reach the log but not the Outcome.
     */
    private fun <T> unknownFailure(e: Exception, resources: ResourceProvider): Outcome<T> {
        Log.e("log error", e.toString())
        return Outcome.Error(
            AuthErrorException(
                resources.getString(R.string.unknown_error)
            )
        )
    }

    companion object {
        /**
         * Resolves ResourceProvider from Koin's global container on every call. Koin must be
         * started before any repository method or formatSchedule runs, or the lookup throws.
         */
        private fun getDataSource() = GlobalContext.get().get<ResourceProvider>()

        // Turns the JSON array error body (one object per weekday) into "Day: message" lines.
        private fun formatSchedule(response: Response<*>): String {
            val days = ArrayList<String>()
            val body = response.errorBody()?.string() ?: ""
            // A null error body becomes an empty string, which JSONArray rejects with
            // JSONException.
            val jsonArray = JSONArray(body)
            for (i in 0 until jsonArray.length()) {
                val obj = jsonArray.getJSONObject(i)
                val keys = obj.keys()

                while (keys.hasNext()) {
                    val key = keys.next()
                    days.add(
                        buildString {
                            append(
                                when (i) {
                                    0 -> getDataSource().getString(R.string.monday)
                                    1 -> getDataSource().getString(R.string.tuesday)
                                    2 -> getDataSource().getString(R.string.wednesday)
                                    3 -> getDataSource().getString(R.string.thursday)
                                    4 -> getDataSource().getString(R.string.friday)
                                    5 -> getDataSource().getString(R.string.saturday)
                                    6 -> getDataSource().getString(R.string.sunday)
                                    else -> ""
                                } + ": "
                            )
                            // Each key of a day's object yields its own line. For example, a value
                            // stored as the array ["Invalid"] is read as the text ["Invalid"].
                            // Stripping the brackets leaves "Invalid" in quotes, and stripping the
                            // quotes leaves Invalid. At index 1 the line becomes "Tuesday:
                            // Invalid".
                            append(obj.getString(key).removeSurrounding("[", "]").removeSurrounding("\"", "\""))
                        }
                    )
                }
            }
            // Lines are joined with a space and newline. Two errors give "Monday: A \nTuesday: B",
            // and an empty array gives an empty string.
            val formattedString = days.joinToString(" \n")
            return formattedString
        }
    }
}
