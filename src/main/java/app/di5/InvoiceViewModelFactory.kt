/*
 * Creates an ExtensionsViewModel from the IntegrationRepository fetched from the view-model scope,
 * ignoring the definition parameters. A fresh view model is built on every call.
 */
package app.di5

import app.extensions2.ExtensionsViewModel
import app.delivery.state.IntegrationRepository
import app.definition.DefinitionParams
import kotlin.jvm.functions.Function2
import app.scope.ViewModelScope
import app.scope.get

internal object InvoiceViewModelFactory : Function2<ViewModelScope, DefinitionParams, ExtensionsViewModel> {
    override fun invoke(
        `$this$viewModel`: ViewModelScope,
        it: DefinitionParams
    ): ExtensionsViewModel {
        return ExtensionsViewModel(`$this$viewModel`.get(null, IntegrationRepository::class, null) as IntegrationRepository)
    }
}
