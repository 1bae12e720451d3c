/*
 * Creates a DownloadRepository for Koin from the Android context, resource provider and ApiService
 * in the scope, plus the IO dispatcher.
 */
package app.di5

import android.content.Context
import app.cart.DownloadRepository
import app.core.resource.ResourceProvider
import api.ApiService
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SingleAppDependencies : Lambda<DownloadRepository>(2),
    (Scope, ParametersHolder) -> DownloadRepository {

    /**
     * The scope must provide a Context definition, or this lookup fails; the IO dispatcher is
     * passed in directly, not injected.
     */
    override fun invoke(viewModelScope: Scope, params: ParametersHolder): DownloadRepository =
        DownloadRepository(
            viewModelScope.get<Context>(),
            viewModelScope.get<ResourceProvider>(),
            viewModelScope.get<ApiService>(),
            Dispatchers.IO
        )

    companion object {
        // A single shared, stateless factory instance.
        val instance = SingleAppDependencies()
    }
}
