package util

/**
 * Upper-cases the first letter of each space-separated word and leaves the rest as it is, so
 * "bank_transfer" gives "Bank_transfer" (PaymentRepository replaces the underscores afterwards).
 */
fun String.toTitleCase(): String =
    split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase() } }
