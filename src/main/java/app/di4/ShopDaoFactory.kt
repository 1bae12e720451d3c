/*
 * Returns the feature flag DAO of the DralarixDatabase that p1.a yields, typed only as Any, so
 * callers must cast it.
 */
package app.di4

import com.garmevia.dralarix.data.db.DralarixDatabase
import jv.a_2
import mv.a
import mv.d_2

object ShopDaoFactory : Function2<d_2, a_2, Any> {
    override fun invoke(p1: d_2, p2: a_2): Any {
        val db =
           (p1.a(null, DralarixDatabase::class, null) as DralarixDatabase)
        return db.getFeatureFlagDao()
    }
}
