/*
 * Koin factory for PrinterViewModel that combines a printer supplied by the caller with two
 * services resolved from the scope.
 */
package app.di5

import app.settings.flow.PrinterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DetailViewModelFactory2 : (Scope, ParametersHolder) -> PrinterViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PrinterViewModel {
        // The printer is taken from the first injection parameter, so callers must pass it when
        // requesting this view model.
        return PrinterViewModel(
            printer = parametersHolder.component1(),
            printerService = scope.get(),
            receiptService = scope.get()
        )
    }
}
