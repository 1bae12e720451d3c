package com.garmevia.dralarix.data.model

/**
 * Returns true when the merchant's auto catalog usage is "NOT_USED"; false for a null merchant.
 */
fun Merchant?.isRenvoZaNotUsed(): Boolean {
    // Exact, case-sensitive match; any other value, including null, gives false.
    return this?.renvoZaUsage == "NOT_USED"
}
