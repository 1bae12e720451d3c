package app.di5

import app.config.DefaultConfig
import app.definition.DefinitionParams
import kotlin.jvm.functions.Function2
import app.scope.ViewModelScope

internal object EmptyViewModelFactory2 : Function2<ViewModelScope, DefinitionParams, DefaultConfig> {
    override fun invoke(
        `$this$viewModel`: ViewModelScope,
        it: DefinitionParams
    ): DefaultConfig {
        // Returns a new DefaultConfig on every call; neither the scope nor the parameters are
        // used.
        return DefaultConfig()
    }
}
