/*
 * Supplies a PrinterListViewModel built around the PrintManager fetched from the view-model scope;
 * the definition parameters go unused.
 */
package app.di5

import app.payment.cards.PrinterListViewModel
import app.delivery4.PrintManager
import app.definition.DefinitionParams
import kotlin.jvm.functions.Function2
import app.scope.ViewModelScope
import app.scope.get

internal object CouponViewModelFactory : Function2<ViewModelScope, DefinitionParams, PrinterListViewModel> {
    override fun invoke(
        `$this$viewModel`: ViewModelScope,
        it: DefinitionParams
    ): PrinterListViewModel {
        return PrinterListViewModel(`$this$viewModel`.get(null, PrintManager::class, null) as PrintManager)
    }
}
