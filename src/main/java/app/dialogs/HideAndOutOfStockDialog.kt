/*
 * Bottom sheet offering two actions on a product or a category: hide it, or mark it out of stock.
 * The texts switch on isProduct. Each choice runs its callback and then closes the sheet.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import com.garmevia.dralarix.R
import com.garmevia.dralarix.core.view.MenuItemView
import com.google.android.material.bottomsheet.BottomSheetDialog

class HideAndOutOfStockDialog(context: Context, private val isProduct: Boolean) : BottomSheetDialog(context) {

    /**
     * Both callbacks default to no-ops and are read at click time, so they can be set at any point
     * before the user taps.
     */
    var onHide: () -> Unit = {}
    var onOutOfStock: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before the lookups below, which assert that both items
        // exist.
        setContentView(R.layout.dialog_hide_and_out_of_stock_select)

        val hide = findViewById<MenuItemView>(R.id.hide)!!
        val outOfStock = findViewById<MenuItemView>(R.id.out_of_stock)!!

        val stockDesc = if (isProduct) context.getString(R.string.product_mark_as_out_of_stock_desc) else context.getString(R.string.category_mark_as_out_of_stock_desc)
        outOfStock.setDescription(stockDesc)

        val hideDescription = if (isProduct) context.getString(R.string.product_hide_from_online_store_desc) else context.getString(R.string.category_hide_from_online_store_desc)
        hide.setDescription(hideDescription)

        hide.setOnClickListener {
            onHide()
            dismiss()
        }
        outOfStock.setOnClickListener(ActionClickListener(this, 0))
    }
}
