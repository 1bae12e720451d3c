package currency.db

import com.garmevia.dralarix.data.model.PrintingStatus

/**
 * The DAO of PrintingStatus rows, in the Kotlin form its callers use (CurrencyDao.java is the same
 * interface as the JVM sees it): insert suspends, findById returns the rows of one order.
 */
interface CurrencyDao {

    suspend fun insert(status: PrintingStatus)

    fun findById(id: Long): ArrayList<PrintingStatus>
}
