/*
 * Extension helpers on Order. One flattens order fields into a string map under fixed snake_case
 * keys. The others test payment and table-ordering conditions. hasNotCompletedItems builds on
 * isTableOrderingWithCashViewBill, which also needs the VIEW_BILL catalog flag to be enabled.
 */
package com.garmevia.dralarix.data.model

fun Order.detailsForAnalytics(): Map<String, String> {
    val statusOfPayment = paymentStatus
    val statusOfFulfilment = fulfillmentStatus
    // Stored as text, so this entry is either "true" or "false".
    val markAsPaid = canMarkAsPaid().toString()
    val paymentGateway = paymentType
    // The gateway and type entries both carry the same paymentType value.
    val paymentType = paymentType
    // Each content item gives its product's first category title, joined with the default ", "
    // separator. An item without a product or categories adds an empty slot. For example, two
    // items where only the first has category Food give "Food, ".
    val categoryLevel1 = contents.joinToString(transform = { it.product?.categories?.firstOrNull()?.title ?: "" })
    val itemQuantity = contents.size.toString()
    val subtotal = subtotalAmount
    val serviceFee = ""
    val deliveryFee = shippingAmount
    val discount = ""
    val totalPrice = amount
    // With a null customer, toString on the null id yields the text "null".
    val userId = customer?.id.toString()
    val country = shippingAddress?.country ?: ""

    return mapOf(
        "status_of_payment" to statusOfPayment,
        "status_of_fulfilment" to statusOfFulfilment,
        "mark_as_paid" to markAsPaid,
        "payment_gateway" to paymentGateway,
        "payment_type" to paymentType,
        "category_level_1" to categoryLevel1,
        "item_quantity" to itemQuantity,
        "subtotal" to subtotal,
        "service_fee" to serviceFee,
        "delivery_fee" to deliveryFee,
        "discount" to discount,
        "total_price" to totalPrice,
        "user_id" to userId,
        "country" to country,
    )
}

fun Order.canMarkAsPaid(): Boolean {
    // Only the exact, case-sensitive status PENDING_PAYMENT allows marking as paid.
    return paymentStatus == "PENDING_PAYMENT"
}

fun Order.isTableOrderingWithCashViewBill() =
    fulfillmentMethod == "TABLE_ORDERING" &&
            (isCustomPayment || paymentType == PaymentMethods.CASH_ON_DELIVERY) &&
            CatalogKeys.isEnabled(CatalogKeys.VIEW_BILL)

fun Order.hasNotCompletedItems() =
    isTableOrderingWithCashViewBill() && contents.any { it.status != "COMPLETED" }
