/*
 * Shared statement that deletes every row of the currency table, prepared once and handed out
 * through SharedSQLiteStatement's acquire and release.
 */
package currency.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllCurrencyQuery extends SharedSQLiteStatement {
    protected DeleteAllCurrencyQuery(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM currency";
    }
}
