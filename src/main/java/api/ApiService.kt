/*
 * Declares the Retrofit contract the app uses to call its backend. Each suspend method maps to one
 * HTTP call: its annotations set the verb, the relative path, and the query, path, body or
 * multipart parts. Retrofit's generated implementation builds the request, runs it inside the
 * coroutine and converts the reply. Methods returning a model type give back the parsed body and
 * throw for a non-2xx status. Methods returning Response give the caller the status and headers
 * without throwing. Each path carries its own version segment, so neighbouring calls on one
 * resource can reach different API versions, and no state or call order is held here.
 */
package api

import android.net.Uri
import app.network.dto.PagedResponse
import app.request.SDeliveryPickupAddressRequest as PickupAddressRequest
import app.request.PrinterRequest
import app.request.ProductRequest
import app.request.ProductWeightRequest
import com.garmevia.dralarix.data.model.AccountDeletionChecklist
import com.garmevia.dralarix.data.model.AddTableRequest
import com.garmevia.dralarix.data.model.Analytics
import com.garmevia.dralarix.data.model.RenvoZa
import com.garmevia.dralarix.data.model.Banner
import com.garmevia.dralarix.data.model.Bank
import com.garmevia.dralarix.data.model.BankDetail
import com.garmevia.dralarix.data.model.BusinessDay
import com.garmevia.dralarix.data.model.CrossSellGroup
import com.garmevia.dralarix.data.model.Customer
import com.garmevia.dralarix.data.model.CustomerAvailableFilter
import com.garmevia.dralarix.data.model.CustomPayment
import com.garmevia.dralarix.data.model.Delivery
import com.garmevia.dralarix.data.model.DeliveryAddress
import com.garmevia.dralarix.data.model.DeliveryPickupAddress
import com.garmevia.dralarix.data.model.SDeliveryProvider as DeliveryProvider
import com.garmevia.dralarix.data.model.DeliveryTime
import com.garmevia.dralarix.data.model.SDeliveryTimeSlots as DeliveryTimeSlots
import com.garmevia.dralarix.data.model.Discount
import com.garmevia.dralarix.data.model.ExportRequest
import com.garmevia.dralarix.data.model.Extension
import com.garmevia.dralarix.data.model.Instruction
import com.garmevia.dralarix.data.model.KYCProfile as KycProfile
import com.garmevia.dralarix.data.model.LoyaltyItem
import com.garmevia.dralarix.data.model.LoyaltyAdjustRequest
import com.garmevia.dralarix.data.model.Merchant
import com.garmevia.dralarix.data.model.Modifier
import com.garmevia.dralarix.data.model.ModifierGroup
import com.garmevia.dralarix.data.model.NotificationSettings
import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.data.model.OrderAvailableFilter
import com.garmevia.dralarix.data.model.OrderCharge
import com.garmevia.dralarix.data.model.OrderListItem
import com.garmevia.dralarix.data.model.OrderReceiptsRequest
import com.garmevia.dralarix.data.model.OrderScheduling
import com.garmevia.dralarix.data.model.OrdersTotal
import com.garmevia.dralarix.data.model.OperatingHours
import com.garmevia.dralarix.data.model.Payment
import com.garmevia.dralarix.data.model.Printer
import com.garmevia.dralarix.data.model.Product
import com.garmevia.dralarix.data.model.ProductTotalByStatus
import com.garmevia.dralarix.data.model.ProductUnit
import com.garmevia.dralarix.data.model.Transaction as Refund
import com.garmevia.dralarix.data.model.ReviewInfo
import com.garmevia.dralarix.data.model.Review
import com.garmevia.dralarix.data.model.SBPBalance as SbpBalance
import com.garmevia.dralarix.data.model.SbpPayout
import com.garmevia.dralarix.data.model.SDeliveryInfo
import com.garmevia.dralarix.data.model.SubscriptionDetails
import com.garmevia.dralarix.data.model.TableOrdering
import com.garmevia.dralarix.data.model.TableOrderingRequest
import com.garmevia.dralarix.data.model.User
import com.garmevia.dralarix.data.model.WeightRequiredProduct
import com.garmevia.dralarix.data.model.WeightUnit
import com.garmevia.dralarix.data.model.Industry
import tokens.OneTimeToken
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * JvmSuppressWildcards on the interface stops Kotlin from emitting wildcard generics such as
 * Map<String, ? extends Object> in these signatures. Retrofit reads parameter types by reflection
 * and rejects wildcard types, so without it the Map and List parameters here would fail when a
 * method is parsed. Every path is relative with no leading slash, so Retrofit appends it to the
 * base URL's path, which must end in a slash.
 */
@JvmSuppressWildcards
interface ApiService {

    // ---------------------------------------------------------------------------
    // /v1/ecommerce/users
    // ---------------------------------------------------------------------------

    @GET("v1/ecommerce/users/me/")
    suspend fun getCurrentUser(): User

    /**
     * First of a pair with completeEmailUpdate. The free-form map is serialised as the JSON body.
     * Returning Response<ResponseBody> means a 4xx does not throw, and the raw error body stays
     * readable for the caller.
     */
    @POST("v1/ecommerce/users/update-email-address/")
    suspend fun requestEmailUpdate(
        @Body request: Map<String, Any>
    ): Response<ResponseBody>

    /**
     * Posts to the complete/ sub-path of requestEmailUpdate's endpoint. The map type does not
     * check key names at compile time, so the caller learns of a rejected body only from the
     * returned Response.
     */
    @POST("v1/ecommerce/users/update-email-address/complete/")
    suspend fun completeEmailUpdate(
        @Body request: Map<String, Any>
    ): Response<ResponseBody>

    /**
     * Phone-number counterpart of requestEmailUpdate, with the same map body and raw Response so
     * the error payload can be inspected.
     */
    @POST("v1/ecommerce/users/update-phone-number/")
    suspend fun requestPhoneNumberUpdate(
        @Body request: Map<String, Any>
    ): Response<ResponseBody>

