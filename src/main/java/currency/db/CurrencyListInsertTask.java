package currency.db;

import g5.t_2;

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
        t_2 database_Impl;
        CurrencyDaoImpl currencyDao_Impl = this.dao;
        database_Impl = currencyDao_Impl.database;
        database_Impl.c();
        try {
            // The whole currency list goes in one g() call. If it throws, q() is skipped and l()
            // still runs.
            currencyDao_Impl.currencyInsertion.g(this.currencies);
            database_Impl.q();
            return Unit.INSTANCE;
        } finally {
            database_Impl.l();
        }
    }
}
