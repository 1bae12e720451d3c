package currency.db;

import g5.z_2;

public final class DeleteAllCurrencyQuery extends z_2 {
    protected DeleteAllCurrencyQuery() {
        super(null);
    }

    @Override // g5.z_2
    public final String c() {
        // No WHERE clause, so every row goes. SQLite matches table names case-insensitively.
        return "DELETE FROM currency";
    }
}