    /**
     * Second call of the pair with requestPhoneNumberUpdate, posting to its complete/ sub-path.
     */
    @POST("v1/ecommerce/users/update-phone-number/complete/")
    suspend fun completePhoneNumberUpdate(
        @Body request: Map<String, Any>
    ): Response<ResponseBody>

    /**
     * Values are String?, so a key may carry null; whether a null entry appears in the JSON
     * depends on the converter's null handling. Response<Unit> discards any reply body, leaving
     * only the status to check.
     */
    @POST("v1/ecommerce/users/delete-account/")
    suspend fun deleteAccount(
        @Body request: Map<String, String?>
    ): Response<Unit>

    /**
     * Served from v1.1 while the rest of this group is v1. The reply must be a JSON array of
     * string arrays to deserialise into List<List<String>>, and the inner lists are passed on as
     * received.
     */
    @GET("v1.1/ecommerce/users/deletion-reasons/")
    suspend fun getDeletionReasons(): List<List<String>>

    /**
     * Returns the parsed checklist model; a non-2xx reply throws instead of yielding a value.
     */
    @GET("v1/ecommerce/users/account-deletion-checklist/")
    suspend fun getAccountDeletionChecklist(): AccountDeletionChecklist

    @POST("v1/ecommerce/users/ott/")
    suspend fun requestOneTimeToken(): OneTimeToken

    // ---------------------------------------------------------------------------
    // /v1/merchant
    // ---------------------------------------------------------------------------

    @GET("v1/merchant/data/")
    suspend fun getMerchantData(): Merchant

    /**
     * Same PUT path as updateMerchantData, but sent as multipart/form-data with a single prebuilt
     * part. That part carries its own name and content type, so the caller chooses the form field
     * name.
     */
    @Multipart
    @PUT("v1/merchant/data/")
    suspend fun uploadMerchantData(
        @Part file: MultipartBody.Part
    ): Merchant

    /**
     * Sends a JSON map to the same endpoint used by uploadMerchantData and
     * updateMerchantDataFields, and parses a Merchant from the reply.
     */
    @PUT("v1/merchant/data/")
    suspend fun updateMerchantData(
        @Body request: Map<String, Any>
    ): Merchant

    /**
     * Declared the same as updateMerchantData (verb, path, body type and return), so both issue
     * the same request for the same map.
     */
    @PUT("v1/merchant/data/")
    suspend fun updateMerchantDataFields(
        @Body request: Map<String, Any>
    ): Merchant

    /**
     * Creates the merchant from a free-form map and returns the parsed Merchant; a non-2xx reply
     * throws.
     */
    @POST("v1/merchant/create/")
    suspend fun createMerchant(
        @Body request: Map<String, Any>
    ): Merchant

    /**
     * Body values are non-null strings only, unlike the Map<String, Any> bodies elsewhere in this
     * group.
     */
    @POST("v1/merchant/update-source/")
    suspend fun updateMerchantSource(
        @Body request: Map<String, String>
    ): Merchant

    /**
     * GET returning Response<Unit>, so the body is dropped and success is read only from the
     * status code.
     */
    @GET("v1/merchant/resend-email-verification_link/")
    suspend fun resendEmailVerification(): Response<Unit>

    @GET("v1/merchant/order-scheduling/")
    suspend fun getOrderScheduling(): OrderScheduling

    /**
     * Returns an untyped map rather than Extension, so the caller must pick fields by key and cast
     * values. Which numeric types appear in the map depends on the JSON converter.
     */
    @GET("v1/merchant/extensions/{id}/")
    suspend fun getExtension(
        @Path("id") id: Int
    ): Map<String, Any>

    /**
     * Lists extensions as typed models, while the single-item getExtension returns a raw map.
     */
    @GET("v1/merchant/extensions/")
    suspend fun getExtensions(): List<com.garmevia.dralarix.data.model.Extension>

    /**
     * Same POST as createExtensionData. This variant ignores the reply body and does not throw on
     * a non-2xx status.
     */
    @POST("v1/merchant/extensions/")
    suspend fun createExtension(
        @Body request: Map<String, Any>
    ): Response<Unit>

    /**
     * Same POST as createExtension, but parses the reply into a map and throws on a non-2xx
     * status.
     */
    @POST("v1/merchant/extensions/")
    suspend fun createExtensionData(
        @Body request: Map<String, Any>
    ): Map<String, Any>

    /**
     * Body values may be null, so a key can be sent with a null value when the converter
     * serialises nulls. The reply is again a raw map.
     */
    @PUT("v1/merchant/extensions/{id}/")
    suspend fun updateExtension(
        @Path("id") id: Int,
        @Body request: Map<String, Any?>
    ): Map<String, Any>

    @GET("v1/merchant/business-hours/")
    suspend fun getBusinessHours(): List<BusinessDay>

    /**
     * Sends the whole list as one JSON array, using the same BusinessDay model that
     * getBusinessHours returns. A fetched list can therefore be edited and posted back in one
     * call.
     */
    @POST("v1/merchant/business-hours/create-bulk/")
    suspend fun createBusinessHoursBulk(
        @Body request: List<BusinessDay>
    ): Response<Unit>

    @GET("v1/merchant/seller-categories/")
    suspend fun getSellerCategories(): List<Industry>

    /**
     * Each list argument becomes repeated query keys: status = [A, B] sends status=A&status=B, and
     * an empty list adds nothing. The non-null strings are always sent, even when empty (search=).
     * A null isActive leaves is_active out of the URL.
     */
    @GET("v1/merchant/discount/")
    suspend fun getDiscounts(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("search") searchQuery: String,
        @Query("ordering") sortQuery: String,
        @Query("discount_apply_type") discountApplyTypes: List<String>,
        @Query("status") status: List<String>,
        @Query("is_active") isActive: Boolean?,
    ): PagedResponse<Discount>

