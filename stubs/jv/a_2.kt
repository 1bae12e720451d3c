// Stands for Koin's org.koin.core.parameter.ParametersHolder under its shrunk name jv.a_2 (the
// second parameter of the app's definition objects, Function2<d_2, a_2, T>).
package jv

import org.koin.core.parameter.ParametersHolder

typealias a_2 = ParametersHolder
