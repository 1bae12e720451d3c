// Stands for Koin's org.koin.core.qualifier.StringQualifier under its shrunk name kv.b_2: b_2("x")
// gives the same qualifier as named("x").
package kv

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

fun b_2(value: String): Qualifier = named(value)
