package persistence

/** Reading query results: a [CursorMapper] turns a database cursor into one value. */
object CursorQueries {
    interface CursorMapper<T> {
        /** [cursor] is an android.database.Cursor; the mapper casts it. */
        fun apply(cursor: Any): T
    }
}
