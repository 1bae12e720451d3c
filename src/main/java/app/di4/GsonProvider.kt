/*
 * Builds a Gson that maps camelCase fields to lower-case underscore names, reads and writes dates
 * in one fixed pattern, and writes null fields instead of dropping them.
 */
package app.di4

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonProvider : Function2<mv.d_2, jv.a_2, Gson> {
    override fun invoke(scope: mv.d_2, params: jv.a_2): Gson = GsonBuilder().apply {
        setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        serializeNulls()
    }.create()
}
