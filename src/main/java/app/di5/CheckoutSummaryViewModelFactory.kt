/*
 * Builds the table-order view model (TablesViewModel, imported as TableOrderViewModel) from six
 * dependencies fetched from the view-model scope. None of them come from the definition
 * parameters.
 */
package app.di5

import app.cart.DownloadRepository
import app.cart.ShopRepository
import app.core.resource.ShopPreferences
import app.delivery4.PaymentRepository
import app.fragment.factory.IntercomLauncher
import app.tableorder.TablesViewModel as TableOrderViewModel
import coroutine.PermissionChecker
import app.definition.DefinitionParams
import kotlin.jvm.functions.Function2
import app.scope.ViewModelScope
import app.scope.get

internal object CheckoutSummaryViewModelFactory : Function2<ViewModelScope, DefinitionParams, TableOrderViewModel> {
    override fun invoke(
        `$this$viewModel`: ViewModelScope,
        it: DefinitionParams
    ): TableOrderViewModel {
        // Arguments are positional, so their order must match the constructor: shop, download,
        // preferences, permission checker, payment, then Intercom launcher. Each lookup is by
        // class alone, with no qualifier, and is cast to a non-null type.
        return TableOrderViewModel(
            `$this$viewModel`.get(null, ShopRepository::class, null) as ShopRepository,
            `$this$viewModel`.get(null, DownloadRepository::class, null) as DownloadRepository,
            `$this$viewModel`.get(null, ShopPreferences::class, null) as ShopPreferences,
            `$this$viewModel`.get(null, PermissionChecker::class, null) as PermissionChecker,
            `$this$viewModel`.get(null, PaymentRepository::class, null) as PaymentRepository,
            `$this$viewModel`.get(null, IntercomLauncher::class, null) as IntercomLauncher
        )
    }
}
