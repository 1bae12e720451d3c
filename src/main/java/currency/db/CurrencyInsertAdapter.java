/*
 * Room insertion adapter for Currency rows: createQuery supplies the SQL, and bind fills its five
 * placeholders from one Currency in column order id, name, code, symbol, country.
 */
package currency.db;

import com.garmevia.dralarix.data.model.Currency;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CurrencyInsertAdapter extends EntityInsertionAdapter {
    protected CurrencyInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique key overwrite the stored row instead
        // of raising an error.
        return "INSERT OR REPLACE INTO `Currency` (`id`,`name`,`code`,`symbol`,`country`) VALUES (?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        Currency currency = (Currency) obj;
        supportSQLiteStatement.bindLong(1, currency.getId());
        supportSQLiteStatement.bindString(2, currency.getName());
        supportSQLiteStatement.bindString(3, currency.getCode());
        // Symbol is the one value checked for null here; a null symbol is stored as SQL NULL,
        // while name, code and country are bound directly as strings.
        if (currency.getSymbol() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, currency.getSymbol());
        }
        supportSQLiteStatement.bindString(5, currency.getCountry());
    }
}
