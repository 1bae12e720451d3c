// Stand-in for Chucker's ChuckerInterceptor (com.chuckerteam.chucker, the debug HTTP inspector;
// no registry serves it). It records nothing: each call is passed on unchanged. Only the members
// app.di4.ImageLoaderDefinition calls are here.
package com.chuckerteam.chucker.api

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class ChuckerInterceptor private constructor(
    val context: Context,
    val alwaysReadResponseBody: Boolean,
    val collector: ChuckerCollector?,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())

    class Builder(private val context: Context) {
        private var alwaysReadResponseBody = false
        private var collector: ChuckerCollector? = null

        fun alwaysReadResponseBody(enable: Boolean): Builder = apply { alwaysReadResponseBody = enable }

        fun collector(collector: ChuckerCollector): Builder = apply { this.collector = collector }

        fun build(): ChuckerInterceptor = ChuckerInterceptor(context, alwaysReadResponseBody, collector)
    }
}
