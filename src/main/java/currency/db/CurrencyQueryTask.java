/*
 * Callable that runs a prepared query against the DAO's database and maps each result row to a
 * Country, returning them in an ArrayList. Column positions are looked up once by name before the
 * row loop, and the mask and payment-type columns are expanded into lists through Converters. The
 * query is released when call() finishes, so the task should not be run a second time with the
 * same query object.
 */
package currency.db;

import android.database.Cursor;

import com.garmevia.dralarix.data.model.Country;

import converters.Converters;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CurrencyQueryTask implements Callable<Object> {
    public final CurrencyDaoImpl dao;
    public final RoomSQLiteQuery query;

    public CurrencyQueryTask(CurrencyDaoImpl currencyDao_Impl, RoomSQLiteQuery sqlQuery) {
        this.dao = currencyDao_Impl;
        this.query = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        CurrencyDaoImpl currencyDao_Impl = this.dao;
        RoomDatabase database_Impl = currencyDao_Impl.database;
        Converters converters = currencyDao_Impl.converter;
        RoomSQLiteQuery sqlQuery = this.query;
        // The false and null arguments request no cursor copy and no cancellation signal.
        Cursor cursor = DBUtil.query(database_Impl, sqlQuery, false, null);
        ArrayList arrayList;
        try {
            // Each lookup throws at once if the result lacks that column, before any row is read,
            // so a schema mismatch fails fast rather than mid-loop.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "callingCode");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "smsEnabled");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "phonenumberMask");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "paymentTypes");
            // Sized to the row count; with zero rows the loop body never runs and an empty list is
            // returned.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String code = cursor.getString(columnIndex);
                String name = cursor.getString(columnIndex2);
                int callingCode = cursor.getInt(columnIndex3);
                // The flag is stored as an integer: any non-zero value maps to true, so 1 gives
                // true and 0 gives false.
                boolean smsEnabled = cursor.getInt(columnIndex4) != 0;
                String phoneNumberMask = cursor.getString(columnIndex5);
                converters.getClass();
                // Mask and payment types are each stored as one string column and turned into a
                // List by the static Converters.toList.
                List phoneNumberMasks = Converters.toList(phoneNumberMask);
                List paymentTypes = Converters.toList(cursor.getString(columnIndex6));
                arrayList.add(new Country(code, name, callingCode, smsEnabled, phoneNumberMasks, paymentTypes));
            }
        } finally {
            // The cursor is closed and the query released even when mapping a row throws.
            cursor.close();
            sqlQuery.release();
        }
        return arrayList;
    }
}
