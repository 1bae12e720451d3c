package app.base

/**
 * Country codes (ISO 3166-1 alpha-2, as in the merchant's country) for which a store feature is
 * offered. The code that uses these lists does not show their full contents: each holds only the
 * country the app treats as its main market elsewhere ("PH": the default phone-login country and
 * the alternate payment title), and [withoutDeliverySetup] is empty. Extend them when known.
 */
object CountryCodes {
    /** Countries where the app's own (Dralarix) delivery can be connected. */
    val DELIVERY_COUNTRIES = listOf("PH")

    /** Countries where pickup can be set up. */
    val PICKUP_COUNTRIES = listOf("PH")

    /** Countries where table ordering can be set up. */
    val TABLE_ORDERING_COUNTRIES = listOf("PH")

    /** Countries checked by the country check of the delivery settings. */
    val primary = listOf("PH")

    /** Countries that have no delivery setup step. */
    val withoutDeliverySetup = emptyList<String>()
}
