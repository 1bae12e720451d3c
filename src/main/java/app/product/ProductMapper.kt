/*
 * Builds a list entry from a Product, pulling the resource provider and the currency from the
 * global Koin container. The price text, stock text, stock-management flag and status each come
 * from the product itself when it has no combinations, and from its combinations otherwise. The
 * old price is always formatted and struck through, whether or not the product has a sale price.
 */
package app.product

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import app.base.ViewUtils
import app.core.resource.ResourceProvider
import org.koin.core.context.GlobalContext
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.Product
import com.garmevia.dralarix.data.model.ProductStatus

fun Product.toProductItem(): ProductListEntry.Item {
    // Throws IllegalStateException when Koin is not started.
    val app = checkNotNull(GlobalContext.getOrNull()) { "KoinApplication has not been started" }
    val resources = app.get<ResourceProvider>()
    // The currency is looked up again for every formatted price
    val formatPrice = { v: Double ->
        val currency = checkNotNull(GlobalContext.getOrNull()) { "KoinApplication has not been started" }
            .get<Currency2>()
        ViewUtils.formatPrice(v, currency)
    }

    var rawOldPrice = formatPrice(this.oldPrice)

    if (this.combinations.isNotEmpty()) {
        // With combinations, the formatted old price is wrapped in the from_date string, so the
        // strike covers that wording too.
        rawOldPrice = resources.getFormatted(R.string.from_date, rawOldPrice)
    }

    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later outside the strikethrough.
    val oldPrice = SpannableStringBuilder()
        .append(rawOldPrice, StrikethroughSpan(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    val rawPrice = formatPrice(this.productPrice)
    val price = if (this.combinations.isNotEmpty()) {
        resources.getFormatted(R.string.from_date, rawPrice)
    } else {
        rawPrice
    }

    val manageStock = if (this.combinations.isEmpty()) {
        this.manageStock
    } else {
        // Stock counts as managed when at least one combination manages it.
        this.combinations.any { it.manageStock }
    }

    val stock = if (this.combinations.isEmpty()) {
        // An out-of-stock product shows its quantity even when stock is not managed, so it never
        // reads as unlimited.
        if (this.manageStock || this.status == ProductStatus.OUT_OF_STOCK) {
            resources.getQuantityString(R.plurals.items, this.stockQuantity)
        } else {
            resources.getString(R.string.unlimited)
        }
    } else {
        // Out-of-stock combinations are dropped before counting: quantities 3 (managed, active)
        // and 5 (managed, out of stock) give the plural for 3.
        val list = this.combinations.filter { it.status != ProductStatus.OUT_OF_STOCK }
        when {
            // When every combination is out of stock, the text is the plural for 0.
            list.isEmpty() -> resources.getQuantityString(R.plurals.items, 0)
            // A single remaining combination that does not manage stock turns the whole text into
            // unlimited.
            list.all { it.manageStock } -> resources.getQuantityString(
                R.plurals.items, list.sumOf { it.stockQuantity }
            )
            else -> resources.getString(R.string.unlimited)
        }
    }

    val status = if (this.combinations.isNotEmpty()) {
        // Rules are checked in order, and the else branch covers mixes with no ACTIVE combination,
        // e.g. one HIDDEN and one OUT_OF_STOCK gives OUT_OF_STOCK.
        when {
            this.combinations.all { it.status == ProductStatus.OUT_OF_STOCK } -> ProductStatus.OUT_OF_STOCK
            this.combinations.all { it.status == ProductStatus.HIDDEN } -> ProductStatus.HIDDEN
            this.combinations.any { it.status == ProductStatus.ACTIVE } -> ProductStatus.ACTIVE
            else -> ProductStatus.OUT_OF_STOCK
        }
    } else {
        this.status
    }

    return ProductListEntry.Item(
        id = this.id,
        name = this.title,
        hasSalePrice = this.hasSalePrice,
        price = price,
        oldPrice = oldPrice,
        status = status,
        imageUrl = this.images.firstOrNull()?.image.orEmpty(),
        product = this,
        shareLink = this.shareLink,
        manageStock = manageStock,
        itemsCount = stock,
        selected = false
    )
}
