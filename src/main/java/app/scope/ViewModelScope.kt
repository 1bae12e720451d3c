package app.scope

import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** The app's name for Koin's Scope, the receiver of its view model and single definitions. */
typealias ViewModelScope = Scope

/** Lookup in the compiled definitions' argument order (parameters, class, qualifier). */
fun <T> ViewModelScope.get(parameters: ParametersDefinition?, clazz: KClass<*>, qualifier: Qualifier?): T =
    get(clazz, qualifier, parameters)
