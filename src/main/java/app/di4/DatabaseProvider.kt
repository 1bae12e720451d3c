package app.di4

import android.content.Context
import androidx.room.Room
import com.garmevia.dralarix.data.db.DralarixDatabase
import mv.a

object DatabaseProvider : Function2<mv.d_2, jv.a_2, DralarixDatabase> {
    /**
     * The result is cast to DralarixDatabase; any other type throws ClassCastException.
     */
    override fun invoke(scope: mv.d_2, params: jv.a_2): DralarixDatabase = Room.databaseBuilder(scope.a(null, Context::class, null) as Context, DralarixDatabase::class.java, "database-dralarix").build() as DralarixDatabase
}
