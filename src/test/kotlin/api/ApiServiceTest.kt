package api

import app.net.uri.UriConverterFactory
import com.google.gson.GsonBuilder
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiServiceTest {

    /**
     * validateEagerly makes Retrofit parse every method's annotations when the service is created,
     * so a @Part outside @Multipart, a @Path without its {name} or a body type no converter takes
     * fails here instead of on the first call. Converters as in app.di4.SecuredRetrofitProvider.
     */
    @Test
    fun `Retrofit accepts every ApiService method`() {
        Retrofit.Builder()
            .baseUrl("https://shop.example/api/")
            .addConverterFactory(UriConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .validateEagerly(true)
            .build()
            .create(ApiService::class.java)
    }
}
