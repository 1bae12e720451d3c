/*
 * Keeps a shop's payment setup in step with the server through ApiService: saved banks, bank
 * account details, balance and payouts, the verification profile with document uploads, and the
 * payment methods, including shop-defined custom ones. Each suspend method makes one request
 * (loadCustomPayments makes two) and returns the result as Outcome.Success, or turns the exception
 * into an Outcome.Error using one status-based mapping. Some methods also write the result into a
 * MutableStateFlow that other code collects. The two payment list states start from JSON cached in
 * preferences, and combinedPaymentsFlow merges them into PaymentProvider items, which feed the UI,
 * method, box and checkout flows. Several payment writes then call loadCustomPayments, so both
 * lists are fetched again after the change.
 */
package app.delivery4

import android.content.Context
import android.net.Uri
import android.util.Log
import api.ApiService
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.core.resource.ResourceProvider
import app.core.resource.ShopPreferences
import app.di4.Outcome
import app.di4.hasData
import app.di4.onFailure
import app.di4.onSuccess
import app.net.uri.ContentResolverRequestBody
import app.payment.PaymentProvider
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Bank
import com.garmevia.dralarix.data.model.BankDetail
import com.garmevia.dralarix.data.model.CustomPayment
import com.garmevia.dralarix.data.model.KYCProfile as KycProfile
import com.garmevia.dralarix.data.model.Payment
import com.garmevia.dralarix.data.model.PaymentMethods
import com.garmevia.dralarix.data.model.SBPBalance as SbpBalance
import com.garmevia.dralarix.data.model.SbpPayout
import com.google.gson.reflect.TypeToken
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.GlobalContext
import retrofit2.HttpException
import util.toTitleCase

/**
 * Uses ApiService for every request and ResourceProvider for the localized error and label texts.
 * ShopPreferences supplies the gson instance and the stored preferences that seed the two payment
 * lists during construction. Property initializers run from top to bottom, so the states must stay
 * declared above the flows that combine them. A flow declared later would still be null when an
 * earlier initializer reads it, and the non-null flow parameters of combine would then throw
 * during construction.
 */
