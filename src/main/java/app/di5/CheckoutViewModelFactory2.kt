/*
 * Builds a DeliveryMethodViewModel from two caller-supplied definition parameters plus six
 * dependencies from the scope. Parameter 0 is a Delivery, resolved through DefinitionResolver and
 * allowed to be null; parameter 1 is a Boolean flag. Both are read before the constructor call and
 * passed as its first two arguments.
 */
package app.di5

import app.delivery2.DeliveryMethodViewModel
import app.cart.DeliveryMethodRepository
import app.core.resource.ShopPreferences
import app.delivery4.PaymentRepository
import app.di.DefinitionResolver
import app.fragment.factory.IntercomLauncher
import app.tour.CustomDeliveryTour
import com.garmevia.dralarix.data.model.Delivery
import coroutine.OrderRepository
import app.definition.DefinitionParams
import kotlin.jvm.functions.Function2
import app.scope.ViewModelScope
import app.scope.get

internal object CheckoutViewModelFactory2 : Function2<ViewModelScope, DefinitionParams, DeliveryMethodViewModel> {
    override fun invoke(
        `$this$viewModel`: ViewModelScope,
        params: DefinitionParams
    ): DeliveryMethodViewModel {
        // Destructured definition parameter at index 0
        val delivery = DefinitionResolver.resolveDependency(
            `$this$viewModel`, "\$this\$viewModel", params, "<name for destructuring parameter 0>",
            Delivery::class.java, 0
        ) as Delivery?
        val isEdit = params.elementAt(1, Boolean::class) as Boolean

        // The cast to Boolean is non-null, so the caller must supply index 1, unlike the nullable
        // delivery. The scope lookups that follow are passed in the constructor's positional
        // order.
        return DeliveryMethodViewModel(
            delivery,
            isEdit,
            `$this$viewModel`.get(null, DeliveryMethodRepository::class, null) as DeliveryMethodRepository,
            `$this$viewModel`.get(null, ShopPreferences::class, null) as ShopPreferences,
            `$this$viewModel`.get(null, CustomDeliveryTour::class, null) as CustomDeliveryTour,
            `$this$viewModel`.get(null, PaymentRepository::class, null) as PaymentRepository,
            `$this$viewModel`.get(null, IntercomLauncher::class, null) as IntercomLauncher,
            `$this$viewModel`.get(null, OrderRepository::class, null) as OrderRepository
        )
    }
}
