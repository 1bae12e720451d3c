package currency.db;

import g5.t_2;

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
        t_2 database_Impl;
        CurrencyDaoImpl currencyDao_Impl = this.dao;
        database_Impl = currencyDao_Impl.database;
        database_Impl.c();
        try {
            // All languages go in one g() call; a throw skips q(), and the finally still calls
            // l().
            currencyDao_Impl.languageInsertion.g(this.languages);
            database_Impl.q();
            return Unit.INSTANCE;
        } finally {
            database_Impl.l();
        }
    }
}