class PaymentRepository(
    val api: ApiService,
    val resources: ResourceProvider,
    val cache: ShopPreferences,
) {

    /**
     * Only fetchPaymentOptions writes this state, and only when its request succeeds. A failed
     * request leaves the previous list in place.
     */
    val savedCardsState: MutableStateFlow<List<Bank>> = MutableStateFlow(emptyList())
    /**
     * Stays null until fetchBankAccount, updateBankAccount or saveBankAccount succeeds. Each of
     * them overwrites it with the copy the server returns, not with the values that were sent.
     */
    val bankAccountState: MutableStateFlow<BankDetail?> = MutableStateFlow(null)
    /**
     * Stays null until fetchPaymentDetails or submitPaymentDetails succeeds. uploadDocument
     * patches this state only when it already holds a profile, so a profile has to be loaded first
     * for an upload to appear here.
     */
    val verificationState: MutableStateFlow<KycProfile?> = MutableStateFlow(null)
    /**
     * Starts from the JSON array stored under the payments key, or from [] when the key is absent.
     * If parsing fails, or the cast fails (for example when the stored JSON is null, so fromJson
     * returns null), runCatching falls back to an empty list. Bad cache content therefore never
     * stops the repository from being constructed.
     */
    val paymentMethodsState: MutableStateFlow<List<Payment>> =
        MutableStateFlow(
            runCatching {
                // The anonymous TypeToken subclass keeps the element type at runtime, so Gson
                // builds Payment objects rather than generic maps.
                val listType = object : TypeToken<List<Payment>>() {}.type
                cache.gson.fromJson<Any>(
                    cache.preferences.getString("payments", "[]"), listType
                ) as List<Payment>
            }.getOrDefault(emptyList())
        )
    /**
     * Seeded the same way as paymentMethodsState, but read from the custom_payments key, with the
     * same fallback to an empty list.
     */
    val customPaymentsState: MutableStateFlow<List<CustomPayment>> = MutableStateFlow(
        runCatching {
            val listType = object : TypeToken<List<CustomPayment>>() {}.type
            cache.gson.fromJson<Any>(
                cache.preferences.getString("custom_payments", "[]"), listType
            ) as List<CustomPayment>
        }.getOrDefault(emptyList())
    )

    /**
     * Emits a new list whenever either state changes. The list holds the server payment methods in
     * their stored order, followed by one item per custom payment. Custom items use the box_cash
     * drawable for both logos, the numeric id as text (42 becomes "42"), the title as label, and
     * they carry customPayment instead of payment. Both inputs are StateFlows, so a first list is
     * emitted as soon as this flow is collected, even when both lists are empty.
     */
    val combinedPaymentsFlow: Flow<List<PaymentProvider>> = combine(
        paymentMethodsState,
        customPaymentsState,
    ) { payments, customPayments ->
        payments.map { payment ->
            when {
                // Only cash on delivery falls back to a localized label when paymentTypeDisplay is
                // null. The provider branches below fall back to an empty label instead, but each
                // of them adds a localized description that cash does not have.
                payment.paymentType == PaymentMethods.CASH_ON_DELIVERY -> PaymentProvider(
                    logo = R.drawable.logo_cash_item,
                    itemLogo = R.drawable.logo_cash_item,
                    id = PaymentMethods.CASH_ON_DELIVERY,
                    label = payment.paymentTypeDisplay ?: resources.getString(R.string.cash_on_delivery),
                    payment = payment,
                )
                // The provider branches use different drawables for logo and itemLogo. Cash and
                // unmatched types reuse one drawable for both.
                payment.paymentType == PaymentMethods.STRIPE -> PaymentProvider(
                    logo = R.drawable.logo_stripe,
                    itemLogo = R.drawable.logo_stripe_item,
                    id = PaymentMethods.STRIPE,
                    label = payment.paymentTypeDisplay ?: "",
                    description = resources.getString(R.string.stripe_description),
                    payment = payment,
                )
                payment.paymentType == PaymentMethods.RAZORPAY -> PaymentProvider(
                    logo = R.drawable.logo_razorpay,
                    itemLogo = R.drawable.logo_razorpay_item,
                    id = PaymentMethods.RAZORPAY,
                    label = payment.paymentTypeDisplay ?: "",
                    description = resources.getString(R.string.razorpay_description),
                    payment = payment,
                )
                payment.paymentType == PaymentMethods.PAYMONGO -> PaymentProvider(
                    logo = R.drawable.logo_paymongo,
                    itemLogo = R.drawable.logo_paymongo_item,
                    id = PaymentMethods.PAYMONGO,
                    label = payment.paymentTypeDisplay ?: "",
                    description = resources.getString(R.string.paymongo_description),
                    payment = payment,
                )
                // Types are matched by exact equality with each constant. Anything not matched,
                // including a type that differs only in letter case, gets the cash logo and its
                // raw type as id. Without paymentTypeDisplay, its label is built from the type:
                // for example, SOME_TYPE is lowercased to some_type, passed through toTitleCase,
                // and then has its underscores replaced by spaces.
                payment.paymentType == PaymentMethods.PAY_MAYA -> PaymentProvider(
                    logo = R.drawable.logo_paymaya_full,
                    itemLogo = R.drawable.logo_paymaya_item,
                    id = PaymentMethods.PAY_MAYA,
                    label = payment.paymentTypeDisplay ?: "",
                    description = resources.getString(R.string.paymaya_description),
                    payment = payment,
                )
                else -> PaymentProvider(
                    logo = R.drawable.logo_cash_item,
                    itemLogo = R.drawable.logo_cash_item,
                    id = payment.paymentType,
                    label = payment.paymentTypeDisplay
                        ?: payment.paymentType.lowercase().toTitleCase().replace("_", " "),
                    payment = payment,
                )
            }
        } + customPayments.map { customPayment ->
            PaymentProvider(
                logo = R.drawable.box_cash,
                itemLogo = R.drawable.box_cash,
                id = customPayment.id.toString(),
                label = customPayment.title,
                customPayment = customPayment,
            )
        }
    }

    /**
     * This receives the repository itself while paymentMethodsFlow, boxesFlow and checkoutFlow
     * below are still unassigned, because initializers run in declaration order.
     */
    val uiPaymentsFlow = CustomPaymentAddingFlow(combinedPaymentsFlow, this)

    /**
     * Built from the same combined list, which must already be initialized at this point.
     */
    val paymentMethodsFlow = CashOnDeliveryFilterFlow(combinedPaymentsFlow)

    val boxesFlow = DralarixPayFinderFlow(combinedPaymentsFlow)

    /**
     * Pairs the latest value of paymentMethodsFlow with the latest value of boxesFlow and passes
     * both to a new PaymentsEnabledCheck on every emission. Nothing is emitted until each of the
     * two flows has emitted at least once.
     */
    val checkoutFlow = combine(
        paymentMethodsFlow,
        boxesFlow,
        { payments, selected -> PaymentsEnabledCheck()(payments, selected) },
    )

    // region Banks
    suspend fun fetchPaymentOptions(): Outcome<List<Bank>> {
        // The try is an expression, so the Outcome from either branch becomes the return value.
        return try {
            val banks = api.getAvailableBanks()
            // The list is stored before it is returned, so collectors of savedCardsState see it
            // even when the caller ignores the Outcome.
            savedCardsState.value = banks
            Outcome.Success(banks)
        } catch (throwable: Exception) {
            // Shared error mapping used by every call in this class. HTTP codes of 500 and above
            // become NetworkErrorException with the server_error text. Code 400 is parsed by
            // parseFieldErrors into HttpErrorException, which keeps the code. Any other code below
            // 500 is parsed by parseErrorMessage into ServerMessageException. A timeout or an
            // unresolved host becomes ParseErrorException with the connection text. Anything else
            // is logged and becomes AuthErrorException with the unknown_error text.
            when (throwable) {
                is HttpException -> {
                    // code() is the HTTP status of the failed response. For example, 500 and 503
                    // end here with server_error, while 499 goes on to the parsing branch.
                    if (throwable.code() >= 500) {
                        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
                    } else {
                        // Guards both parsers, so an error while reading the error body ends in
                        // the catch below instead of escaping this method.
                        try {
                            // Only exactly 400 is treated as field validation. Other 4xx codes,
                            // such as 401, 403 or 422, go through parseErrorMessage instead.
                            if (throwable.code() == 400) {
                                val errorPair = ErrorParser.parseFieldErrors(throwable)
                                Outcome.Error(
                                    HttpErrorException(errorPair.first, errorPair.second, throwable.code())
                                )
                            } else {
                                val message = ErrorParser.parseErrorMessage(throwable)
                                Outcome.Error(ServerMessageException(message.first, message.second))
                            }
                        } catch (e: Exception) {
                            // Used when either parser throws. The text is the status and the HTTP
                            // reason phrase joined by a space, so status 404 with reason Not Found
                            // gives "404 Not Found".
                            Outcome.Error(
                                AuthErrorException(throwable.code().toString() + " " + throwable.message())
                            )
                        }
                    }
                }
                is SocketTimeoutException -> {
                    // A timeout and an unresolved host produce the same connection text, so
                    // callers cannot tell the two apart from the message.
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                is UnknownHostException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                else -> {
                    // Only this branch logs anything. The mapped branches above return without a
                    // log entry.
                    Log.e("log error", throwable.toString())
                    Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
                }
            }
        }
    }
    // endregion

    // region Balance
    suspend fun fetchAccountInfo(): Outcome<SbpBalance> {
        return try {
            // The balance is only returned. No state keeps it, so each caller relies on the
            // Outcome it gets back.
            val markup = api.getBalance()
            Outcome.Success(markup)
        } catch (throwable: Exception) {
            when (throwable) {
                is HttpException -> {
                    if (throwable.code() >= 500) {
                        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
                    } else {
                        try {
                            if (throwable.code() == 400) {
                                val errorPair = ErrorParser.parseFieldErrors(throwable)
                                Outcome.Error(
                                    HttpErrorException(errorPair.first, errorPair.second, throwable.code())
                                )
                            } else {
                                val message = ErrorParser.parseErrorMessage(throwable)
                                Outcome.Error(ServerMessageException(message.first, message.second))
                            }
                        } catch (e: Exception) {
                            Outcome.Error(
                                AuthErrorException(throwable.code().toString() + " " + throwable.message())
                            )
                        }
                    }
                }
                is SocketTimeoutException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                is UnknownHostException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                else -> {
                    Log.e("log error", throwable.toString())
                    Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
                }
            }
        }
    }
    // endregion

    // region Bank account
    suspend fun fetchBankAccount(): Outcome<BankDetail> {
        return try {
            val bankDetailsList = api.getBankDetails()
            // first() throws NoSuchElementException when the server returns an empty list. That
            // exception is not one of the mapped types, so it is logged and returned as
            // unknown_error, and bankAccountState keeps its old value. Any entries after the first
            // one are ignored.
            val bankDetail = bankDetailsList.first()
            bankAccountState.value = bankDetail
            Outcome.Success(bankDetail)
        } catch (throwable: Exception) {
            when (throwable) {
                is HttpException -> {
                    if (throwable.code() >= 500) {
                        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
                    } else {
                        try {
                            if (throwable.code() == 400) {
                                val errorPair = ErrorParser.parseFieldErrors(throwable)
                                Outcome.Error(
                                    HttpErrorException(errorPair.first, errorPair.second, throwable.code())
                                )
                            } else {
                                val message = ErrorParser.parseErrorMessage(throwable)
                                Outcome.Error(ServerMessageException(message.first, message.second))
                            }
                        } catch (e: Exception) {
                            Outcome.Error(
                                AuthErrorException(throwable.code().toString() + " " + throwable.message())
                            )
                        }
                    }
                }
                is SocketTimeoutException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                is UnknownHostException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                else -> {
                    Log.e("log error", throwable.toString())
                    Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
                }
            }
        }
    }

    /**
     * id selects the existing record to replace, while saveBankAccount creates a new one. Both
     * send the same three keys, with the bank code sent as a number.
     */
    suspend fun updateBankAccount(id: Long, bankIdCode: Int, accountNumber: String, accountName: String): Outcome<BankDetail> {
        return try {
            // The account name and number are sent exactly as given, with no trimming or checks in
            // this method. A 400 reply comes back as field errors through the shared mapping.
            val result = api.updateBankDetails(
                id = id,
                request = mapOf(
                    "disbursement_bank" to bankIdCode,
                    "bank_account_name" to accountName,
                    "bank_account_number" to accountNumber,
                )
            )
            // Written only after the request returns, so a failed update leaves the previous
            // details visible in bankAccountState.
            bankAccountState.value = result
            Outcome.Success(result)
        } catch (throwable: Exception) {
            when (throwable) {
                is HttpException -> {
                    if (throwable.code() >= 500) {
                        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
                    } else {
                        try {
                            if (throwable.code() == 400) {
                                val errorPair = ErrorParser.parseFieldErrors(throwable)
                                Outcome.Error(
                                    HttpErrorException(errorPair.first, errorPair.second, throwable.code())
                                )
                            } else {
                                val message = ErrorParser.parseErrorMessage(throwable)
                                Outcome.Error(ServerMessageException(message.first, message.second))
                            }
                        } catch (e: Exception) {
                            Outcome.Error(
                                AuthErrorException(throwable.code().toString() + " " + throwable.message())
                            )
                        }
                    }
                }
                is SocketTimeoutException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                is UnknownHostException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                else -> {
                    Log.e("log error", throwable.toString())
                    Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
                }
            }
        }
    }

    suspend fun saveBankAccount(bankIdCode: Int, accountNumber: String, accountName: String): Outcome<BankDetail> {
        return try {
            val markup = api.createBankDetails(
                mapOf(
                    "disbursement_bank" to bankIdCode,
                    "bank_account_name" to accountName,
                    "bank_account_number" to accountNumber,
                )
            )
            // The created record becomes the current bank account, just as it would after an
            // update.
            bankAccountState.value = markup
            Outcome.Success(markup)
        } catch (throwable: Exception) {
            when (throwable) {
                is HttpException -> {
                    if (throwable.code() >= 500) {
                        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
                    } else {
                        try {
                            if (throwable.code() == 400) {
                                val errorPair = ErrorParser.parseFieldErrors(throwable)
                                Outcome.Error(
                                    HttpErrorException(errorPair.first, errorPair.second, throwable.code())
                                )
                            } else {
                                val message = ErrorParser.parseErrorMessage(throwable)
                                Outcome.Error(ServerMessageException(message.first, message.second))
                            }
                        } catch (e: Exception) {
                            Outcome.Error(
                                AuthErrorException(throwable.code().toString() + " " + throwable.message())
                            )
                        }
                    }
                }
                is SocketTimeoutException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                is UnknownHostException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                else -> {
                    Log.e("log error", throwable.toString())
                    Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
                }
            }
        }
    }
    // endregion

    // region SBP payouts
    suspend fun fetchBoxPaymentInfo(payoutId: Long): Outcome<SbpPayout> {
        return try {
            // The payout is looked up by payoutId on every call and is not cached in any state.
            val markup = api.getPayout(payoutId)
            Outcome.Success(markup)
        } catch (throwable: Exception) {
            when (throwable) {
                is HttpException -> {
                    if (throwable.code() >= 500) {
                        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
                    } else {
                        try {
                            if (throwable.code() == 400) {
                                val errorPair = ErrorParser.parseFieldErrors(throwable)
                                Outcome.Error(
                                    HttpErrorException(errorPair.first, errorPair.second, throwable.code())
                                )
                            } else {
                                val message = ErrorParser.parseErrorMessage(throwable)
                                Outcome.Error(ServerMessageException(message.first, message.second))
                            }
                        } catch (e: Exception) {
                            Outcome.Error(
                                AuthErrorException(throwable.code().toString() + " " + throwable.message())
                            )
                        }
                    }
                }
                is SocketTimeoutException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                is UnknownHostException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                else -> {
                    Log.e("log error", throwable.toString())
                    Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
                }
            }
        }
    }
    // endregion

    // region Verification
    suspend fun fetchPaymentDetails(): Outcome<KycProfile> {
        return try {
            val activation = api.getKycProfile()
            // This profile is the base that uploadDocument later patches document by document.
            verificationState.value = activation
            Outcome.Success(activation)
        } catch (throwable: Exception) {
            when (throwable) {
                is HttpException -> {
                    if (throwable.code() >= 500) {
                        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
                    } else {
                        try {
                            if (throwable.code() == 400) {
                                val errorPair = ErrorParser.parseFieldErrors(throwable)
                                Outcome.Error(
                                    HttpErrorException(errorPair.first, errorPair.second, throwable.code())
                                )
                            } else {
                                val message = ErrorParser.parseErrorMessage(throwable)
                                Outcome.Error(ServerMessageException(message.first, message.second))
                            }
                        } catch (e: Exception) {
                            Outcome.Error(
                                AuthErrorException(throwable.code().toString() + " " + throwable.message())
                            )
                        }
                    }
                }
                is SocketTimeoutException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                is UnknownHostException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                else -> {
                    Log.e("log error", throwable.toString())
                    Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
                }
            }
        }
    }

    suspend fun submitPaymentDetails(fields: Map<String, Any>): Outcome<KycProfile> {
        return try {
            val activation = api.updateKycProfile(fields)
            // The profile the server returns, not the submitted fields, replaces
            // verificationState. The fields map is sent unchanged as the request body.
            verificationState.value = activation
            Outcome.Success(activation)
        } catch (throwable: Exception) {
            when (throwable) {
                is HttpException -> {
                    if (throwable.code() >= 500) {
                        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
                    } else {
                        try {
                            if (throwable.code() == 400) {
                                val errorPair = ErrorParser.parseFieldErrors(throwable)
                                Outcome.Error(
                                    HttpErrorException(errorPair.first, errorPair.second, throwable.code())
                                )
                            } else {
                                val message = ErrorParser.parseErrorMessage(throwable)
                                Outcome.Error(ServerMessageException(message.first, message.second))
                            }
                        } catch (e: Exception) {
                            Outcome.Error(
                                AuthErrorException(throwable.code().toString() + " " + throwable.message())
                            )
                        }
                    }
                }
                is SocketTimeoutException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                is UnknownHostException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                else -> {
                    Log.e("log error", throwable.toString())
                    Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
                }
            }
        }
    }

    /**
     * Silences the IDE inspection about blocking calls inside this suspend function. Nothing in
     * this method switches dispatcher, so those calls run in the caller's context.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun uploadDocument(
        document: KycProfile.RequiredDocumentType,
        image: Boolean,
        uri: Uri
    ): Outcome<Unit> {
        // Sends a two-part multipart map: the document type as plain text and the file streamed
        // from uri. The document entry returned by the server then replaces the matching one
        // inside verificationState.
        return try {
            val data = mutableMapOf<String, @JvmSuppressWildcards RequestBody>()

            // document.name is the Kotlin enum constant name, sent word for word as text/plain.
            data["document_type"] = document.name.toRequestBody("text/plain".toMediaType())

            // Multipart part name that also carries the file name
            val fileKey = "${if (image) "image" else "file"}\"; filename=\"${
                ContentResolverRequestBody.UriDisplayName.getDisplayName(uri, GlobalContext.get().get<Context>())
            }"

            // With image set to true and the display name scan.jpg, fileKey is image";
            // filename="scan.jpg. When that key is placed inside a quoted part name, it closes the
            // name and adds a filename attribute. With image set to false, the name is file
            // instead. The Context comes from Koin's global container and is looked up twice. If
            // Koin is not started or holds no Context, the lookup throws, and the error ends in
            // the unknown_error branch.
            data[fileKey] = ContentResolverRequestBody(uri, GlobalContext.get().get<Context>())

            // The response has the same type as an entry of profile.documents, which is why it can
            // replace one below.
            val uploadResponse = api.uploadKycDocument(data)

            // When no profile is loaded, let is skipped and the state stays null. Otherwise only
            // the first document of the same type is replaced. If no document matches, the copied
            // profile equals the old one and StateFlow does not emit, so the upload succeeds
            // without any visible change here.
            verificationState.value = verificationState.value?.let { profile ->
                val updatedDocuments = profile.documents.toMutableList()
                updatedDocuments
                    .indexOfFirst { it.documentType == document }
                    .takeIf { it >= 0 }
                    ?.let { index -> updatedDocuments[index] = uploadResponse }
                // copy creates a new profile holding the new list, so collectors receive a value
                // that differs from the previous one.
                profile.copy(documents = updatedDocuments)
            }

            Outcome.Success(Unit)
        } catch (throwable: Exception) {
            when (throwable) {
                is HttpException -> {
                    if (throwable.code() >= 500) {
                        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
                    } else {
                        try {
                            if (throwable.code() == 400) {
                                val errorPair = ErrorParser.parseFieldErrors(throwable)
                                Outcome.Error(
                                    HttpErrorException(errorPair.first, errorPair.second, throwable.code())
                                )
                            } else {
                                val message = ErrorParser.parseErrorMessage(throwable)
                                Outcome.Error(ServerMessageException(message.first, message.second))
                            }
                        } catch (e: Exception) {
                            Outcome.Error(
                                AuthErrorException(throwable.code().toString() + " " + throwable.message())
                            )
                        }
                    }
                }
                is SocketTimeoutException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                is UnknownHostException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                else -> {
                    // Failures that are not HTTP, timeout or host errors, such as a failed Koin
                    // lookup, end here as unknown_error after being logged.
                    Log.e("log error", throwable.toString())
                    Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
                }
            }
        }
    }

    suspend fun confirmPayout(): Outcome<Unit> {
        return try {
            // submitKycProfile returns a raw Retrofit Response, which does not throw on an error
            // status.
            val response = api.submitKycProfile()

            if (!response.isSuccessful) {
                // A non-2xx status is wrapped in HttpException, so it goes through the same
                // mapping as the calls that throw directly. The body is never read, and
                // verificationState is not refreshed after a successful submit.
                throw HttpException(response)
            }

            Outcome.Success(Unit)
        } catch (throwable: Exception) {
            when (throwable) {
                is HttpException -> {
                    if (throwable.code() >= 500) {
                        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
                    } else {
                        try {
                            if (throwable.code() == 400) {
                                val errorPair = ErrorParser.parseFieldErrors(throwable)
                                Outcome.Error(
                                    HttpErrorException(errorPair.first, errorPair.second, throwable.code())
                                )
                            } else {
                                val message = ErrorParser.parseErrorMessage(throwable)
                                Outcome.Error(ServerMessageException(message.first, message.second))
                            }
                        } catch (e: Exception) {
                            Outcome.Error(
                                AuthErrorException(throwable.code().toString() + " " + throwable.message())
                            )
                        }
                    }
                }
                is SocketTimeoutException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                is UnknownHostException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                else -> {
                    Log.e("log error", throwable.toString())
                    Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
                }
            }
        }
    }
    // endregion

    // region Custom payments
    suspend fun fetchPaymentMethod(id: String): Outcome<Payment> {
        // Sends the given type as payment_type to togglePayment and returns the Payment the server
        // sends back. The Outcome then goes to onSuccess with a PaymentUpdater built on this
        // repository. Inside also the Outcome is it, so this still refers to the repository. When
        // hasData holds, loadCustomPayments fetches both lists again before the Outcome is
        // returned unchanged. also is inline, which is why the suspend call is allowed inside it.
        // refreshPayments calls this with the cash on delivery constant.
        return try {
            val markup = api.togglePayment(mapOf("payment_type" to id))
            Outcome.Success(markup)
        } catch (throwable: Exception) {
            when (throwable) {
                is HttpException -> {
                    if (throwable.code() >= 500) {
                        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
                    } else {
                        try {
                            if (throwable.code() == 400) {
                                val errorPair = ErrorParser.parseFieldErrors(throwable)
                                Outcome.Error(
                                    HttpErrorException(errorPair.first, errorPair.second, throwable.code())
                                )
                            } else {
                                val message = ErrorParser.parseErrorMessage(throwable)
                                Outcome.Error(ServerMessageException(message.first, message.second))
                            }
                        } catch (e: Exception) {
                            Outcome.Error(
                                AuthErrorException(throwable.code().toString() + " " + throwable.message())
                            )
                        }
                    }
                }
                is SocketTimeoutException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                is UnknownHostException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                else -> {
                    Log.e("log error", throwable.toString())
                    Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
                }
            }
        }.also { it.onSuccess(PaymentUpdater(this)) }
            .also { if (it.hasData) loadCustomPayments() }
    }

    suspend fun setCustomPaymentActive(id: Long, active: Boolean): Outcome<CustomPayment> {
        return try {
            // Sends only is_active, leaving title and instruction as they are on the server.
            // updateCustomPayment uses the same endpoint with different keys.
            val markup = api.updateCustomPayment(id, mapOf("is_active" to active))
            Outcome.Success(markup)
        } catch (throwable: Exception) {
            when (throwable) {
                is HttpException -> {
                    if (throwable.code() >= 500) {
                        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
                    } else {
                        try {
                            if (throwable.code() == 400) {
                                val errorPair = ErrorParser.parseFieldErrors(throwable)
                                Outcome.Error(
                                    HttpErrorException(errorPair.first, errorPair.second, throwable.code())
                                )
                            } else {
                                val message = ErrorParser.parseErrorMessage(throwable)
                                Outcome.Error(ServerMessageException(message.first, message.second))
                            }
                        } catch (e: Exception) {
                            Outcome.Error(
                                AuthErrorException(throwable.code().toString() + " " + throwable.message())
                            )
                        }
                    }
                }
                is SocketTimeoutException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                is UnknownHostException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                else -> {
                    Log.e("log error", throwable.toString())
                    Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
                }
            }
        }.also {
            // also returns the Outcome it received, so the caller gets the mapped result after it
            // has been given to both the updater and the error handler, each built on this
            // repository.
            it.onSuccess(CustomPaymentUpdater(this))
            it.onFailure(CustomPaymentErrorHandler(this))
        }
    }

    /**
     * Fetches the server payment methods and then the custom payments, one after the other. Each
     * successful list goes to its setter. A failed request is mapped and then dropped: nothing is
     * returned, and the failure does not stop the second request. The two lists can therefore come
     * from different moments, or one of them can stay as it was.
     */
    suspend fun loadCustomPayments() {
        val paymentsOutcome: Outcome<List<Payment>> = try {
            val payments = api.getPayments()
            Outcome.Success(payments)
        } catch (throwable: Exception) {
            when (throwable) {
                is HttpException -> {
                    if (throwable.code() >= 500) {
                        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
                    } else {
                        try {
                            if (throwable.code() == 400) {
                                val errorPair = ErrorParser.parseFieldErrors(throwable)
                                Outcome.Error(
                                    HttpErrorException(errorPair.first, errorPair.second, throwable.code())
                                )
                            } else {
                                val message = ErrorParser.parseErrorMessage(throwable)
                                Outcome.Error(ServerMessageException(message.first, message.second))
                            }
                        } catch (e: Exception) {
                            Outcome.Error(
                                AuthErrorException(throwable.code().toString() + " " + throwable.message())
                            )
                        }
                    }
                }
                is SocketTimeoutException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                is UnknownHostException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                else -> {
                    Log.e("log error", throwable.toString())
                    Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
                }
            }
        }
        // The setter receives the payments list before the custom payments request starts.
        paymentsOutcome.onSuccess(PaymentsListSetter(this))

        val customPaymentsOutcome: Outcome<List<CustomPayment>> = try {
            val customPayments = api.getCustomPayments()
            Outcome.Success(customPayments)
        } catch (throwable: Exception) {
            when (throwable) {
                is HttpException -> {
                    if (throwable.code() >= 500) {
                        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
                    } else {
                        try {
                            if (throwable.code() == 400) {
                                val errorPair = ErrorParser.parseFieldErrors(throwable)
                                Outcome.Error(
                                    HttpErrorException(errorPair.first, errorPair.second, throwable.code())
                                )
                            } else {
                                val message = ErrorParser.parseErrorMessage(throwable)
                                Outcome.Error(ServerMessageException(message.first, message.second))
                            }
                        } catch (e: Exception) {
                            Outcome.Error(
                                AuthErrorException(throwable.code().toString() + " " + throwable.message())
                            )
                        }
                    }
                }
                is SocketTimeoutException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                is UnknownHostException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                else -> {
                    Log.e("log error", throwable.toString())
                    Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
                }
            }
        }
        // Same pattern for custom payments. A failure here has no effect on the payments list
        // handled above.
        customPaymentsOutcome.onSuccess(CustomPaymentsListSetter(this))
    }

    /**
     * payment_type carries the provider id. For a custom payment item, that id is its numeric id
     * written as text. fields is a LinkedHashMap, so its entries keep the order in which the
     * caller inserted them.
     */
    suspend fun submitPaymentFields(paymentProvider: PaymentProvider, fields: LinkedHashMap<String, String>, sandbox: Boolean): Outcome<Unit> {
        return try {
            val response = api.createPayment(
                mapOf(
                    "payment_type" to paymentProvider.id,
                    "fields" to fields,
                    "is_sandbox" to sandbox,
                )
            )

            // Only the status decides success. The response body is not used.
            if (!response.isSuccessful) {
                throw HttpException(response)
            }

            // Runs only after a successful create. loadCustomPayments maps its own request
            // failures, so a failed reload request does not turn this result into an error.
            loadCustomPayments()

            Outcome.Success(Unit)
        } catch (throwable: Exception) {
            when (throwable) {
                is HttpException -> {
                    if (throwable.code() >= 500) {
                        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
                    } else {
                        try {
                            if (throwable.code() == 400) {
                                val errorPair = ErrorParser.parseFieldErrors(throwable)
                                Outcome.Error(
                                    HttpErrorException(errorPair.first, errorPair.second, throwable.code())
                                )
                            } else {
                                val message = ErrorParser.parseErrorMessage(throwable)
                                Outcome.Error(ServerMessageException(message.first, message.second))
                            }
                        } catch (e: Exception) {
                            Outcome.Error(
                                AuthErrorException(throwable.code().toString() + " " + throwable.message())
                            )
                        }
                    }
                }
                is SocketTimeoutException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                is UnknownHostException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                else -> {
                    Log.e("log error", throwable.toString())
                    Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
                }
            }
        }
    }

    suspend fun enablePaymentMethod(paymentProvider: PaymentProvider, sandbox: Boolean): Outcome<Unit> {
        return try {

            // Sends payment_type and is_sandbox to api.deletePayment. Unlike submitPaymentFields,
            // no fields map is sent.
            val response = api.deletePayment(
                mapOf(
                    "payment_type" to paymentProvider.id,
                    "is_sandbox" to sandbox,
                )
            )

            if (!response.isSuccessful) {
                throw HttpException(response)
            }

            // Both lists are fetched again only when the status was 2xx. An error status skips the
            // reload and goes straight to the mapping.
            loadCustomPayments()

            Outcome.Success(Unit)
        } catch (throwable: Exception) {
            when (throwable) {
                is HttpException -> {
                    if (throwable.code() >= 500) {
                        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
                    } else {
                        try {
                            if (throwable.code() == 400) {
                                val errorPair = ErrorParser.parseFieldErrors(throwable)
                                Outcome.Error(
                                    HttpErrorException(errorPair.first, errorPair.second, throwable.code())
                                )
                            } else {
                                val message = ErrorParser.parseErrorMessage(throwable)
                                Outcome.Error(ServerMessageException(message.first, message.second))
                            }
                        } catch (e: Exception) {
                            Outcome.Error(
                                AuthErrorException(throwable.code().toString() + " " + throwable.message())
                            )
                        }
                    }
                }
                is SocketTimeoutException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                is UnknownHostException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                else -> {
                    Log.e("log error", throwable.toString())
                    Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
                }
            }
        }
    }

    suspend fun deleteCustomPayment(id: Long): Outcome<Unit> {
        return try {
            // Only the status matters. customPaymentsState is not changed here and no reload is
            // made, so the deleted entry stays in combinedPaymentsFlow until the lists are loaded
            // again.
            val response = api.deleteCustomPayment(id)

            if (!response.isSuccessful) {
                throw HttpException(response)
            }

            Outcome.Success(Unit)
        } catch (throwable: Exception) {
            when (throwable) {
                is HttpException -> {
                    if (throwable.code() >= 500) {
                        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
                    } else {
                        try {
                            if (throwable.code() == 400) {
                                val errorPair = ErrorParser.parseFieldErrors(throwable)
                                Outcome.Error(
                                    HttpErrorException(errorPair.first, errorPair.second, throwable.code())
                                )
                            } else {
                                val message = ErrorParser.parseErrorMessage(throwable)
                                Outcome.Error(ServerMessageException(message.first, message.second))
                            }
                        } catch (e: Exception) {
                            Outcome.Error(
                                AuthErrorException(throwable.code().toString() + " " + throwable.message())
                            )
                        }
                    }
                }
                is SocketTimeoutException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                is UnknownHostException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                else -> {
                    Log.e("log error", throwable.toString())
                    Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
                }
            }
        }
    }

    suspend fun createCustomPayment(title: String, description: String): Outcome<CustomPayment> {
        return try {
            // The description parameter is sent under the instruction key. The created item is
            // only returned, and customPaymentsState does not receive it from this method.
            val markup = api.createCustomPayment(mapOf(
                "title" to title,
                "instruction" to description,
            ))
            Outcome.Success(markup)
        } catch (throwable: Exception) {
            when (throwable) {
                is HttpException -> {
                    if (throwable.code() >= 500) {
                        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
                    } else {
                        try {
                            if (throwable.code() == 400) {
                                val errorPair = ErrorParser.parseFieldErrors(throwable)
                                Outcome.Error(
                                    HttpErrorException(errorPair.first, errorPair.second, throwable.code())
                                )
                            } else {
                                val message = ErrorParser.parseErrorMessage(throwable)
                                Outcome.Error(ServerMessageException(message.first, message.second))
                            }
                        } catch (e: Exception) {
                            Outcome.Error(
                                AuthErrorException(throwable.code().toString() + " " + throwable.message())
                            )
                        }
                    }
                }
                is SocketTimeoutException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                is UnknownHostException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                else -> {
                    Log.e("log error", throwable.toString())
                    Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
                }
            }
        }
    }

    suspend fun updateCustomPayment(id: Long, title: String, description: String): Outcome<CustomPayment> {
        return try {
            // Uses the endpoint shared with setCustomPaymentActive, but sends title and
            // instruction and passes the result to no updater, so no state changes here.
            val markup = api.updateCustomPayment(id, mapOf(
                "title" to title,
                "instruction" to description,
            ))
            Outcome.Success(markup)
        } catch (throwable: Exception) {
            when (throwable) {
                is HttpException -> {
                    if (throwable.code() >= 500) {
                        Outcome.Error(NetworkErrorException(resources.getString(R.string.server_error)))
                    } else {
                        try {
                            if (throwable.code() == 400) {
                                val errorPair = ErrorParser.parseFieldErrors(throwable)
                                Outcome.Error(
                                    HttpErrorException(errorPair.first, errorPair.second, throwable.code())
                                )
                            } else {
                                val message = ErrorParser.parseErrorMessage(throwable)
                                Outcome.Error(ServerMessageException(message.first, message.second))
                            }
                        } catch (e: Exception) {
                            Outcome.Error(
                                AuthErrorException(throwable.code().toString() + " " + throwable.message())
                            )
                        }
                    }
                }
                is SocketTimeoutException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                is UnknownHostException -> {
                    Outcome.Error(ParseErrorException(resources.getString(R.string.internet_connection_error)))
                }
                else -> {
                    Log.e("log error", throwable.toString())
                    Outcome.Error(AuthErrorException(resources.getString(R.string.unknown_error)))
                }
            }
        }
    }

    // Deactivates every active custom payment, then re-requests cash on delivery if it is enabled
    suspend fun refreshPayments() {
        // Iterates the list as it stood when the loop began. Each setCustomPaymentActive call
        // finishes before the next one starts. Its Outcome is ignored by this loop, but it still
        // goes to that method's updater and error handler.
        customPaymentsState.value.forEach { customPayment ->
            if (customPayment.isActive) {
                setCustomPaymentActive(customPayment.id, false)
            }
        }

        // Reads paymentMethodsState after the loop, so any change to it made during the loop is
        // seen here. Nothing is requested when there is no cash on delivery entry or it is not
        // enabled. run only chains the call, and its Outcome is discarded.
        paymentMethodsState.value
            .firstOrNull { payment -> payment.paymentType == PaymentMethods.CASH_ON_DELIVERY }
            ?.takeIf { payment -> payment.enabled }
            ?.run { fetchPaymentMethod(PaymentMethods.CASH_ON_DELIVERY) }
    }
    // endregion

}
