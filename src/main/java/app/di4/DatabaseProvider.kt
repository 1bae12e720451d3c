package app.di4

import android.content.Context
import com.garmevia.dralarix.data.db.DralarixDatabase

object DatabaseProvider : Function2<mv.d_2, jv.a_2, DralarixDatabase> {
    /**
     * The result is cast to DralarixDatabase; any other type throws ClassCastException.
     */
    override fun invoke(scope: mv.d_2, params: jv.a_2): DralarixDatabase = g5.s_2.a(scope.a(null, Context::class, null) as Context, DralarixDatabase::class.java, "database-dralarix").b() as DralarixDatabase
}
