package androidx.fragment.app

import androidx.core.os.bundleOf
import com.garmevia.dralarix.data.model.CustomPayment
import navigation.Factory
import shop.payment.custom.PaymentCustomFragment

/**
 * The factory of the "custom_payment" screen: holds the custom payment (null for a new one) until
 * the fragment is made, which reads it back under "custom_payment".
 */
class l1_2(private val data: CustomPayment?) : Factory {
    override fun create(obj: Any): Any {
        return PaymentCustomFragment().apply { arguments = bundleOf("custom_payment" to data) }
    }
}
