package app.coupon.repository

import android.util.Log
import api.ApiService
import app.core.error.AuthErrorException
import app.core.error.ConnectionErrorException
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
import mw.j_2

/**
 * Each method turns a caught exception into an Outcome.Error rather than letting it propagate, so
 * callers branch on the Outcome.
 */
class CouponRepository (
    private val strings: ResourceProvider,
    private val api: ApiService
) {
    suspend fun createCoupon(coupon: OrderCharge): Outcome<OrderCharge> {
        return try {
            Outcome.Success(api.createMerchantCharge(coupon))
        } catch (e: j_2) {
            when {
                // This check comes first, so when e.a is 500 or more the error body is never
                // parsed and only a fixed server_error string is shown.
                e.a >= 500 -> {
                    Outcome.Error(NetworkErrorException(strings.getString(R.string.server_error)))
                }
                else -> {
                    try {
                        // Only exactly 400 goes through parseFieldErrors and keeps e.a in the
                        // result. Any other value below 500 goes through parseError, which drops
                        // e.a.
                        if (e.a == 400) {
                            val (first, second) = ErrorParser.parseFieldErrors(e)
                            Outcome.Error(ParseErrorException(first, second, e.a))
                        } else {
                            val (first, second) = ErrorParser.parseError(e)
                            Outcome.Error(ServerMessageException(first, second))
                        }

                    } catch (e2: Exception) {
                        // If either parser throws, this falls back to e.a and e.b joined by one
                        // space. For example, e.a = 404 and e.b = "x" gives "404 x".
                        Outcome.Error(AuthErrorException(e.a.toString() + " " + e.b))
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            // The timeout and unknown-host clauses must stay above catch (e: Exception), because
            // catch clauses are tried in order and the general one would otherwise take these
            // cases.
            Outcome.Error(ConnectionErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ConnectionErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            // Only this fallback branch logs anything; every other failure path returns without a
            // log line.
            Log.e("log error", e.toString())
            // Any unexpected exception is reported as AuthErrorException with the generic
            // unknown_error text, not with the exception's own message.
            Outcome.Error(AuthErrorException(strings.getString(R.string.unknown_error)))
        }
    }

    suspend fun updateCoupon(coupon: OrderCharge): Outcome<OrderCharge> {
        return try {
            // coupon.id is sent only as charge_id and not in the map. Fields missing from this
            // map, such as id, are not sent in the body.
            Outcome.Success(api.updateMerchantCharge(charge_id = coupon.id, mapOf(
                "apply_type" to coupon.applyType,
                "amount" to coupon.amount,
                "is_active" to coupon.isActive,
                "title" to coupon.title,
                "taxes_included" to coupon.taxesIncluded,
                "fulfillment_methods" to coupon.fulfillmentMethods
            )))
        } catch (e: j_2) {
            when {
                e.a >= 500 -> {
                    Outcome.Error(NetworkErrorException(strings.getString(R.string.server_error)))
                }
                else -> {
                    try {
                        if (e.a == 400) {
                            val (first, second) = ErrorParser.parseFieldErrors(e)
                            Outcome.Error(ParseErrorException(first, second, e.a))
                        } else {
                            val (first, second) = ErrorParser.parseError(e)
                            Outcome.Error(ServerMessageException(first, second))
                        }

                    } catch (e2: Exception) {
                        Outcome.Error(AuthErrorException(e.a.toString() + " " + e.b))
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ConnectionErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ConnectionErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(strings.getString(R.string.unknown_error)))
        }
    }

    suspend fun setCouponActive(id: Long, isActive: Boolean): Outcome<OrderCharge> {
        return try {
            // This sends a map holding only is_active, unlike updateCoupon, which sends six
            // fields.
            Outcome.Success(api.updateMerchantCharge(charge_id = id, mapOf("is_active" to isActive)))
        } catch (e: j_2) {
            when {
                e.a >= 500 -> {
                    Outcome.Error(NetworkErrorException(strings.getString(R.string.server_error)))
                }
                else -> {
                    try {
                        if (e.a == 400) {
                            val (first, second) = ErrorParser.parseFieldErrors(e)
                            Outcome.Error(ParseErrorException(first, second, e.a))
                        } else {
                            val (first, second) = ErrorParser.parseError(e)
                            Outcome.Error(ServerMessageException(first, second))
                        }

                    } catch (e2: Exception) {
                        Outcome.Error(AuthErrorException(e.a.toString() + " " + e.b))
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ConnectionErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ConnectionErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(strings.getString(R.string.unknown_error)))
        }
    }

    suspend fun deleteCoupon(id: Long): Outcome<Unit> {
        return try {
            // Unlike the other calls, this returns a response object rather than a body, so
            // success has to be checked here.
            val resp = api.deleteMerchantCharge(id)
            // An unsuccessful response is handled like any other HTTP error
            if (!resp.a()) throw j_2(resp)
            // Nothing from the response is kept on success; callers only get Unit.
            Outcome.Success(Unit)
        } catch (e: j_2) {
            when {
                e.a >= 500 -> {
                    Outcome.Error(NetworkErrorException(strings.getString(R.string.server_error)))
                }
                else -> {
                    try {
                        if (e.a == 400) {
                            val (first, second) = ErrorParser.parseFieldErrors(e)
                            Outcome.Error(ParseErrorException(first, second, e.a))
                        } else {
                            val (first, second) = ErrorParser.parseError(e)
                            Outcome.Error(ServerMessageException(first, second))
                        }

                    } catch (e2: Exception) {
                        Outcome.Error(AuthErrorException(e.a.toString() + " " + e.b))
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ConnectionErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ConnectionErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(strings.getString(R.string.unknown_error)))
        }
    }

    suspend fun getCoupons(): Outcome<List<OrderCharge>> {
        return try {
            // Only the results list is returned, and any other field of the response is dropped.
            Outcome.Success(api.getMerchantCharges().results)
        } catch (e: j_2) {
            when {
                e.a >= 500 -> {
                    Outcome.Error(NetworkErrorException(strings.getString(R.string.server_error)))
                }
                else -> {
                    try {
                        if (e.a == 400) {
                            val (first, second) = ErrorParser.parseFieldErrors(e)
                            Outcome.Error(ParseErrorException(first, second, e.a))
                        } else {
                            val (first, second) = ErrorParser.parseError(e)
                            Outcome.Error(ServerMessageException(first, second))
                        }

                    } catch (e2: Exception) {
                        Outcome.Error(AuthErrorException(e.a.toString() + " " + e.b))
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ConnectionErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ConnectionErrorException(strings.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(strings.getString(R.string.unknown_error)))
        }
    }
}
