package backend

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit at the stand-in's "api/", reading and writing snake_case JSON as the app's Gson does. */
fun BackendServer.retrofit(): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl + "api/")
    .addConverterFactory(GsonConverterFactory.create(
        GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
    .build()
