package com.garmevia.dralarix.data.model

/**
 * Returns true when the merchant's auto catalog usage is "NOT_USED"; false for a null merchant.
 */
fun Merchant?.isRenvoZaNotUsed(): Boolean {
    // Exact, case-sensitive match; any other value, including null, gives false.
    return this?.renvoZaUsage == "NOT_USED"
}

/** The same check called with the merchant as its argument. */
@JvmName("isRenvoZaNotUsedOf")
fun isRenvoZaNotUsed(merchant: Merchant?): Boolean = merchant.isRenvoZaNotUsed()
