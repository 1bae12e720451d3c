/*
 * Callable that inserts a list of languages through the DAO's language insertion adapter inside
 * one transaction and returns Unit. The database and adapter are taken from the DAO at call time,
 * so the DAO's fields must be set before call() is invoked.
 */
package currency.db;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class LanguageListInsertTask implements Callable<Unit> {
    public final CurrencyDaoImpl dao;
    public final List languages;

    public LanguageListInsertTask(CurrencyDaoImpl currencyDao_Impl, List list) {
        this.dao = currencyDao_Impl;
        this.languages = list;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        RoomDatabase database_Impl;
        CurrencyDaoImpl currencyDao_Impl = this.dao;
        database_Impl = currencyDao_Impl.database;
        // beginTransaction() sits before the try, so the finally's endTransaction() only runs once
        // a transaction has really started.
        database_Impl.beginTransaction();
        try {
            // All languages go in one insert() call; a throw skips setTransactionSuccessful(), and the
            // finally still calls endTransaction().
            currencyDao_Impl.languageInsertion.insert(this.languages);
            database_Impl.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database_Impl.endTransaction();
        }
    }
}
