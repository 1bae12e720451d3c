package app.di5

import mv.a
import app.delivery4.PaymentRepository
import app.fragment.factory.IntercomLauncher
import com.garmevia.dralarix.data.model.CustomPayment
import jv.a_2
import kotlin.jvm.functions.Function2
import mv.d_2
import shop.payment.custom.PaymentMethodViewModel

object ModelViewModelFactory : Function2<d_2, a_2, PaymentMethodViewModel> {
    override fun invoke(viewModelScope: d_2, definitionParams: a_2): PaymentMethodViewModel {
        // The caller must supply the CustomPayment as the first definition parameter. The
        // repository and resource provider are resolved from the scope.
        val (customPayment: CustomPayment) = definitionParams
        return PaymentMethodViewModel(
            customPayment,
            viewModelScope.a(null, PaymentRepository::class, null),
            viewModelScope.a(null, app.core.resource.ResourceProvider::class, null)
        )
    }
}
