/*
 * Builds a KycTypeViewModel from the Navigator and PaymentRepository that the scope's a call
 * returns for each class; the definition parameters are not read.
 */
package app.di5

import mv.a
import app.delivery4.PaymentRepository
import jv.a_2
import kotlin.jvm.functions.Function2
import mv.d_2
import navigation.Navigator
import payment.kyc2.KycTypeViewModel

object ChartViewModelFactory : Function2<d_2, a_2, KycTypeViewModel> {
    override fun invoke(viewModelScope: d_2, definitionParams: a_2): KycTypeViewModel {
        return KycTypeViewModel(
            viewModelScope.a(null, Navigator::class, null),
            viewModelScope.a(null, PaymentRepository::class, null)
        )
    }
}
