/*
 * Koin definition that creates a Google Places client through Places.createClient with a Context
 * resolved from the scope; Places must be initialized before the client is used.
 */
package app.di

import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlacesClientDefinition : (Scope, ParametersHolder) -> PlacesClient {

    override fun invoke(
        viewModelScope: Scope,
        definitionParams: ParametersHolder
    ) = viewModelScope.run {
        Places.createClient(get())
    }
}
