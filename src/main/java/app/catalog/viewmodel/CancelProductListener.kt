/*
 * Dialog cancel callback that hands the product entry captured at construction back to the
 * fragment's replaceProductInList.
 */
package app.catalog.viewmodel

import android.content.DialogInterface
import app.product.ProductListEntry

internal class CancelProductListener(
    private val owner: ProductListFragment,
    private val product: ProductListEntry.Item
) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        owner.replaceProductInList(product)
    }
}
