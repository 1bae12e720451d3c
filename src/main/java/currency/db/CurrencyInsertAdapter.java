package currency.db;

import com.garmevia.dralarix.data.model.Currency;

import g5.l_2;

/**
 * Binds Currency fields to the five placeholders of the insert below, in column order.
 */
public final class CurrencyInsertAdapter extends l_2 {
    protected CurrencyInsertAdapter() {
        super(null);
    }

    @Override // g5.l_2
    public final String c() {
        // With OR REPLACE, a row whose id already exists is overwritten instead of rejected.
        return "INSERT OR REPLACE INTO `Currency` (`id`,`name`,`code`,`symbol`,`country`) VALUES (?,?,?,?,?)";
    }

    @Override // g5.l_2
    public final void e(l5.f_2 supportSQLiteStatement, Object obj) {
        Currency currency = (Currency) obj;
        supportSQLiteStatement.T(1, currency.getId());
        supportSQLiteStatement.r(2, currency.getName());
        supportSQLiteStatement.r(3, currency.getCode());
        // Symbol is the only column bound as SQL NULL when absent; bind indexes start at 1.
        if (currency.getSymbol() == null) {
            supportSQLiteStatement.F0(4);
        } else {
            supportSQLiteStatement.r(4, currency.getSymbol());
        }
        supportSQLiteStatement.r(5, currency.getCountry());
    }
}
