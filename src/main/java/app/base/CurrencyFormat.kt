package app.base

import app.core.parse.PriceFormatter
import com.garmevia.dralarix.data.model.Currency

/**
 * Money as the app shows it: the shop currency's symbol (its code when it has none) before the
 * amount, with default-locale grouping and two decimals, e.g. "₱1,234.50".
 */
fun formatPrice(price: Double, currency: Currency): String =
    (currency.symbol ?: currency.code) + PriceFormatter.formatPrice(price)

@JvmName("formatPriceOf")
fun Double.formatPrice(currency: Currency): String = formatPrice(this, currency)

fun Double.formatCurrency(currency: Currency): String = formatPrice(this, currency)

/** The amount alone, without the currency's symbol, e.g. "1,234.50" (for an amount field). */
@Suppress("UNUSED_PARAMETER")
fun Double.toCurrencyWithoutSign(currency: Currency): String = PriceFormatter.formatPrice(this)
