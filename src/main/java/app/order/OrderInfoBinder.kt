/*
 * Binds one detail row's title and value into an info item view, making the value copyable only
 * when the row allows it and the value is non-empty.
 */
package app.order

import app.base.ViewUtils
import app.ui.TextViewUtils
import app.ui.showCopyWord
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.ItemOrderDetailInfoBinding
import util.StringUtils

object OrderInfoBinder : Function2<ItemOrderDetailInfoBinding, DetailRow, Unit> {

    override fun invoke(item: ItemOrderDetailInfoBinding, info: DetailRow) {
        item.title.setText(info.title)
        val value = item.value
        val information = info.value
        value.setText(information)
        // Both branches set drawables and click handling, so reusing a binding drops a previous
        // row's copy icon and action.
        if (info.canCopy && !StringUtils.isEmpty(information)) {
            // copy icon at the end of the text
            TextViewUtils.setDrawables(value, end = R.drawable.ic_copy)
            ViewUtils.setOnClick(value, CopyOrderInfoAction(item, info))
        } else {
            TextViewUtils.setDrawables(value)
            value.setOnClickListener(EmptyClickListener())
            value.setClickable(false)
        }
        showCopyWord(value, item.root.findViewById(R.id.copy_word))
    }
}
