/*
 * One form field: a key, an editable nullable value and a required flag.
 */
package app.payments

data class PaymentField(
    val key: String,
    var value: String?,
    val required: Boolean
)
