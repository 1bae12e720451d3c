/*
 * Builds a CouponRepository that gets its strings from the scope's ResourceProvider and makes its
 * calls through the ApiService. Definition parameters are not read.
 */
package app.di5

import api.ApiService
import app.core.resource.ResourceProvider
import app.coupon.repository.CouponRepository
import app.definition.DefinitionParams
import app.scope.ViewModelScope

class PaymentServiceDefinition : ViewModelDefinition {

    override val definition: (ViewModelScope, DefinitionParams) -> Any = { scope, _ ->
        CouponRepository(
            strings = scope.get<ResourceProvider>(),
            api = scope.get<ApiService>()
        )
    }
}
