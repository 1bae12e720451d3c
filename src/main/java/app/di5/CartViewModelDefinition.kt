package app.di5

import app.bank.account.BankAccountViewModel
import app.cart.ShopRepository
import app.cart.TableStatusRepository
import app.definition.DefinitionParams
import app.delivery4.PaymentRepository
import app.delivery4.StoreRepository
import app.scope.ViewModelScope

class CartViewModelDefinition : ViewModelDefinition {

    /**
     * ShopRepository here is the app.cart type, not the app.delivery4 type that the payment
     * definitions use, so the scope must provide the app.cart one.
     */
    override val definition: (ViewModelScope, DefinitionParams) -> Any = { scope, _ ->
        BankAccountViewModel(
            repository = scope.get<PaymentRepository>(),
            storeRepository = scope.get<StoreRepository>(),
            tableStatusRepository = scope.get<TableStatusRepository>(),
            shopRepository = scope.get<ShopRepository>()
        )
    }
}
