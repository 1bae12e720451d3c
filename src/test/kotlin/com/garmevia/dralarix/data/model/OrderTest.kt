/*
 * Parses Order from JSON with a Gson that maps snake_case names and reads dates with a zone
 * offset, then checks derived properties: the payment line, shippingLineTitle, and the fallbacks
 * of the shipping type and payout status enums. order wraps a fixed base object and splices in the
 * given fields, so each test supplies only the fields it checks.
 */
package com.garmevia.dralarix.data.model

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Test

class OrderTest {

    // Configured like app.di4.GsonProvider.
    private val gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        .create()

    /**
     * Extra fields go after the base fields and a comma, so each call passes at least one field.
     */
    private fun order(extra: String): Order = gson.fromJson(
        """{"id": 12, "order_id": "A-12", "fulfillment_status": "PENDING", "payment_status": "PAID",
            "created_date": "2024-05-01T10:00:00.000+0300", "contents": [], "charges": [],
            "staff_assistance": [], $extra}""",
        Order::class.java
    )

    @Test
    fun `the payment line joins the non-blank payment labels and shows a dash when none is left`() {
        assertEquals(
            "Card · Online",
            order(""""payment_type_display": "Card", "payment_method_display": "Online"""").payment
        )
        // A blank method label is dropped, and the single label appears without the " · "
        // separator.
        assertEquals("Card", order(""""payment_type_display": "Card", "payment_method_display": " """").payment)
        // With only a blank label left, the line is "-".
        assertEquals("-", order(""""payment_type_display": " """").payment)
    }

    @Test
    fun `a custom payment shows its own title instead of the labels`() {
        val custom = order(
            """"is_custom_payment": true, "custom_payment_title": "Bank transfer",
               "payment_type_display": "Card""""
        )
        // The custom title wins even though payment_type_display is present.
        assertEquals("Bank transfer", custom.payment)
    }

    @Test
    fun `the shipping line type and payout status read from JSON, unknown values falling back`() {
        val parsed = order(
            """"shipping_line": {"title": "Courier", "type": "DRALARIX_DELIVERY", "status": "EN_ROUTE"},
               "payout": {"status": "SOMETHING_NEW", "status_display": "?"}"""
        )
        assertEquals(Order.ShippingType.DRALARIX_DELIVERY, parsed.shippingLine?.shippingType)
        assertEquals(Order.DeliveryStatus.EN_ROUTE, parsed.shippingLine?.deliveryStatus)
        assertEquals("Courier", parsed.shippingLineTitle)
        // The unknown payout status "SOMETHING_NEW" falls back to PENDING.
        assertEquals(PayoutStatus.PENDING, parsed.payout?.payoutStatus)

        val other = order(""""shipping_line": {"type": "PIGEON"}""")
        // The unknown type "PIGEON" falls back to FREE_SHIPPING, and a missing shipping_line gives
        // the title "-".
        assertEquals(Order.ShippingType.FREE_SHIPPING, other.shippingLine?.shippingType)
        assertEquals("-", order("\"note\": \"\"").shippingLineTitle)
    }
}
