/*
 * Creates a PrinterSettingsViewModel with no dependencies. Neither the scope nor the definition
 * parameters are consulted, and each call yields a fresh instance.
 */
package app.di5

import app.printer3.PrinterSettingsViewModel
import app.definition.DefinitionParams
import kotlin.jvm.functions.Function2
import app.scope.ViewModelScope

internal object ReviewViewModelFactory : Function2<ViewModelScope, DefinitionParams, PrinterSettingsViewModel> {
    override fun invoke(
        `$this$viewModel`: ViewModelScope,
        it: DefinitionParams
    ): PrinterSettingsViewModel {
        return PrinterSettingsViewModel()
    }
}
