/*
 * Returns the result of getCurrencyDao() on the DralarixDatabase that scope.a yields, typed only
 * as Any.
 */
package app.di4

import com.garmevia.dralarix.data.db.DralarixDatabase
import mv.a

object DralarixDaoProvider : Function2<mv.d_2, jv.a_2, Any> {
    override fun invoke(scope: mv.d_2, params: jv.a_2): Any = (scope.a(null, DralarixDatabase::class, null) as DralarixDatabase).getCurrencyDao()
}
