/*
 * Wraps a fixed SQL string as a SupportSQLiteQuery that reports zero arguments and binds nothing.
 * A separate static helper, Binder2.bindArgs, binds an array of Kotlin values to a SQLite program
 * according to each value's runtime type.
 */
package app.db

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class QueryStatement(
    val query: String
): SupportSQLiteQuery {

    override val sql: String
        get() = query

    override val argCount: Int
        get() = 0

    override fun bindTo(statement: SupportSQLiteProgram) {}

    @Suppress("UNCHECKED_CAST")
    object Binder2 {

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun bindArgs(statement: SupportSQLiteProgram, args: Array<Any?>?) {
            // A null array binds nothing and leaves the statement untouched.
            if (args == null) return
            val size = args.size
            for (i in 0 until size) {
                val value = args[i]
                // SQLite parameters are 1-based, so args[0] binds to index 1 and args[2] binds to
                // index 3.
                val column = i + 1
                // Int, Short and Byte widen to Long, and Float widens to Double, because the
                // program only offers Long and Double binders for numbers. Boolean becomes 1 or 0.
                // Any other type, such as a Char, throws IllegalArgumentException.
                when (value) {
                    null -> statement.bindNull(column)

                    is ByteArray -> statement.bindBlob(column, value)

                    is Double -> statement.bindDouble(column, value)

                    is Float -> statement.bindDouble(column, value.toDouble())

                    is Long -> statement.bindLong(column, value)

                    is Int -> statement.bindLong(column, value.toLong())

                    is Short -> statement.bindLong(column, value.toLong())

                    is Byte -> statement.bindLong(column, value.toLong())

                    is String -> statement.bindString(column, value)

                    is Boolean -> statement.bindLong(column,
                        if (value == true) 1L else 0L
                    )

                    else -> throw IllegalArgumentException(
                        "Cannot bind $value at index $column " +
                                "Supported types: Null, ByteArray, Float, Double, Long, Int, " +
                                "Short, Byte, String"
                    )
                }
            }
        }
    }
}