    /**
     * Discount ids are Long here, while extension, modifier and cross-sell-group ids in this
     * interface are Int.
     */
    @DELETE("v1/merchant/discount/{id}/")
    suspend fun deleteDiscount(
        @Path("id") id: Long
    ): Response<Unit>

    /**
     * Sends the whole Discount model as the body, whereas updateDiscount takes a map.
     */
    @POST("v1/merchant/discount/")
    suspend fun createDiscount(
        @Body request: Discount
    ): Discount

    /**
     * The map carries only the keys the caller puts in it, so a partial set of fields can be sent.
     * The Discount is parsed from the reply.
     */
    @PUT("v1/merchant/discount/{id}/")
    suspend fun updateDiscount(
        @Path("id") id: Long,
        @Body request: Map<String, Any?>
    ): Discount

    // ---------------------------------------------------------------------------
    // /v1/ecommerce/settings
    // ---------------------------------------------------------------------------

    @GET("v1/ecommerce/settings/notifications/")
    suspend fun getNotificationSettings(): NotificationSettings

    /**
     * Body maps setting names to Boolean flags; the reply is parsed into NotificationSettings.
     */
    @PUT("v1/ecommerce/settings/notifications/")
    suspend fun updateNotificationSettings(
        @Body request: Map<String, Boolean>
    ): NotificationSettings


    // ---------------------------------------------------------------------------
    // /v1/ecommerce/analytics
    // ---------------------------------------------------------------------------

    @GET("v1/ecommerce/analytics/data/")
    suspend fun getAnalyticsData(
        @Query("period") period: String
    ): Analytics

    // ---------------------------------------------------------------------------
    // /v1/ecommerce/orders
    // ---------------------------------------------------------------------------

    @GET("v1/ecommerce/orders/available-filters")
    suspend fun getOrderAvailableFilters(): OrderAvailableFilter

    /**
     * Posts a map to an action sub-path of the v1.1 order and parses an Order from the reply, so a
     * non-2xx status throws.
     */
    @POST("v1.1/ecommerce/orders/{id}/update-payment-status/")
    suspend fun updateOrderPaymentStatus(
        @Path("id") id: Long,
        @Body body: Map<String, Any>
    ): Order

    /**
     * Same shape as updateOrderPaymentStatus. Only the order id and a free-form map are passed,
     * and the action is fixed by the path.
     */
    @POST("v1.1/ecommerce/orders/{id}/next-fulfillment-status/")
    suspend fun updateNextFulfillmentStatus(
        @Path("id") id: Long,
        @Body body: Map<String, Any>
    ): Order

    @GET("v1.1/ecommerce/orders/{id}/")
    suspend fun getOrder(@Path("id") orderId: Long): Order

    /**
     * Cursor-paginated, unlike the offset-based lists elsewhere. Every nullable argument defaults
     * to null, and Retrofit omits null query values, so a call with only limit = 20 sends just
     * limit=20. List filters repeat their key per value: fulfillmentStatus = [A, B] sends
     * fulfillment_status=A&fulfillment_status=B. showSolleLio binds to show_archived_orders.
     */
    @GET("v1.2/ecommerce/orders/")
    suspend fun getOrders(
        @Query("cursor") cursor: String? = null,
        @Query("limit") limit: Int,
        @Query("search") search: String? = null,
        @Query("ordering") ordering: String? = null,
        @Query("payment_status") paymentStatus: List<String>? = null,
        @Query("payment_type") paymentType: List<String>? = null,
        @Query("fulfillment_status") fulfillmentStatus: List<String>? = null,
        @Query("fulfillment_method") fulfillmentMethod: List<String>? = null,
        @Query("customer") customerId: Long? = null,
        @Query("date") date: String? = null,
        @Query("show_archived_orders") showSolleLio: Boolean? = null,
        @Query("show_scheduled_orders") showScheduledOrders: Boolean? = null,
    ): PagedResponse<OrderListItem>

    /**
     * Combines a date query parameter with a JSON body in one POST. The reply body is discarded,
     * so only the status comes back to the caller.
     */
    @POST("v1/ecommerce/orders/get-order-receipts/")
    suspend fun requestOrderReceipts(
        @Query("date") date: String,
        @Body request: OrderReceiptsRequest
    ): Response<Unit>

    /**
     * PUT on the v1.1 order with a free-form map; the Order is parsed from the reply.
     */
    @PUT("v1.1/ecommerce/orders/{id}/")
    suspend fun updateOrder(
        @Path("id") orderId: Long,
        @Body request: Map<String, Any>
    ): Order

    /**
     * Like markOrderAssisted, updateOrderContentsStatus and deleteOrderContents, this posts a map
     * to a v1 action path under the order and parses an Order from the reply.
     */
    @POST("v1/ecommerce/orders/{id}/cancel/")
    suspend fun cancelOrder(
        @Path("id") orderId: Long,
        @Body request: Map<String, Any>
    ): Order

    /**
     * Same pattern as cancelOrder: a map body with an Order parsed from the reply.
     */
    @POST("v1/ecommerce/orders/{id}/mark-assisted/")
    suspend fun markOrderAssisted(
        @Path("id") orderId: Long,
        @Body request: Map<String, Any>
    ): Order

    @POST("v1/ecommerce/orders/{id}/mark-viewed/")
    suspend fun markOrderViewed(
        @Path("id") orderId: Long
    ): Response<Unit>

    /**
     * Map body on a v1 action path; an Order is parsed from the reply.
     */
    @POST("v1/ecommerce/orders/{id}/update-contents-status/")
    suspend fun updateOrderContentsStatus(
        @Path("id") orderId: Long,
        @Body request: Map<String, Any>
    ): Order

