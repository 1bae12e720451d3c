package currency.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteAllRegionTask implements Callable<Unit> {
    public final CurrencyDaoImpl dao;

    public DeleteAllRegionTask(CurrencyDaoImpl currencyDao_Impl) {
        this.dao = currencyDao_Impl;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        SharedSQLiteStatement deleteAllRegionQuery;
        RoomDatabase database_Impl;
        deleteAllRegionQuery = this.dao.deleteAllRegion;
        database_Impl = this.dao.database;
        // The statement is acquired before beginTransaction(); the outer finally releases it even
        // if beginTransaction() or executeUpdateDelete() throws.
        SupportSQLiteStatement acquire = deleteAllRegionQuery.acquire();
        try {
            database_Impl.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                database_Impl.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                // endTransaction() runs before release(), so the inner block finishes before the statement
                // is handed back.
                database_Impl.endTransaction();
            }
        } finally {
            deleteAllRegionQuery.release(acquire);
        }
    }
}
