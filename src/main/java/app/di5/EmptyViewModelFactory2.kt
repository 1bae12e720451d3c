package app.di5

import app.config.DefaultConfig
import org.koin.core.qualifier.named
import app.definition.DefinitionParams
import kotlin.jvm.functions.Function2
import app.scope.ViewModelScope

internal object EmptyViewModelFactory2 : Function2<ViewModelScope, DefinitionParams, DefaultConfig> {
    override fun invoke(
        `$this$viewModel`: ViewModelScope,
        it: DefinitionParams
    ): DefaultConfig {
        // Returns a new DefaultConfig on every call: the scheduled-orders page of the design web
        // app (Koin's "design_app_url"), as the chatbot's page is blank?path=m-chatbot there.
        return DefaultConfig(`$this$viewModel`.get<String>(named("design_app_url")) + "blank?path=m-scheduled-orders")
    }
}