    /**
     * Same pattern as updateOrderContentsStatus, on the delete-contents sub-path.
     */
    @POST("v1/ecommerce/orders/{id}/delete-contents/")
    suspend fun deleteOrderContents(
        @Path("id") orderId: Long,
        @Body request: Map<String, Any>
    ): Order

    /**
     * ExportRequest is sent as JSON and the reply body is discarded, so this call does not return
     * exported data.
     */
    @POST("v1/ecommerce/orders/export/")
    suspend fun exportOrders(
        @Body request: ExportRequest
    ): Response<Unit>

    /**
     * Refund is an import alias for the Transaction model, so the list parses as Transaction
     * objects.
     */
    @GET("v1.1/ecommerce/orders/{id}/refunds/")
    suspend fun getOrderRefunds(
        @Path("id") orderId: Long
    ): List<Refund>

    /**
     * Through the same alias, the single reply parses as a Transaction.
     */
    @POST("v1.1/ecommerce/orders/{id}/refund/")
    suspend fun refundOrder(
        @Path("id") orderId: Long,
        @Body request: Map<String, Any>
    ): Refund


    /**
     * Declared among order calls but targets the v1/delivery path, with the order id in an
     * {order_id} segment. The map allows null values, and the reply parses as an Order.
     */
    @POST("v1/delivery/order/{order_id}/create-request-delivery/")
    suspend fun createDeliveryRequest(
        @Path("order_id") orderId: Long,
        @Body request: Map<String, Any?>
    ): Order

    // ---------------------------------------------------------------------------
    // /v1/ecommerce/customers
    // ---------------------------------------------------------------------------

    @GET("v1/ecommerce/customers/{id}/")
    suspend fun getCustomer(@Path("id") customerId: Long): Customer

    /**
     * No trailing slash on this path, unlike getCustomer; the URL is sent exactly as written.
     */
    @GET("v1/ecommerce/customers/available-filters")
    suspend fun getCustomerFilters(): CustomerAvailableFilter

    /**
     * All arguments are required. Empty strings are still sent as search= and ordering=, while
     * empty lists add no customer_types or provinces keys.
     */
    @GET("v1/ecommerce/customers/")
    suspend fun getCustomers(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("search") searchQuery: String,
        @Query("customer_types") customerTypes: List<String>,
        @Query("provinces") provinces: List<String>,
        @Query("ordering") sortQuery: String,
    ): PagedResponse<Customer>

    /**
     * Same ExportRequest body as exportOrders, posted to the customers export path; only the
     * status comes back.
     */
    @POST("v1/ecommerce/customers/export/")
    suspend fun exportCustomers(
        @Body request: ExportRequest
    ): Response<Unit>

    /**
     * The customer id fills the path, and offset and limit go into the query.
     */
    @GET("v1/ecommerce/customers/{id}/loyalty-program/history/")
    suspend fun getLoyaltyHistory(
        @Path("id") customerId: Long,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): PagedResponse<LoyaltyItem>

    /** Adds points to the customer's balance or sets it (the request's type, ADD or SET), with a note; answers the customer. */
    @POST("v1/ecommerce/customers/{id}/loyalty-program/adjust/")
    suspend fun adjustLoyaltyPoints(
        @Path("id") customerId: Long,
        @Body request: LoyaltyAdjustRequest
    ): Customer

    // ---------------------------------------------------------------------------
    // /v1/ecommerce/settings
    // ---------------------------------------------------------------------------

    @GET("v1/ecommerce/settings/dralarix-banners/?platform_type=ANDROID")
    suspend fun getDralarixBanners(): List<Banner>

    // ---------------------------------------------------------------------------
    // /v1.1/payments/kyc
    // ---------------------------------------------------------------------------

    @GET("v1.1/payments/kyc/profile/")
    suspend fun getKycProfile(): KycProfile

    /**
     * Takes a map of profile fields and returns the KycProfile parsed from the reply.
     */
    @PUT("v1.1/payments/kyc/profile/")
    suspend fun updateKycProfile(@Body request: Map<String, Any>): KycProfile

    /**
     * Served from v1.4 while the other KYC calls are v1.1. No body is sent, and only the status is
     * returned.
     */
    @POST("v1.4/payments/kyc/profile/credit-card-submit/")
    suspend fun submitCreditCardKyc(): Response<Unit>

    /**
     * Each map entry becomes one multipart part named by its key, with the RequestBody supplying
     * content and type. A file and its metadata fields can therefore travel in one call. The reply
     * parses as the nested KycProfile.DocumentFile type.
     */
    @Multipart
    @POST("v1.1/payments/kyc/profile/document/")
    suspend fun uploadKycDocument(@PartMap request: Map<String, RequestBody>): KycProfile.DocumentFile

    /**
     * Empty POST whose only result is the status in the Response.
     */
    @POST("v1.1/payments/kyc/profile/submit/")
    suspend fun submitKycProfile(): Response<Unit>

    /**
     * Returns every bank detail record as a list, with no paging parameters.
     */
    @GET("v1.1/payments/bank-details/")
    suspend fun getBankDetails(): List<BankDetail>

    @POST("v1.1/payments/bank-details/")
    suspend fun createBankDetails(@Body request: Map<String, Any>): BankDetail

    /**
     * Bank details are addressed by a Long id; the map body carries the changed fields.
     */
    @PUT("v1.1/payments/bank-details/{id}/")
    suspend fun updateBankDetails(@Path("id") id: Long, @Body request: Map<String, Any>): BankDetail

    @GET("v1.1/payments/bank-details/available-banks/")
    suspend fun getAvailableBanks(): List<Bank>

