package app.di4

import okhttp3.logging.HttpLoggingInterceptor

object ConstantProvider : Function2<mv.d_2, jv.a_2, HttpLoggingInterceptor> {
    /**
     * Logs each request and response with headers and body.
     */
    override fun invoke(scope: mv.d_2, params: jv.a_2): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }
}
