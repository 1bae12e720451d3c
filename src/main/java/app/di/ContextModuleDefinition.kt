/*
 * Koin definition that builds an ImageCompressor from a single dependency resolved out of the
 * scope; definition parameters are ignored.
 */
package app.di

import app.layout.ImageCompressor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextModuleDefinition : (Scope, ParametersHolder) -> ImageCompressor {

    override operator fun invoke(
        viewModelScope: Scope,
        definitionParams: ParametersHolder
    ) = viewModelScope.run {
        ImageCompressor(get())
    }
}
