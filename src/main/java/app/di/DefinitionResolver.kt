package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the definition parameter at the given position, typed by [clazz].
 */
object DefinitionResolver {
/**
 * Only index and clazz select the value. The parameter at that zero-based index must match clazz.
 */
@JvmStatic
fun resolveDependency(scope: Scope, scopeName: String, params: ParametersHolder, paramsName: String, clazz: Class<*>, index: Int): Any? = params.elementAt<Any?>(index, clazz.kotlin)
}
