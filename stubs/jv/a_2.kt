// Stands for Koin's org.koin.core.parameter.ParametersHolder under its shrunk name jv.a_2 (the
// second parameter of the app's definition objects, Function2<d_2, a_2, T>), and for its
// positional read a(index, class), which hands on to ParametersHolder.elementAt(index, class).
package jv

import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder

typealias a_2 = ParametersHolder

fun <T> a_2.a(index: Int, clazz: KClass<*>): T = elementAt(index, clazz)
