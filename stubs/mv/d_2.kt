// Stands for Koin's org.koin.core.scope.Scope under its shrunk name mv.d_2 (the first parameter of
// the app's definition objects, Function2<d_2, a_2, T>), and for its lookup a(params, class,
// qualifier), which hands on to Scope.get(class, qualifier, params).
package mv

import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

typealias d_2 = Scope

fun <T> d_2.a(parameters: ParametersDefinition?, clazz: KClass<*>, qualifier: Qualifier?): T =
    get(clazz, qualifier, parameters)
