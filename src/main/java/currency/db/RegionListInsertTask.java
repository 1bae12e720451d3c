/*
 * Callable that writes a list of regions through the DAO's region insertion adapter in a single
 * transaction and returns Unit. Both the database and the adapter are read from the DAO when
 * call() runs, so those fields must already be initialised.
 */
package currency.db;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class RegionListInsertTask implements Callable<Unit> {
    public final CurrencyDaoImpl dao;
    public final List regions;

    public RegionListInsertTask(CurrencyDaoImpl currencyDao_Impl, List list) {
        this.dao = currencyDao_Impl;
        this.regions = list;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        RoomDatabase database_Impl;
        CurrencyDaoImpl currencyDao_Impl = this.dao;
        database_Impl = currencyDao_Impl.database;
        // The transaction opens outside the try, so endTransaction() in finally is never reached
        // without a matching beginTransaction().
        database_Impl.beginTransaction();
        try {
            // All regions go in one insert() call; a throw skips setTransactionSuccessful(), and the
            // finally still calls endTransaction().
            currencyDao_Impl.regionInsertion.insert(this.regions);
            database_Impl.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database_Impl.endTransaction();
        }
    }
}
