package currency.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteAllCurrencyTask implements Callable<Unit> {
    public final CurrencyDaoImpl dao;

    public DeleteAllCurrencyTask(CurrencyDaoImpl currencyDao_Impl) {
        this.dao = currencyDao_Impl;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        SharedSQLiteStatement deleteAllCurrencyQuery;
        RoomDatabase database_Impl;
        deleteAllCurrencyQuery = this.dao.deleteAllCurrency;
        database_Impl = this.dao.database;
        // The statement is acquired before beginTransaction(); the outer finally releases it even
        // if beginTransaction() or executeUpdateDelete() throws.
        SupportSQLiteStatement acquire = deleteAllCurrencyQuery.acquire();
        try {
            database_Impl.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                database_Impl.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                // endTransaction() runs before release(), so the inner block always finishes before the
                // statement is handed back.
                database_Impl.endTransaction();
            }
        } finally {
            deleteAllCurrencyQuery.release(acquire);
        }
    }
}
