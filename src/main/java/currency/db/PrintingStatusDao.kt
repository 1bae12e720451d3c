/*
 * Room DAO for the PrintingStatus table. An insert runs CurrencyDeleteTask, built with this DAO
 * and the row, through CoroutinesRoom.execute in a write transaction. The statement comes from
 * PrintingStatusInsertion, which uses INSERT OR REPLACE. findById is a blocking read that maps
 * each row for an order back into a PrintingStatus. contentIds is written as Gson JSON but read
 * back through Converters.fromString, so both sides must agree on that format.
 */
package currency.db

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.garmevia.dralarix.data.model.PrintingStatus
import com.google.gson.Gson
import converters.Converters

internal class PrintingStatusDao(databaseParam: RoomDatabase) : CurrencyDao {
    private val converter = Converters()

    val databaseParamP0 = databaseParam
    val insertPrintingStatus: PrintingStatusInsertion = PrintingStatusInsertion(databaseParamP0)

    class PrintingStatusInsertion(databaseParam: RoomDatabase) : EntityInsertionAdapter<PrintingStatus>(databaseParam) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `PrintingStatus` (`printerId`,`orderId`,`contentIds`,`id`) VALUES (?,?,?,nullif(?, 0))"

        override fun bind(query: SupportSQLiteStatement, value: PrintingStatus) {
            query.bindLong(1, value.printerId.toLong())
            query.bindLong(2, value.orderId)
            // Serialises the contentIds collection to a JSON string, since the column holds text.
            val json = Gson().toJson(value.contentIds)
            query.bindString(3, json)
            query.bindLong(4, value.id.toLong())
        }
    }

    override suspend fun insert(printingStatus: PrintingStatus) {
        // The true argument makes Room run the insert task inside a transaction.
        CoroutinesRoom.execute(databaseParamP0, true, CurrencyDeleteTask(this, printingStatus))
    }

    override fun findById(orderId: Long): ArrayList<PrintingStatus> {
        val sql = "SELECT * FROM PrintingStatus WHERE orderId=?"
        val query = RoomSQLiteQuery.acquire(sql, 1)
        query.bindLong(1, orderId)
        // Throws if the calling thread is inside a suspending Room transaction, since this query
        // blocks.
        databaseParamP0.assertNotSuspendingTransaction()
        val cursor = query(databaseParamP0, query, false, null)
        try {
            cursor.use {
                val idxPrinterId = getColumnIndexOrThrow(it, "printerId")
                val idxOrderId = getColumnIndexOrThrow(it, "orderId")
                val idxContentIds = getColumnIndexOrThrow(it, "contentIds")
                val idxId = getColumnIndexOrThrow(it, "id")
                // Presizes the list to the cursor's row count. An order with no rows returns an
                // empty list.
                val result = ArrayList<PrintingStatus>(it.count)
                while (it.moveToNext()) {
                    val printerId = it.getInt(idxPrinterId)
                    val order = it.getLong(idxOrderId)
                    val contentIdsStr = it.getString(idxContentIds)
                    // Turns the stored JSON text back into the contentIds value; this must read
                    // what Gson wrote in bind.
                    val contentIds = converter.fromString(contentIdsStr)
                    val id = it.getInt(idxId)
                    val item = PrintingStatus(printerId, order, contentIds, id)
                    result.add(item)
                }
                return result
            }
        } finally {
            // Returns the pooled query object to Room even when a column lookup throws.
            query.release()
        }
    }
}
