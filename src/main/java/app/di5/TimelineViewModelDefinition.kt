/*
 * Builds a PaymentsViewModel from seven dependencies resolved in the view-model scope: the
 * payment, store and shop repositories, ShopPreferences, the PaymentMethodTour, and the Intercom
 * and deep-link launchers from the fragment factory package.
 */
package app.di5

import app.core.resource.ShopPreferences
import app.definition.DefinitionParams
import app.delivery4.PaymentRepository
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import app.fragment.factory.DeepLinkHandler
import app.fragment.factory.IntercomLauncher
import app.payments.PaymentsViewModel
import app.scope.ViewModelScope
import app.tour.PaymentMethodTour

class TimelineViewModelDefinition : ViewModelDefinition {

    /**
     * ShopRepository here is the app.delivery4 type, the same one the checkout definition
     * resolves. Definition parameters are ignored.
     */
    override val definition: (ViewModelScope, DefinitionParams) -> Any = { scope, _ ->
        PaymentsViewModel(
            paymentRepository = scope.get<PaymentRepository>(),
            storeRepository = scope.get<StoreRepository>(),
            preferences = scope.get<ShopPreferences>(),
            shopRepository = scope.get<ShopRepository>(),
            paymentMethodTour = scope.get<PaymentMethodTour>(),
            intercomLauncher = scope.get<IntercomLauncher>(),
            deepLinkHandler = scope.get<DeepLinkHandler>()
        )
    }
}
