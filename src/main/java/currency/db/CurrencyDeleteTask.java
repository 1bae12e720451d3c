package currency.db;

import com.garmevia.dralarix.data.model.PrintingStatus;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts the given PrintingStatus through the DAO's insertion adapter and returns Unit.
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
        RoomDatabase database2;
        database = this.database;
        database2 = database.getDatabaseParamP0();
        database2.beginTransaction();
        // setTransactionSuccessful() runs only if the insert returns normally; endTransaction() sits
        // in finally, so it follows beginTransaction() even when the insert throws.
        try {
            database.getInsertPrintingStatus().insert(this.currency);
            database2.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database2.endTransaction();
        }
    }
}
