// Stands for Koin's org.koin.java.KoinJavaComponent under its shrunk name
// com.google.gson.internal.x_2 (R8 moved it into Gson's package): a(class) hands on to
// KoinJavaComponent.inject(class), the lazy lookup view models use with `by`.
package com.google.gson.internal

import org.koin.java.KoinJavaComponent

object x_2 {
    @JvmStatic
    fun <T> a(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)
}
