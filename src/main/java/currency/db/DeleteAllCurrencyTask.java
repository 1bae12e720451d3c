package currency.db;

import g5.t_2;
import g5.z_2;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteAllCurrencyTask implements Callable<Unit> {
    public final CurrencyDaoImpl dao;

    public DeleteAllCurrencyTask(CurrencyDaoImpl currencyDao_Impl) {
        this.dao = currencyDao_Impl;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        z_2 deleteAllCurrencyQuery;
        t_2 database_Impl;
        deleteAllCurrencyQuery = this.dao.deleteAllCurrency;
        database_Impl = this.dao.database;
        // The statement is taken with a() before c(); the outer finally returns it through d()
        // even if c() or v() throws.
        l5.f_2 acquire = deleteAllCurrencyQuery.a();
        try {
            database_Impl.c();
            try {
                acquire.v();
                database_Impl.q();
                return Unit.INSTANCE;
            } finally {
                // l() runs before d(), so the inner block always finishes before the statement is
                // handed back.
                database_Impl.l();
            }
        } finally {
            deleteAllCurrencyQuery.d(acquire);
        }
    }
}
