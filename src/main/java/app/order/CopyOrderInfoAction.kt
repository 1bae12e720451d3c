package app.order

import app.core.ui.UiUtils
import com.garmevia.dralarix.databinding.ItemOrderDetailInfoBinding

class CopyOrderInfoAction(
    private val binding: ItemOrderDetailInfoBinding,
    private val orderInfo: DetailRow
) : () -> Unit {

    override fun invoke() {
        val context = binding.root.context
        UiUtils.copyToClipboard(context, orderInfo.value)
    }
}
