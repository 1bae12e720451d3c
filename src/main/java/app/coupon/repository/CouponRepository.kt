/*
 * Wraps the coupon calls of ApiService (create, full update, active toggle, delete, list) so that
 * each one returns an Outcome instead of throwing. Every method makes one suspend call and, on
 * failure, runs the same classification: HTTP 500 and above, exactly 400, other HTTP codes,
 * timeout or unknown host, and any remaining Exception, each mapped to its own exception type
 * inside Outcome.Error. Fixed messages come from the injected ResourceProvider, while messages for
 * other HTTP failures come from ErrorParser reading the response. The class keeps no state besides
 * its two dependencies, so its methods can be called in any order.
 */
package app.coupon.repository

import android.util.Log
import api.ApiService
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.core.resource.ResourceProvider
import app.di4.Outcome
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.OrderCharge
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * Every method uses both dependencies: api for the request, and strings only for the fixed error
 * messages.
 */
class CouponRepository (
    private val strings: ResourceProvider,
    private val api: ApiService
) {
    /**
     * Sends the whole OrderCharge as the request and wraps the object the server returns, not the
     * one passed in.
     */
    suspend fun createCoupon(coupon: OrderCharge): Outcome<OrderCharge> {
        return try {
            Outcome.Success(api.createMerchantCharge(coupon))
        } catch (e: HttpException) {
            // Worked cases: 503 ends in NetworkErrorException, 400 in HttpErrorException, and 401
            // or 404 in ServerMessageException.
            when {
                // This check comes first, so when e.code() is 500 or more the error body is never
                // parsed and only a fixed server_error string is shown.
                e.code() >= 500 -> {
                    Outcome.Error(NetworkErrorException(strings.getString(R.string.server_error)))
                }
                else -> {
                    try {
                        // Only exactly 400 goes through parseFieldErrors and keeps e.code() in the
                        // result. Any other value below 500 goes through parseError, which drops
                        // e.code().
                        if (e.code() == 400) {
                            val (first, second) = ErrorParser.parseFieldErrors(e)
                            // Here e.code() is always 400, so every HttpErrorException built by
                            // this class carries 400.
                            Outcome.Error(HttpErrorException(first, second, e.code()))
                        } else {
                            val (first, second) = ErrorParser.parseErrorMessage(e)
                            // Any other code below 500, for example 401 or 404, lands here.
                            // ServerMessageException takes the two parsed values but no status
                            // code.
                            Outcome.Error(ServerMessageException(first, second))
                        }

                    } catch (e2: Exception) {
                        // If either parser throws, this falls back to e.code() and e.message() joined by one
                        // space. For example, e.code() = 404 and e.message() = "x" gives "404 x".
                        Outcome.Error(AuthErrorException(e.code().toString() + " " + e.message()))
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            // A timeout and an unknown host give the same internet_connection_error message. These
            // catches must stay above the generic Exception one, which would otherwise take them.
            Outcome.Error(ParseErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            // Only this branch logs. The raw exception text goes to Logcat while the caller sees
            // just unknown_error.
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(strings.getString(R.string.unknown_error)))
        }
    }

    /**
     * Sends a partial update keyed by snake_case field names, with coupon.id as the target.
     * OrderCharge fields outside these six are not sent, so changes to them are not saved by this
     * call.
     */
    suspend fun updateCoupon(coupon: OrderCharge): Outcome<OrderCharge> {
        return try {
            Outcome.Success(api.updateMerchantCharge(coupon.id, mapOf(
                "apply_type" to coupon.applyType,
                "amount" to coupon.amount,
                "is_active" to coupon.isActive,
                "title" to coupon.title,
                "taxes_included" to coupon.taxesIncluded,
                "fulfillment_methods" to coupon.fulfillmentMethods
            )))
        } catch (e: HttpException) {
            when {
                e.code() >= 500 -> {
                    Outcome.Error(NetworkErrorException(strings.getString(R.string.server_error)))
                }
                else -> {
                    try {
                        if (e.code() == 400) {
                            val (first, second) = ErrorParser.parseFieldErrors(e)
                            Outcome.Error(HttpErrorException(first, second, e.code()))
                        } else {
                            val (first, second) = ErrorParser.parseErrorMessage(e)
                            Outcome.Error(ServerMessageException(first, second))
                        }

                    } catch (e2: Exception) {
                        // If parsing the error body fails, the fallback matches createCoupon, so
                        // the text is built from the status code and reason phrase rather than
                        // from the body.
                        Outcome.Error(AuthErrorException(e.code().toString() + " " + e.message()))
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(strings.getString(R.string.unknown_error)))
        }
    }

    suspend fun setCouponActive(id: Long, isActive: Boolean): Outcome<OrderCharge> {
        return try {
            // Sends only is_active, so the request changes no other field. Both this method and
            // updateCoupon use updateMerchantCharge and return the updated OrderCharge.
            Outcome.Success(api.updateMerchantCharge(id, mapOf("is_active" to isActive)))
        } catch (e: HttpException) {
            when {
                e.code() >= 500 -> {
                    Outcome.Error(NetworkErrorException(strings.getString(R.string.server_error)))
                }
                else -> {
                    try {
                        if (e.code() == 400) {
                            val (first, second) = ErrorParser.parseFieldErrors(e)
                            Outcome.Error(HttpErrorException(first, second, e.code()))
                        } else {
                            val (first, second) = ErrorParser.parseErrorMessage(e)
                            Outcome.Error(ServerMessageException(first, second))
                        }

                    } catch (e2: Exception) {
                        // A toggle rejected with an unparseable body reports only the code and the
                        // reason phrase, the same as the other methods.
                        Outcome.Error(AuthErrorException(e.code().toString() + " " + e.message()))
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(strings.getString(R.string.unknown_error)))
        }
    }

    suspend fun deleteCoupon(id: Long): Outcome<Unit> {
        return try {
            // deleteMerchantCharge returns a Response instead of throwing on a bad status, so its
            // status has to be checked by hand here.
            val resp = api.deleteMerchantCharge(id)
            // An unsuccessful response is handled like any other HTTP error
            if (!resp.isSuccessful) throw HttpException(resp)
            // Any 2xx status counts as deleted. The response body is ignored and Unit is returned.
            Outcome.Success(Unit)
        } catch (e: HttpException) {
            when {
                e.code() >= 500 -> {
                    Outcome.Error(NetworkErrorException(strings.getString(R.string.server_error)))
                }
                else -> {
                    try {
                        if (e.code() == 400) {
                            val (first, second) = ErrorParser.parseFieldErrors(e)
                            Outcome.Error(HttpErrorException(first, second, e.code()))
                        } else {
                            val (first, second) = ErrorParser.parseErrorMessage(e)
                            Outcome.Error(ServerMessageException(first, second))
                        }

                    } catch (e2: Exception) {
                        Outcome.Error(AuthErrorException(e.code().toString() + " " + e.message()))
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(strings.getString(R.string.unknown_error)))
        }
    }

    suspend fun getCoupons(): Outcome<List<OrderCharge>> {
        return try {
            // Only the results list of the response is returned, and anything else the response
            // holds is dropped. An empty list is still a Success.
            Outcome.Success(api.getMerchantCharges().results)
        } catch (e: HttpException) {
            when {
                e.code() >= 500 -> {
                    Outcome.Error(NetworkErrorException(strings.getString(R.string.server_error)))
                }
                else -> {
                    try {
                        // getCoupons sends no body, yet a 400 still goes through parseFieldErrors
                        // like the write calls do.
                        if (e.code() == 400) {
                            val (first, second) = ErrorParser.parseFieldErrors(e)
                            Outcome.Error(HttpErrorException(first, second, e.code()))
                        } else {
                            val (first, second) = ErrorParser.parseErrorMessage(e)
                            Outcome.Error(ServerMessageException(first, second))
                        }

                    } catch (e2: Exception) {
                        Outcome.Error(AuthErrorException(e.code().toString() + " " + e.message()))
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            // The error is returned in an Outcome and never rethrown, so callers tell an empty
            // list (Success) from a failure (Error) only by checking the Outcome type.
            Outcome.Error(AuthErrorException(strings.getString(R.string.unknown_error)))
        }
    }
}
