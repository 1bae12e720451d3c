/*
 * Lets Retrofit take a Uri as a request body. The factory offers its converter only for the exact
 * Uri type and returns null otherwise, so Retrofit falls through to other factories.
 */
package app.net.uri

import android.content.ContentResolver
import android.net.Uri
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.RequestBody
import retrofit2.Converter
import retrofit2.Retrofit

class UriConverterFactory : Converter.Factory() {

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        return if (type == Uri::class.java) UriBodyConverter else null
    }

    object UriBodyConverter : Converter<Uri, RequestBody> {

        override fun convert(value: Uri): RequestBody {
            return when (value.scheme) {
                ContentResolver.SCHEME_FILE -> {
                    FileUriRequestBody(value)
                }
                ContentResolver.SCHEME_CONTENT -> {
                    ContentUriRequestBody(value)
                }
                else -> throw IOException("Unsupported Uri scheme: ${value.scheme}")
            }
        }
    }
}
