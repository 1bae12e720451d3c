/*
 * Data access contract offering an insert of a PrintingStatus that also takes a continuation, and
 * a lookup by numeric id.
 */
package currency.db;

import app.delivery4.ItemsContinuation;

import com.garmevia.dralarix.data.model.PrintingStatus;

import java.util.ArrayList;

public interface CurrencyDao {

    Object insert(PrintingStatus status, ItemsContinuation continuation);

    ArrayList findById(long id);
}
