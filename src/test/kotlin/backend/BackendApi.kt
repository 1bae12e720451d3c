package backend

import android.content.Context
import api.AuthApi
import app.core.resource.SessionStore
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit at the stand-in's "api/", reading and writing snake_case JSON as the app's Gson does;
 * with [token], its calls carry it as the app's do.
 */
fun BackendServer.retrofit(token: String? = null): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl + "api/")
    .client(OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
    }.build())
    .addConverterFactory(GsonConverterFactory.create(
        GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
    .build()

/** Logs [phone] in through the server's code and login calls and keeps the tokens and the phone in the app's session, as the phone login does; returns the access token. */
fun BackendServer.logIn(phone: String, context: Context): String = runBlocking {
    val auth = retrofit().create(AuthApi::class.java)
    auth.sendVerificationCode(mapOf("username" to phone))
    val token = auth.login(mapOf("username" to phone, "activation_code" to sentCodes.getValue(phone)))
    SessionStore(context).run { saveAccessToken(token.token); saveRefreshToken(token.refreshToken); savePhone(phone) }
    token.token
}