    /**
     * Lives under the v1.1 orders path but sits with the payment calls. It pages full Order models
     * by offset and limit.
     */
    @GET("v1.1/ecommerce/orders/dralarix-payments/")
    suspend fun getDralarixPaymentsList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): PagedResponse<Order>

    /**
     * Offset-paginated payouts; getPayout fetches one by its Long id.
     */
    @GET("v1.1/payments/payouts/")
    suspend fun getPayouts(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): PagedResponse<SbpPayout>

    @GET("v1.1/payments/payouts/{id}/")
    suspend fun getPayout(@Path("id") id: Long): SbpPayout

    /**
     * SbpBalance is an import alias for the SBPBalance model.
     */
    @GET("v1.1/payments/balance/")
    suspend fun getBalance(): SbpBalance

    // ---------------------------------------------------------------------------
    // /v1/ecommerce/device
    // ---------------------------------------------------------------------------

    @POST("v1/ecommerce/device/fcm/")
    suspend fun registerFcmToken(
        @Body request: Map<String, Any>
    ): Response<Unit>

    /**
     * The token goes into the path. Retrofit percent-encodes path values by default, so a / in
     * deviceId is escaped rather than splitting the path.
     */
    @DELETE("v1/ecommerce/device/fcm/{reg_id}/")
    suspend fun deleteFcmToken(
        @Path("reg_id") deviceId: String
    ): Response<Unit>

    // ---------------------------------------------------------------------------
    // /v1/ecommerce/products
    // ---------------------------------------------------------------------------

    @GET("v1.3/ecommerce/products/")
    suspend fun getProducts(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("categories") categoryId: Long? = null,
        @Query("exclude_categories") excludeCategoryId: Long? = null,
        @Query("search") searchQuery: String? = null,
        @Query("on_sale") onSale: Boolean? = null,
        @Query("status") status: List<String>? = null,
        @Query("ordering") sortQuery: String? = null,
    ): PagedResponse<Product>

    /**
     * Sends a ProductRequest rather than a Product, and parses a Product from the reply.
     */
    @POST("v1.3/ecommerce/products/")
    suspend fun createProduct(@Body request: ProductRequest): Product

    @GET("v1.3/ecommerce/products/{id}/")
    suspend fun getProduct(@Path("id") productId: Long): Product

    /**
     * Full update with a typed ProductRequest on the v1.3 path.
     */
    @PUT("v1.3/ecommerce/products/{id}/")
    suspend fun updateProduct(@Path("id") productId: Long, @Body request: ProductRequest): Product

    /**
     * Same PUT as updateProduct but with a map, so a subset of fields can be sent without building
     * a whole ProductRequest.
     */
    @PUT("v1.3/ecommerce/products/{id}/")
    suspend fun updateProductFields(
        @Path("id") productId: Long,
        @Body request: Map<String, Any>
    ): Product

    /**
     * Retrofit writes the part name into the Content-Disposition header as name="...". The escaped
     * quotes close the name early and add a filename, so the header reads name="image";
     * filename="image.jpg". A Uri part needs a registered converter to turn it into a request
     * body.
     */
    @Multipart
    @POST("v1/ecommerce/products/images/")
    suspend fun uploadProductImage(@Part("image\"; filename=\"image.jpg")requestBody: Uri): Product.Image

    @GET("v1/ecommerce/products/item-types/")
    suspend fun getItemTypes(): List<ProductUnit>

    /**
     * Takes no parameters and returns per-status product totals in one model.
     */
    @GET("v1/ecommerce/products/total-by-statuses/")
    suspend fun getProductsTotalByStatuses(
    ): ProductTotalByStatus

    @GET("v1/ecommerce/products/weight-units/")
    suspend fun getWeightUnits(): List<WeightUnit>

    /**
     * No trailing slash; the path is sent exactly as written.
     */
    @GET("v1/ecommerce/products/get-weight-required-products")
    suspend fun getWeightRequiredProducts(): List<WeightRequiredProduct>

    /**
     * Sends all weights in one JSON array body; only the status comes back.
     */
    @POST("v1/ecommerce/products/write-product-weights/")
    suspend fun writeProductWeights(
        @Body requests: List<ProductWeightRequest>
    ): Response<Unit>

    /**
     * Deletes through the v1 path with a Long id, while the product reads and writes above use
     * v1.3.
     */
    @DELETE("v1/ecommerce/products/{id}/")
    suspend fun deleteProduct(
        @Path("id") id: Long
    ): Response<Unit>

    // ---------------------------------------------------------------------------
    // /v1.4/ecommerce/product-reviews
    // ---------------------------------------------------------------------------

    @GET("v1.4/ecommerce/product-reviews/")
    suspend fun getProductReviews(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("search") searchQuery: String,
        @Query("ordering") sortQuery: String,
        @Query("status") status: List<String>,
        @Query("rate") rate: List<Int>,
        @Query("date") date: String
    ): PagedResponse<Review>

    /**
     * Summary from a sub-path of the reviews resource; no filters are passed, unlike
     * getProductReviews.
     */
    @GET("v1.4/ecommerce/product-reviews/get-product-reviews-info/")
    suspend fun getProductReviewsInfo(): ReviewInfo

    /**
     * PUT sends the whole Review model as the body and parses a Review from the reply.
     */
    @PUT("v1.4/ecommerce/product-reviews/{id}/")
    suspend fun updateProductReview(@Path("id") id: Long, @Body request: Review): Review

    /**
     * Returns only the status; a failed delete does not throw.
     */
    @DELETE("v1.4/ecommerce/product-reviews/{id}/")
    suspend fun deleteProductReview(
        @Path("id") id: Long
    ): Response<Unit>

    // ---------------------------------------------------------------------------
    // /v1/ecommerce/cross-sell-groups
    // ---------------------------------------------------------------------------

    @GET("v1/ecommerce/cross-sell-groups/")
    suspend fun searchCrossSellGroups(
        @Query("search") searchQuery: String
    ): PagedResponse<CrossSellGroup>

    /**
     * Cross-sell groups use Int ids, like modifiers and extensions.
     */
    @GET("v1/ecommerce/cross-sell-groups/{id}/")
    suspend fun getCrossSellGroup(@Path("id") id: Int): CrossSellGroup

    /**
     * Map values may be null, so a field can be sent as null when the converter serialises nulls.
     */
    @PUT("v1/ecommerce/cross-sell-groups/{id}/")
    suspend fun updateCrossSellGroup(
        @Path("id") id: Int,
        @Body body: Map<String, Any?>
    ): CrossSellGroup

    /**
     * Creation body is restricted to string values, narrower than the update map.
     */
    @POST("v1/ecommerce/cross-sell-groups/")
    suspend fun createCrossSellGroup(@Body body: Map<String, String>): CrossSellGroup

    @DELETE("v1/ecommerce/cross-sell-groups/{id}/")
    suspend fun deleteCrossSellGroup(@Path("id") id: Int): Response<Unit>

    // ---------------------------------------------------------------------------
    // /v1/ecommerce/categories
    // ---------------------------------------------------------------------------

    @GET("v1/ecommerce/categories/auto-catalog/")
    suspend fun getRenvoZa(): RenvoZa

    /**
     * Posts a string map to the same path getRenvoZa reads, and returns only the status.
     */
    @POST("v1/ecommerce/categories/auto-catalog/")
    suspend fun createRenvoZa(@Body body: Map<String, String>): Response<Unit>

    // ---------------------------------------------------------------------------
    // /v1.2/ecommerce/modifiers
    // ---------------------------------------------------------------------------

    @GET("v1.2/ecommerce/modifiers/")
    suspend fun searchModifiers(@Query("search") searchQuery: String?): PagedResponse<Modifier>

    /**
     * Creates from a nullable-valued map; the Modifier is parsed from the reply.
     */
    @POST("v1.2/ecommerce/modifiers/")
    suspend fun createModifier(@Body request: Map<String, Any?>): Modifier

    /**
     * Same map shape as createModifier, addressed by Int id.
     */
    @PUT("v1.2/ecommerce/modifiers/{id}/")
    suspend fun updateModifier(@Path("id") id: Int, @Body request: Map<String, Any?>): Modifier

    /**
     * Returns only the status for the deleted modifier.
     */
    @DELETE("v1.2/ecommerce/modifiers/{id}/")
    suspend fun deleteModifier(@Path("id") id: Int): Response<Unit>

    // ---------------------------------------------------------------------------
    // /v1.2/ecommerce/modifier-groups
    // ---------------------------------------------------------------------------

    @GET("v1.2/ecommerce/modifier-groups/")
    suspend fun searchModifierGroups(@Query("search") searchQuery: String?): PagedResponse<ModifierGroup>

    /**
     * Fetches one group by Int id; searchModifierGroups returns pages instead.
     */
    @GET("v1.2/ecommerce/modifier-groups/{id}/")
    suspend fun getModifierGroup(@Path("id") id: Int): ModifierGroup

    /**
     * Creation takes only string values, while updateModifierGroup accepts nullable Any values.
     */
    @POST("v1.2/ecommerce/modifier-groups/")
    suspend fun createModifierGroup(@Body request: Map<String, String>): ModifierGroup

    /**
     * Body maps field names to values that may be null.
     */
    @PUT("v1.2/ecommerce/modifier-groups/{id}/")
    suspend fun updateModifierGroup(@Path("id") id: Int, @Body body: Map<String, Any?>): ModifierGroup

    /**
     * Status-only delete by Int id.
     */
    @DELETE("v1.2/ecommerce/modifier-groups/{id}/")
    suspend fun deleteModifierGroup(@Path("id") id: Int): Response<Unit>

    // ---------------------------------------------------------------------------
    // /v1/ecommerce/billing
    // ---------------------------------------------------------------------------

    @GET("v1/ecommerce/billing/subscription/details")
    suspend fun getSubscriptionDetails(): SubscriptionDetails

    // ---------------------------------------------------------------------------
    // /v1/delivery
    // ---------------------------------------------------------------------------

    @GET("v1/delivery/order/get-pickup-time-slots/")
    suspend fun getPickupTimeSlots(@Query("provider") provider: String): DeliveryTimeSlots

    /**
     * Sends coordinates as two Double query values and returns a list of addresses. The list may
     * hold several candidates, or be empty when the reply is an empty array.
     */
    @GET("v1/delivery/google-maps")
    suspend fun geocodeAddress(@Query("latitude") lat: Double, @Query("longitude") lng: Double): List<DeliveryPickupAddress>

    @GET("v1/delivery/order/{id}/generate-waybill/")
    @Streaming
    suspend fun generateWaybill(@Path("id") id: Long): Response<ResponseBody>

    // ---------------------------------------------------------------------------
    // /v1/ecommerce/shipping-rates
    // ---------------------------------------------------------------------------

    @GET("v1/ecommerce/shipping-rates/?limit=1000&offset=0")
    suspend fun getShippingRates(): PagedResponse<Delivery>

    /**
     * Sends the whole Delivery model as the body.
     */
    @POST("v1/ecommerce/shipping-rates/")
    suspend fun createShippingRate(@Body request: Delivery): Delivery

    /**
     * Partial update through a map, addressed by Long id.
     */
    @PUT("v1/ecommerce/shipping-rates/{id}/")
    suspend fun updateShippingRate(@Path("id") id: Long, @Body request: Map<String, Any>): Delivery

    @DELETE("v1/ecommerce/shipping-rates/{id}/")
    suspend fun deleteShippingRate(@Path("id") id: Long): Response<Unit>

    /**
     * DeliveryProvider is an import alias for SDeliveryProvider.
     */
    @GET("v1/ecommerce/shipping-rates/delivery-providers/")
    suspend fun getDeliveryProviders(): List<DeliveryProvider>

    @GET("v1/ecommerce/shipping-rates/delivery-times/")
    suspend fun getDeliveryTimes(): List<DeliveryTime>

    /**
     * The reply parses into SDeliveryInfo.
     */
    @GET("v1/ecommerce/shipping-rates/dralarix-delivery/")
    suspend fun getDralarixDelivery(): SDeliveryInfo

    /**
     * The body maps a key to a list of Long ids, so several rates can be disconnected in one call.
     * connectShippingRates takes the same shape.
     */
    @POST("v1/ecommerce/shipping-rates/disconnect/")
    suspend fun disconnectShippingRates(@Body body: Map<String, List<Long>>): Response<Unit>

    /**
     * Mirror of disconnectShippingRates on the connect/ path; only the status returns.
     */
    @POST("v1/ecommerce/shipping-rates/connect/")
    suspend fun connectShippingRates(@Body body: Map<String, List<Long>>): Response<Unit>

    /**
     * The request type is the aliased SDeliveryPickupAddressRequest. The reply is the
     * DeliveryPickupAddress model that getPickupAddress also returns.
     */
    @POST("v1/merchant/pickup-address/")
    suspend fun createPickupAddress(@Body body: PickupAddressRequest): DeliveryPickupAddress

    @GET("v1/merchant/pickup-address/")
    suspend fun getPickupAddress(): DeliveryPickupAddress

    /**
     * The pickup rate paths carry no id, so create, get and delete all address the same pickup/
     * resource. The body and reply are both Instruction.
     */
    @POST("v1/ecommerce/shipping-rates/pickup/")
    suspend fun createPickupRate(@Body body: Instruction): Instruction

    @DELETE("v1/ecommerce/shipping-rates/pickup/")
    suspend fun deletePickupRate(): Response<Unit>

    @GET("v1/ecommerce/shipping-rates/pickup/")
    suspend fun getPickupRate(): Instruction

    /**
     * Sends a TableOrderingRequest and gets back a TableOrdering, which differs from the request
     * type.
     */
    @POST("v1/ecommerce/shipping-rates/table-ordering/")
    suspend fun createShippingTableOrdering(@Body body: TableOrderingRequest): TableOrdering

    @GET("v1/ecommerce/shipping-rates/table-ordering/")
    suspend fun getShippingTableOrdering(): TableOrdering

    @DELETE("v1/ecommerce/shipping-rates/table-ordering/")
    suspend fun deleteShippingTableOrdering(): Response<Unit>

    /**
     * method_type fills a path segment, so one method serves QR codes for any shipping method
     * name. The image is streamed.
     */
    @GET("v1/ecommerce/shipping-rates/{method_type}/get-qr-code/")
    @Streaming
    suspend fun getShippingRateQrCode(@Path("method_type") methodType: String): Response<ResponseBody>

    /**
     * The pickup QR has its own get-qr path and is streamed like the other images.
     */
    @GET("v1/ecommerce/shipping-rates/pickup/get-qr/")
    @Streaming
    suspend fun getPickupQrCode(): Response<ResponseBody>

    /**
     * Uses get-qr under the table code, while getTableQrCode uses get-qr-code under the same code.
     * Both stream the raw body.
     */
    @GET("v1/ecommerce/tables/{code}/get-qr/")
    @Streaming
    suspend fun getTableQr(@Path("code") code: String): Response<ResponseBody>

    /**
     * Returns the nested TableOrdering.Table model, referenced by its full name.
     */
    @POST("v1/ecommerce/tables/")
    suspend fun createTable(@Body body: AddTableRequest): com.garmevia.dralarix.data.model.TableOrdering.Table

    /**
     * Tables are addressed by a string code, not a numeric id. The same AddTableRequest body
     * serves both create and update.
     */
    @PUT("v1/ecommerce/tables/{code}/")
    suspend fun updateTable(
        @Path("code") code: String,
        @Body body: AddTableRequest
    ): com.garmevia.dralarix.data.model.TableOrdering.Table

    /**
     * The table code is percent-encoded into the path like any path value.
     */
    @DELETE("v1/ecommerce/tables/{code}/")
    suspend fun deleteTable(@Path("code") code: String): Response<Unit>

    /**
     * Second table QR endpoint; see getTableQr for the path difference.
     */
    @GET("v1/ecommerce/tables/{code}/get-qr-code/")
    @Streaming
    suspend fun getTableQrCode(@Path("code") code: String): Response<ResponseBody>

    // ---------------------------------------------------------------------------
    // /v1/ecommerce/operating-hours
    // ---------------------------------------------------------------------------

    @POST("v1/ecommerce/operating-hours/")
    suspend fun createOperatingHours(@Body body: Map<String, String>): OperatingHours

    /**
     * search, offset and limit are all required, so an empty search is still sent as search=.
     */
    @GET("v1/ecommerce/operating-hours/")
    suspend fun getOperatingHoursList(
        @Query("search") search: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): PagedResponse<OperatingHours>

    @GET("v1/ecommerce/operating-hours/{id}/")
    suspend fun getOperatingHours(@Path("id") id: Long): OperatingHours

    /**
     * Placed among the operating-hours calls but reads order totals from the v1.1 orders path.
     */
    @GET("v1.1/ecommerce/orders/total-by-statuses/")
    suspend fun getOrdersTotalByStatuses(): OrdersTotal

    /**
     * v1.3 toggle that returns only the status.
     */
    @POST("v1.3/merchant/toggle-open/")
    suspend fun toggleMerchantOpen(@Body body: Map<String, Any>): Response<Unit>

    /**
     * Sends the whole OperatingHours model as the PUT body.
     */
    @PUT("v1/ecommerce/operating-hours/{id}/")
    suspend fun updateOperatingHours(@Path("id") id: Long, @Body body: OperatingHours): OperatingHours

    @DELETE("v1/ecommerce/operating-hours/{id}/")
    suspend fun deleteOperatingHours(@Path("id") id: Long): Response<Unit>

    // ---------------------------------------------------------------------------
    // /v1/merchant
    // ---------------------------------------------------------------------------

    @POST("v1/merchant/discount/discount-code/")
    suspend fun applyDiscountCode(@Body body: Map<String, Any>): Map<String, String>

    /**
     * Replies with a string-to-string map instead of a model, so callers read result fields by
     * key.
     */
    @POST("v1/merchant/change-store-url/")
    suspend fun changeStoreUrl(@Body body: Map<String, String>): Map<String, String>

    /**
     * Same map reply as changeStoreUrl, but the body allows non-string values.
     */
    @POST("v1/merchant/store-url/")
    suspend fun setStoreUrl(@Body body: Map<String, Any>): Map<String, String>

    /**
     * v1.3 endpoint; only the status is returned.
     */
    @POST("v1.3/merchant/set-theme/")
    suspend fun setMerchantTheme(@Body body: Map<String, Any>): Response<Unit>

    // ---------------------------------------------------------------------------
    // /v1/ecommerce
    // ---------------------------------------------------------------------------

    @POST("v1/ecommerce/merchant-feedback/")
    suspend fun submitMerchantFeedback(
        @Body request: Map<String, String>
    ): Map<String, String>

    /**
     * limit=1000 and offset=0 are fixed in the path, and no query parameters are taken. This call
     * therefore always requests the same first window and cannot page past it.
     */
    @GET("v1/ecommerce/merchant-charges/?limit=1000&offset=0")
    suspend fun getMerchantCharges(): PagedResponse<OrderCharge>

    @POST("v1/ecommerce/merchant-charges/")
    suspend fun createMerchantCharge(@Body request: OrderCharge): OrderCharge

    /**
     * Map values may be null, so a charge field can be sent as null when the converter serialises
     * nulls.
     */
    @PUT("v1/ecommerce/merchant-charges/{id}/")
    suspend fun updateMerchantCharge(
        @Path("id") id: Long,
        @Body request: Map<String, Any?>
    ): OrderCharge

    @DELETE("v1/ecommerce/merchant-charges/{id}/")
    suspend fun deleteMerchantCharge(
        @Path("id") id: Long
    ): Response<Unit>

    @GET("v1.1/merchant/custom-payments/")
    suspend fun getCustomPayments(): List<CustomPayment>

    /**
     * Creates from a map; the CustomPayment is parsed from the reply.
     */
    @POST("v1.1/merchant/custom-payments/")
    suspend fun createCustomPayment(@Body request: Map<String, Any>): CustomPayment

    @PUT("v1.1/merchant/custom-payments/{id}/")
    suspend fun updateCustomPayment(
        @Path("id") id: Long,
        @Body body: Map<String, Any>
    ): CustomPayment

    @DELETE("v1.1/merchant/custom-payments/{id}/")
    suspend fun deleteCustomPayment(@Path("id") id: Long): Response<Unit>

    @GET("v1.1/merchant/payments/")
    suspend fun getPayments(): List<Payment>

    @POST("v1.1/merchant/payments/")
    suspend fun createPayment(@Body request: Map<String, Any>): Response<Unit>

    // DELETE with a request body
    @HTTP(method = "DELETE", path = "v1.1/merchant/payments/", hasBody = true)
    suspend fun deletePayment(@Body request: Map<String, Any>): Response<Unit>

    /**
     * Returns the Payment parsed from the reply after the toggle.
     */
    @POST("v1.1/merchant/toggle-payment/")
    suspend fun togglePayment(@Body request: Map<String, Any>): Payment

    /**
     * Streams the receipt file; the caller reads and closes the ResponseBody.
     */
    @GET("v1.1/ecommerce/orders/{id}/download-receipt/")
    @Streaming
    suspend fun downloadReceipt(@Path("id") orderId: Long): Response<ResponseBody>

    /**
     * Province, city and barangay lookups form a chain. A province's id goes into getCities as
     * province_id, and a city's id into getBarangays as city_id. Each one fixes limit=1000 in the
     * path, adds search from its argument, and parses a PagedResponse<DeliveryAddress>.
     */
    @GET("v1/ecommerce/province/?limit=1000")
    suspend fun getProvinces(@Query("search") search: String): PagedResponse<DeliveryAddress>

    /**
     * Cities are filtered by the Int province id, with search appended after the fixed limit.
     */
    @GET("v1/ecommerce/city/?limit=1000")
    suspend fun getCities(@Query("province_id") provinceId: Int, @Query("search") search: String): PagedResponse<DeliveryAddress>

    /**
     * Barangays are filtered by the Int city id, completing the lookup chain.
     */
    @GET("v1/ecommerce/barangay/?limit=1000")
    suspend fun getBarangays(@Query("city_id") cityId: Int, @Query("search") search: String): PagedResponse<DeliveryAddress>


    // ---------------------------------------------------------------------------
    // /v1/pos
    // ---------------------------------------------------------------------------

    @GET("v1/pos/printers/")
    suspend fun getPrinters(): List<Printer>

    /**
     * Returns Response<ResponseBody>, so any reply body stays readable, unlike the Response<Unit>
     * deletes elsewhere.
     */
    @DELETE("v1/pos/printers/{id}/")
    suspend fun deletePrinter(@Path("id") id: Int): Response<ResponseBody>

    @POST("v1/pos/printers/")
    suspend fun createPrinter(
        @Body body: PrinterRequest
    ): Printer

    /**
     * PATCH with the same PrinterRequest type used for create.
     */
    @PATCH("v1/pos/printers/{id}/")
    suspend fun patchPrinter(
        @Path("id") id: Int,
        @Body body: PrinterRequest
    ): Printer

    /**
     * PUT to the same printer path, taking a map whose values may be null instead of a
     * PrinterRequest.
     */
    @PUT("v1/pos/printers/{id}/")
    suspend fun updatePrinter(
        @Path("id") id: Int,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Printer
}
