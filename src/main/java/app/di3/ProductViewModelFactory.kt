/*
 * Builds an AutoArchiveViewModel from a StoreRepository taken from the scope; it is registered as
 * a viewModel definition, and params is unused.
 */
package app.di3

import app.order.settings.AutoArchiveViewModel
import jv.a_2
import mv.a
import mv.d_2
import app.delivery4.StoreRepository

object ProductViewModelFactory : Function2<d_2, a_2, AutoArchiveViewModel> {
    override fun invoke(scope: d_2, params: a_2) = AutoArchiveViewModel(scope.a(null, StoreRepository::class, null) as StoreRepository)
}
