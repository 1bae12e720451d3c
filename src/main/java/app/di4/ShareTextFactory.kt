/*
 * Builds the plain-text share message by filling the share_shop_url_text template with details of
 * the merchant from ShopPreferences.
 */
package app.di4

import app.core.resource.ResourceProvider
import app.core.resource.ShopPreferences
import com.garmevia.dralarix.R
import jv.a_2
import mv.d_2
import mv.a

object ShareTextFactory : Function2<d_2, a_2, String> {
    override fun invoke(p1: d_2, p2: a_2): String {
        val resourceProvider = p1.a(null, ResourceProvider::class, null) as ResourceProvider
        val merchant = (p1.a(null, ShopPreferences::class, null) as ShopPreferences).getMerchant()
        // Arguments go in positional order: store name, store URL, phone, then store name again.
        // If getMerchant returns null, all four are null.
        return String.format(
            resourceProvider.getString(R.string.share_shop_url_text),
            merchant?.storeName,
            merchant?.storeUrl,
            merchant?.phone,
            merchant?.storeName
        )
    }
}
