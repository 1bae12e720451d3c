/*
 * Fills the share_shop_url_text_html template with the saved merchant's store name, store URL,
 * phone and store name again.
 */
package app.di4

import app.core.resource.ResourceProvider
import app.core.resource.ShopPreferences
import com.garmevia.dralarix.R
import jv.a_2
import mv.d_2
import mv.a

object ShareHtmlTextFactory: Function2<d_2, a_2, String> {
    override fun invoke(p1: d_2, p2: a_2): String {
        val resourceProvider = p1.a(null, ResourceProvider::class, null) as ResourceProvider
        val merchant = (p1.a(null, ShopPreferences::class, null) as ShopPreferences).getMerchant()

        // If there is no merchant, each safe call yields null, and a %s specifier prints a null
        // argument as the text null.
        return (String.format(resourceProvider.getString(R.string.share_shop_url_text_html), merchant?.storeName, merchant?.storeUrl, merchant?.phone, merchant?.storeName))
    }
}
