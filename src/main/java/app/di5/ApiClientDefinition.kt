package app.di5

import android.content.Context
import api.ApiService
import app.definition.DefinitionParams
import app.reviews.filter.ReviewFilterRepository
import app.scope.ViewModelScope
import com.google.gson.Gson

class ApiClientDefinition : ViewModelDefinition {

    /**
     * Builds a ReviewFilterRepository; Context, Gson and ApiService must all be resolvable from
     * scope.
     */
    override val definition: (ViewModelScope, DefinitionParams) -> Any = { scope, _ ->
        ReviewFilterRepository(
            context = scope.get<Context>(),
            gson = scope.get<Gson>(),
            api = scope.get<ApiService>()
        )
    }
}
