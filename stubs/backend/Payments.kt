// Stand-in backend, payments area (see BackendServer.kt): the shop's payment methods (cash on
// delivery and the online gateways with their live and sandbox keys, Dralarix Pay), its custom
// payment methods, the Dralarix Pay bank account, the payments made through Dralarix Pay, the
// payouts to the bank account with the balance they leave, and the verification (KYC) profile with
// its documents. Kept per user, in memory.
//
// The payments list is made from paid orders; orders live in another area, so this one keeps just
// what a paid order leaves here ([addPayment], called as an order's payment is made). The
// payment methods' three-products check reads the products area.
package backend

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class Payments(server: BackendServer) : Area(server) {

    /** An online gateway the server offers, with the keys it needs. */
    class Gateway(val type: String, val display: String, val keys: List<String>, val webhook: Boolean)

    /** One payment method of a shop: whether buyers can use it, and its live and sandbox keys. */
    class Method(val gateway: Gateway) {
        var enabled = false
        val live = mutableMapOf<String, String>()
        val sandbox = mutableMapOf<String, String>()
        val hasLiveKeys get() = gateway.keys.all { !live[it].isNullOrBlank() }
    }

    /** What the server keeps for one shop. */
    inner class Shop(val user: String) {
        val methods = GATEWAYS.associate { it.type to Method(it) }.toMutableMap()
            .also { it.getValue(COD).enabled = true }
        val customPayments = linkedMapOf<Long, MutableMap<String, Any?>>()
        var bankDetail: MutableMap<String, Any?>? = null
        val payments = mutableListOf<MutableMap<String, Any?>>()
        val payouts = mutableListOf<MutableMap<String, Any?>>()
        val kyc: MutableMap<String, Any?> = mutableMapOf(
            "kyc_type" to "INDIVIDUAL", "status" to "INCOMPLETE", "credit_card_status" to "NOT_USED",
            "business_email" to null, "company_name" to null, "trade_name" to null,
            "registered_business_mailing_address" to null, "authorized_signatory_complete_name" to null,
            "authorized_signatory_mobile_number" to null, "authorized_signatory_email_address" to null,
        )
        val documents = linkedMapOf<String, Map<String, Any?>>()
        /** The verification profile exists once Dralarix Pay has been turned on. */
        var kycStarted = false

        /** Methods a buyer can pay with now: enabled gateways and active custom methods. */
        fun available() = methods.values.count { it.enabled } + customPayments.values.count { it["is_active"] == true }
    }

    private val shops = mutableMapOf<String, Shop>()
    private var nextId = 1L

    fun shopOf(user: String): Shop = shops.getOrPut(user) { Shop(user) }

    override fun answer(call: Call): MockResponse? {
        val path = call.path
        val mine = listOf("v1.1/merchant/payments/", "v1.1/merchant/toggle-payment/", "v1.1/merchant/custom-payments/",
            "v1.1/payments/", "v1.4/payments/", "v1.1/ecommerce/orders/dralarix-payments/")
        if (mine.none { path.startsWith(it) }) return null
        return server.withUser(call.request) { user ->
            val shop = shopOf(user)
            when {
                path == "v1.1/merchant/payments/" -> when (call.method) {
                    "GET" -> server.ok(shop.methods.values.map { paymentJson(shop, it) })
                    "POST" -> saveKeys(shop, call.json)
                    "DELETE" -> deleteKeys(shop, call.json)
                    else -> notAllowed()
                }
                path == "v1.1/merchant/toggle-payment/" && call.method == "POST" -> toggle(shop, call.json)
                path.startsWith("v1.1/merchant/custom-payments/") -> customPayments(shop, call)
                path.startsWith("v1.1/payments/bank-details/") -> bankDetails(shop, call)
                path == "v1.1/payments/balance/" -> server.ok(balance(shop))
                path == "v1.1/ecommerce/orders/dralarix-payments/" -> server.ok(page(shop.payments.reversed(), call))
                path == "v1.1/payments/payouts/" -> server.ok(page(shop.payouts.reversed(), call))
                path.startsWith("v1.1/payments/payouts/") -> {
                    val id = path.removePrefix("v1.1/payments/payouts/").trimEnd('/').toLongOrNull()
                    shop.payouts.find { it["id"] == id }?.let { server.ok(it) } ?: notFound()
                }
                path.startsWith("v1.1/payments/kyc/profile/") || path.startsWith("v1.4/payments/kyc/profile/") -> kyc(shop, call)
                else -> notFound()
            }
        }
    }

    // region Payment methods
    private fun paymentJson(shop: Shop, method: Method): Map<String, Any?> {
        val gateway = method.gateway
        fun fields(values: Map<String, String>) = gateway.keys.map { mapOf("key" to it, "value" to values[it], "required" to true) }
        val slug = server.merchantOf(shop.user)["slug"] ?: "shop"
        return mapOf(
            "payment_type" to gateway.type, "payment_type_display" to gateway.display,
            "webhook_url" to if (gateway.webhook) "${server.baseUrl}api/v1.1/payments/webhooks/${gateway.type}/$slug/" else null,
            "production_fields" to if (gateway.keys.isEmpty()) null else fields(method.live),
            "sandbox_fields" to if (gateway.keys.isEmpty()) null else fields(method.sandbox),
            "enabled" to method.enabled,
        )
    }

    /** Stores a gateway's live or sandbox keys; every key it needs must be given. A gateway gets on with its first live keys. */
    private fun saveKeys(shop: Shop, json: JsonObject): MockResponse {
        val method = shop.methods[json.get("payment_type")?.asString]
            ?.takeIf { it.gateway.keys.isNotEmpty() } ?: return invalidType(json)
        val fields = json.getAsJsonObject("fields") ?: JsonObject()
        val blank = method.gateway.keys.filter { fields.get(it)?.asString.isNullOrBlank() }
        if (blank.isNotEmpty()) return server.error(400, blank.associateWith { listOf("This field may not be blank.") })
        val sandbox = json.get("is_sandbox")?.asBoolean == true
        val keys = if (sandbox) method.sandbox else method.live
        val first = !method.hasLiveKeys
        method.gateway.keys.forEach { keys[it] = fields.get(it).asString.trim() }
        if (!sandbox && first) method.enabled = true
        return MockResponse().setResponseCode(201)
    }

    /** Removes a gateway's sandbox keys, or its live keys (which turns it off; not the last method buyers can use). */
    private fun deleteKeys(shop: Shop, json: JsonObject): MockResponse {
        val method = shop.methods[json.get("payment_type")?.asString]
            ?.takeIf { it.gateway.keys.isNotEmpty() } ?: return invalidType(json)
        if (json.get("is_sandbox")?.asBoolean == true) {
            method.sandbox.clear()
        } else {
            if (method.enabled && shop.available() == 1) return lastMethod()
            method.live.clear()
            method.enabled = false
        }
        return MockResponse().setResponseCode(204)
    }

    /** Turns a method on or off: on needs its live keys (Dralarix Pay, a bank account); off, another method buyers can use. */
    private fun toggle(shop: Shop, json: JsonObject): MockResponse {
        val method = shop.methods[json.get("payment_type")?.asString] ?: return invalidType(json)
        if (method.enabled) {
            if (shop.available() == 1) return lastMethod()
        } else {
            if (method.gateway.type == DRALARIX_PAY && shop.bankDetail == null) {
                return server.error(400, mapOf("payment_type" to listOf("Add a bank account for payouts first.")))
            }
            if (!method.hasLiveKeys) return server.error(400, mapOf("payment_type" to listOf("Enter this gateway's keys first.")))
        }
        method.enabled = !method.enabled
        if (method.gateway.type == DRALARIX_PAY) shop.kycStarted = true
        return server.ok(paymentJson(shop, method))
    }

    private fun customPayments(shop: Shop, call: Call): MockResponse {
        val id = call.path.removePrefix("v1.1/merchant/custom-payments/").trimEnd('/').toLongOrNull()
        if (id == null) return when (call.method) {
            "GET" -> server.ok(shop.customPayments.values.toList())
            "POST" -> {
                val title = call.json.get("title")?.asString?.trim().orEmpty()
                if (title.isEmpty()) return server.error(400, mapOf("title" to listOf("This field may not be blank.")))
                val now = date(Date())
                val payment = mutableMapOf<String, Any?>("id" to nextId++, "title" to title,
                    "instruction" to call.json.get("instruction")?.asString.orEmpty(), "is_active" to true,
                    "created_date" to now, "updated_date" to now)
                shop.customPayments[payment["id"] as Long] = payment
                server.ok(payment).setResponseCode(201)
            }
            else -> notAllowed()
        }
        val payment = shop.customPayments[id] ?: return notFound()
        return when (call.method) {
            "PUT" -> {
                val values = server.fields(call.json).filterKeys { it in listOf("title", "instruction", "is_active") }
                if ((values["title"] as? String)?.isBlank() == true) return server.error(400, mapOf("title" to listOf("This field may not be blank.")))
                if (values["is_active"] == false && payment["is_active"] == true && shop.available() == 1) return lastMethod()
                payment.putAll(values)
                payment["updated_date"] = date(Date())
                server.ok(payment)
            }
            "DELETE" -> {
                if (payment["is_active"] == true && shop.available() == 1) return lastMethod()
                shop.customPayments.remove(id)
                MockResponse().setResponseCode(204)
            }
            else -> notAllowed()
        }
    }
    // endregion

    // region Dralarix Pay: bank account, payments, payouts
    private fun bankDetails(shop: Shop, call: Call): MockResponse {
        val rest = call.path.removePrefix("v1.1/payments/bank-details/").trimEnd('/')
        return when {
            rest == "available-banks" && call.method == "GET" -> server.ok(BANKS)
            rest.isEmpty() && call.method == "GET" -> server.ok(listOfNotNull(shop.bankDetail))
            rest.isEmpty() && call.method == "POST" -> {
                if (shop.bankDetail != null) return server.error(400, mapOf("detail" to "The shop has a bank account already."))
                saveBankDetail(shop, call.json, nextId++)?.let { return it }
                server.ok(shop.bankDetail).setResponseCode(201)
            }
            call.method == "PUT" && rest.toLongOrNull() != null -> {
                if (shop.bankDetail?.get("id") != rest.toLong()) return notFound()
                saveBankDetail(shop, call.json, rest.toLong())?.let { return it }
                server.ok(shop.bankDetail)
            }
            else -> notFound()
        }
    }

    /** Stores the bank account sent, or answers why it is refused. */
    private fun saveBankDetail(shop: Shop, json: JsonObject, id: Long): MockResponse? {
        val bank = BANKS.find { it["id"] == json.get("disbursement_bank")?.asInt }
            ?: return server.error(400, mapOf("disbursement_bank" to listOf("Pick one of the available banks.")))
        val number = json.get("bank_account_number")?.asString?.trim().orEmpty()
        val name = json.get("bank_account_name")?.asString?.trim().orEmpty()
        if (!number.matches(Regex("[0-9]{7,20}"))) {
            return server.error(400, mapOf("bank_account_number" to listOf("${bank["bank_name"]} account numbers have 7 to 20 digits.")))
        }
        if (name.isEmpty()) return server.error(400, mapOf("bank_account_name" to listOf("This field may not be blank.")))
        shop.bankDetail = mutableMapOf("id" to id, "disbursement_bank" to bank, "bank_account_name" to name,
            "bank_account_number" to number, "is_verified" to true, "is_default" to true)
        return null
    }

    /**
     * A buyer paid an order of the shop of [user] through Dralarix Pay: the payment the payments
     * list shows, which waits for the next payout (the order of that number shows it too). Gives the payment (a paid order, as its order reads).
     */
    fun addPayment(user: String, orderId: Long, amount: Double, created: Date = Date()): Map<String, Any?> {
        val fee = Math.round(amount * FEE * 100) / 100.0
        val payment = mutableMapOf<String, Any?>(
            "id" to orderId, "order_id" to orderId.toString(), "amount" to "%.2f".format(Locale.US, amount),
            "subtotal_amount" to "%.2f".format(Locale.US, amount), "shipping_amount" to "0.00",
            "payment_method" to DRALARIX_PAY, "payment_method_display" to "Dralarix Pay", "payment_type" to DRALARIX_PAY,
            "payment_type_display" to "Dralarix Pay", "payment_status" to "PAID", "payment_status_display" to "Paid",
            "fulfillment_status" to "PENDING", "fulfillment_status_display" to "Pending", "created_date" to date(created),
            // What the order model always holds (the list's paging hashes each order: a null here threw).
            "customer_first_name" to "", "customer_last_name" to "", "customer_email" to "", "customer_phone" to "",
            "cancel_reason" to "", "note" to "", "charges" to emptyList<Any>(), "contents" to emptyList<Any>(), "staff_assistance" to emptyList<Any>(),
            // The payout's fee is the rate, in percent; its order_fee_amount is what the rate takes.
            "payout" to mutableMapOf("id" to null, "status" to "PENDING", "status_display" to "Pending", "fee" to Math.round(FEE * 1000) / 10.0,
                "payout_date" to null, "next_payout_date" to null, "order_fee_amount" to fee,
                "order_amount_after_fee" to Math.round((amount - fee) * 100) / 100.0),
        )
        shopOf(user).payments += payment
        // The shop's order of that number holds the same payout, so the payout that payOut makes shows on the order.
        server.orders.orders.values.find { it.user == user && it["order_id"] == orderId.toString() }?.fields?.set("payout", payment["payout"])
        return payment
    }

    /** The day's payout to the shop's bank account: every payment not paid out yet, less fees. Null when there is none. */
    @Suppress("UNCHECKED_CAST")
    fun payOut(user: String, paidOn: Date = Date()): Map<String, Any?>? {
        val shop = shopOf(user)
        val bank = shop.bankDetail ?: return null
        val due = shop.payments.filter { (it["payout"] as Map<String, Any?>)["id"] == null }
        if (due.isEmpty()) return null
        val id = nextId++
        val payout = mutableMapOf<String, Any?>("id" to id, "status" to "PAID", "status_display" to "Paid",
            "bank_details" to bank.toMap(), "country" to (server.merchantOf(user)["country"] ?: ""),
            "payout_date" to date(paidOn), "next_payout_date" to date(Date(paidOn.time + DAY)))
        val orders = due.map { payment ->
            (payment["payout"] as MutableMap<String, Any?>).putAll(mapOf("id" to id, "status" to "PAID",
                "status_display" to "Paid", "payout_date" to payout["payout_date"], "next_payout_date" to payout["next_payout_date"]))
            mapOf("id" to payment["id"], "order_id" to payment["id"], "amount" to payment["amount"],
                "subtotal_amount" to payment["subtotal_amount"], "shipping_amount" to payment["shipping_amount"],
                "payout" to payment["payout"])
        }
        payout["orders"] = orders
        payout["amount"] = due.sumOf { (it["amount"] as String).toDouble() }
        payout["amount_after_fee"] = Math.round(due.sumOf { (it["payout"] as Map<String, Any?>)["order_amount_after_fee"] as Double } * 100) / 100.0
        shop.payouts += payout
        return payout
    }

    @Suppress("UNCHECKED_CAST")
    private fun balance(shop: Shop): Map<String, Double> {
        val due = shop.payments.map { it["payout"] as Map<String, Any?> }.filter { it["id"] == null }
        return mapOf(
            "balance_after_fee" to Math.round(due.sumOf { it["order_amount_after_fee"] as Double } * 100) / 100.0,
            "total_paid_after_fee" to Math.round(shop.payouts.sumOf { it["amount_after_fee"] as Double } * 100) / 100.0,
        )
    }

    private fun page(items: List<Any?>, call: Call): Map<String, Any?> {
        val offset = call.query("offset")?.toIntOrNull() ?: 0
        val limit = call.query("limit")?.toIntOrNull() ?: 20
        val end = minOf(items.size, offset + limit)
        return mapOf("count" to items.size, "next" to if (end < items.size) "?offset=$end&limit=$limit" else null,
            "previous" to null, "results" to if (offset < end) items.subList(offset, end) else emptyList())
    }
    // endregion

    // region Verification (KYC)
    private fun kyc(shop: Shop, call: Call): MockResponse {
        val rest = call.path.substringAfter("/payments/kyc/profile/").trimEnd('/')
        if (!shop.kycStarted) return notFound()
        return when {
            rest.isEmpty() && call.method == "GET" -> server.ok(kycJson(shop))
            rest.isEmpty() && call.method == "PUT" -> updateKyc(shop, call.json)
            rest == "document" && call.method == "POST" -> uploadDocument(shop, call)
            rest == "submit" && call.method == "POST" -> {
                if (kycJson(shop)["status"] != "READY_FOR_REVIEW") {
                    return server.error(400, mapOf("detail" to "Fill in every detail and upload every document first."))
                }
                shop.kyc["status"] = "SUBMITTED_FOR_REVIEW"
                MockResponse().setResponseCode(200).setBody("{}")
            }
            rest == "credit-card-submit" && call.method == "POST" -> {
                if (shop.kyc["status"] != "APPROVED") return server.error(400, mapOf("detail" to "The verification is not approved."))
                shop.kyc["credit_card_status"] = "SUBMITTED_FOR_REVIEW"
                MockResponse().setResponseCode(200).setBody("{}")
            }
            else -> notFound()
        }
    }

    private fun updateKyc(shop: Shop, json: JsonObject): MockResponse {
        if (shop.kyc["status"] in listOf("SUBMITTED_FOR_REVIEW", "UNDER_REVIEW", "APPROVED")) {
            return server.error(400, mapOf("detail" to "The verification is under review or approved."))
        }
        val values = server.fields(json).filterKeys { it in shop.kyc.keys - listOf("status", "credit_card_status") }
        val type = values["kyc_type"]
        if (type != null && type !in REQUIRED_DOCUMENTS.keys) return server.error(400, mapOf("kyc_type" to listOf("\"$type\" is not a valid choice.")))
        val badEmail = values.filterKeys { it.endsWith("email") || it.endsWith("email_address") }
            .filterValues { it is String && it.isNotBlank() && !it.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) }
        if (badEmail.isNotEmpty()) return server.error(400, badEmail.mapValues { listOf("Enter a valid email address.") })
        shop.kyc.putAll(values.mapValues { (_, v) -> (v as? String)?.trim() ?: v })
        return server.ok(kycJson(shop))
    }

    /** A document the merchant uploads (multipart: document_type, and the image or file part). */
    private fun uploadDocument(shop: Shop, call: Call): MockResponse {
        val parts = multipart(call)
        val type = parts["document_type"]?.second
        val required = REQUIRED_DOCUMENTS.getValue(shop.kyc["kyc_type"] as String)
        if (type !in required) return server.error(400, mapOf("document_type" to listOf("\"$type\" is not a document this business type needs.")))
        val (part, file) = listOf("image", "file").firstNotNullOfOrNull { name -> parts[name]?.let { name to it } }
            ?: return server.error(400, mapOf("file" to listOf("No file was submitted.")))
        if (file.second.isEmpty()) return server.error(400, mapOf(part to listOf("The submitted file is empty.")))
        val url = "${server.baseUrl}media/kyc/${shop.user.hashCode().toUInt()}/${file.first}"
        val document = mapOf("document_type" to type, "document_type_display" to display(type!!),
            "file" to if (part == "file") url else "", "image" to if (part == "image") url else "")
        shop.documents[type] = document
        return server.ok(document).setResponseCode(201)
    }

    private fun kycJson(shop: Shop): Map<String, Any?> {
        val type = shop.kyc["kyc_type"] as String
        val required = REQUIRED_DOCUMENTS.getValue(type)
        if (shop.kyc["status"] in listOf("INCOMPLETE", "READY_FOR_REVIEW")) {
            val fields = if (type == "INDIVIDUAL") SIGNATORY_FIELDS else SIGNATORY_FIELDS + BUSINESS_FIELDS
            val complete = fields.all { !(shop.kyc[it] as String?).isNullOrBlank() } && required.all { it in shop.documents }
            shop.kyc["status"] = if (complete) "READY_FOR_REVIEW" else "INCOMPLETE"
        }
        return shop.kyc + mapOf("kyc_type_display" to display(type), "status_display" to display(shop.kyc["status"] as String),
            "required_documents" to required, "documents" to required.mapNotNull { shop.documents[it] },
            "resubmit_request_notes_display" to emptyList<String>())
    }

    /** The review's decision on a submitted verification (made by the provider's staff, not the app). */
    fun reviewKyc(user: String, status: String) {
        shopOf(user).kycStarted = true
        shopOf(user).kyc["status"] = status
    }

    /** The parts of a multipart body: name -> (file name, content). */
    private fun multipart(call: Call): Map<String, Pair<String, String>> {
        val boundary = call.request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"').orEmpty()
        if (boundary.isEmpty()) return emptyMap()
        return call.body.split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1).orEmpty()
            name to (fileName to part.substringAfter("\r\n\r\n").removeSuffix("\r\n"))
        }.toMap()
    }
    // endregion

    private fun invalidType(json: JsonObject) =
        server.error(400, mapOf("payment_type" to listOf("\"${json.get("payment_type")?.asString}\" is not a valid choice.")))

    private fun lastMethod() = server.error(400, mapOf("detail" to "One payment method must stay available to buyers."))

    private fun notFound() = server.error(404, mapOf("detail" to "Not found."))

    private fun notAllowed() = server.error(405, mapOf("detail" to "Method not allowed."))

    private fun display(code: String) = code.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }

    /** The app's date format (Gson's, in the app's modules). */
    private fun date(value: Date) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(value)

    companion object {
        const val COD = "cash_on_delivery"
        const val DRALARIX_PAY = "dralarix_pay"
        const val FEE = 0.035
        const val DAY = 24 * 60 * 60 * 1000L

        val GATEWAYS = listOf(
            Gateway(COD, "Cash on delivery", emptyList(), false),
            Gateway("stripe", "Stripe", listOf("publishable_key", "secret_key"), true),
            Gateway("razorpay", "Razorpay", listOf("key_id", "key_secret"), true),
            Gateway("paymongo", "PayMongo", listOf("public_key", "secret_key"), true),
            Gateway("pay_maya", "Maya", listOf("public_key", "secret_key"), false),
            Gateway(DRALARIX_PAY, "Dralarix Pay", emptyList(), false),
        )

        val BANKS = listOf(
            mapOf("id" to 1, "channel_code" to "PH_BDO", "channel_type" to "BANK", "bank_name" to "Banco de Oro", "logo" to null),
            mapOf("id" to 2, "channel_code" to "PH_BPI", "channel_type" to "BANK", "bank_name" to "Bank of the Philippine Islands", "logo" to null),
            mapOf("id" to 3, "channel_code" to "PH_GCASH", "channel_type" to "EWALLET", "bank_name" to "GCash", "logo" to null),
        )

        val SIGNATORY_FIELDS = listOf("authorized_signatory_complete_name", "authorized_signatory_mobile_number", "authorized_signatory_email_address")
        val BUSINESS_FIELDS = listOf("company_name", "trade_name", "business_email", "registered_business_mailing_address")

        private val CORPORATE = listOf("SIGNATORY_ID", "SELFIE_WITH_ID", "SEC_REGISTRATION", "ARTICLE_OF_INCORPORATION", "GENERAL_INFORMATION_SHEET")
        val REQUIRED_DOCUMENTS = mapOf(
            "INDIVIDUAL" to listOf("SIGNATORY_ID", "SELFIE_WITH_ID"),
            "SOLE_PROPRIETOR" to listOf("SIGNATORY_ID", "SELFIE_WITH_ID", "DTI_REGISTRATION"),
            "ONE_PERSON_CORPORATION" to CORPORATE,
            "PARTNERSHIP" to CORPORATE,
            "CORPORATION" to CORPORATE + "NOTARIZED_SECRETARY_CERTIFICATION",
        )
    }
}
