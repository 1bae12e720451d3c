/*
 * Maps a Category into a selectable list item whose info text joins a status label and a product
 * count with a dot string between them.
 */
package app.product

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.core.resource.ResourceProvider
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Category
import com.garmevia.dralarix.data.model.ProductStatus

/**
 * Uses defaultImage when the category has no image, keeps the category itself on the item, and
 * always starts the item unselected.
 */
fun Category.toItem(resources: ResourceProvider): SelectableProductEntry.Item {
    return SelectableProductEntry.Item(
        id = id,
        title = title,
        info = SpannableStringBuilder().append(
            when(status) {
                // Hidden and out-of-stock labels are colored red across their whole length; any
                // other status gets the plain in-stock text with no span.
                ProductStatus.HIDDEN -> SpannableString(resources.getString(R.string.hidden)).apply {
                    setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.red)),
                        0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Same red whole-length span as the hidden case, with the out-of-stock text.
                ProductStatus.OUT_OF_STOCK -> SpannableString(resources.getString(R.string.out_of_stock)).apply {
                    setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.red)),
                        0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                else -> resources.getString(R.string.in_stock)
            },
        ).append(" ${resources.getString(R.string.dot)} ").append(
            resources.getQuantityString(
                R.plurals.products,
                this.totalProducts
            )
        ),
        image = image ?: defaultImage,
        category = this,
        shareLink = shareLink,
        selected = false
    )
}
