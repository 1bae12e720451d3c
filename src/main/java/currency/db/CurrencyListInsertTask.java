/*
 * Callable that inserts a whole currency list through the DAO's currency insertion adapter within
 * a single transaction and returns Unit. The database and adapter both come from the DAO when
 * call() runs, so the DAO must be fully set up before the task executes.
 */
package currency.db;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CurrencyListInsertTask implements Callable<Unit> {
    public final CurrencyDaoImpl dao;
    public final List currencies;

    public CurrencyListInsertTask(CurrencyDaoImpl currencyDao_Impl, List list) {
        this.dao = currencyDao_Impl;
        this.currencies = list;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        RoomDatabase database_Impl;
        CurrencyDaoImpl currencyDao_Impl = this.dao;
        database_Impl = currencyDao_Impl.database;
        // Opening the transaction before the try ensures endTransaction() in finally is only
        // reached after a successful beginTransaction().
        database_Impl.beginTransaction();
        try {
            // The whole currency list goes in one insert() call. If it throws,
            // setTransactionSuccessful() is skipped and endTransaction() still runs.
            currencyDao_Impl.currencyInsertion.insert(this.currencies);
            database_Impl.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database_Impl.endTransaction();
        }
    }
}
