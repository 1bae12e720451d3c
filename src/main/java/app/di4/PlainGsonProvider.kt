/*
 * Builds a Gson with the same underscore field naming and date pattern as GsonProvider, but
 * without serializeNulls, so null fields are left out of output.
 */
package app.di4

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object PlainGsonProvider : Function2<mv.d_2, jv.a_2, Gson> {
    override fun invoke(scope: mv.d_2, params: jv.a_2): Gson = GsonBuilder().apply {
        setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    }.create()
}
