package currency.db;

import com.garmevia.dralarix.data.model.PrintingStatus;

import g5.t_2;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes the given PrintingStatus through the DAO's deletion adapter and returns Unit.
 */
public final class CurrencyDeleteTask implements Callable<Unit> {
    public final PrintingStatusDao database;
    public final PrintingStatus currency;

    public CurrencyDeleteTask(PrintingStatusDao currencyDao, PrintingStatus currency) {
        this.database = currencyDao;
        this.currency = currency;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        PrintingStatusDao database;
        t_2 database2;
        database = this.database;
        database2 = database.database;
        database2.c();
        // q() runs only if the delete returns normally; l() sits in finally, so it follows c()
        // even when the delete throws.
        try {
            database.deletion.f(this.currency);
            database2.q();
            return Unit.INSTANCE;
        } finally {
            database2.l();
        }
    }
}
