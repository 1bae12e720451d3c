/*
 * Navigation factory for the splash screen that also maps a cursor to whether it holds any rows.
 */
package app.fragment.factory

import android.database.Cursor
import androidx.fragment.app.b0_2
import app.splash.SplashFragment
import navigation.Factory
import persistence.CursorQueries

class CursorScreenFactory : Factory, CursorQueries.CursorMapper<Boolean?> {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return SplashFragment()
    }

    override fun apply(cursor: Any): Boolean? {
        var cursor = cursor
        cursor = cursor as Cursor
        // Reads count without moving the cursor; an empty result gives false, and the result is
        // never null.
        return cursor.count > 0
    }
}
