/*
 * Exercises DralarixDatabase through a fresh in-memory Room instance per test. The instance is
 * built in open and closed in close. Main-thread queries are allowed, so DAO calls can run
 * directly on the test thread inside runBlocking. One test checks that Room's generated class is
 * used and that the expected tables exist. The others write rows through getFeatureFlagDao or
 * getCurrencyDao and read them back through each load, sync, refresh and observe path the DAO
 * offers, including replacement on a repeated key and clearing.
 */
package com.garmevia.dralarix.data.db

import android.app.Application
import androidx.room.Room
import com.garmevia.dralarix.data.model.Country
import com.garmevia.dralarix.data.model.Currency
import com.garmevia.dralarix.data.model.Language
import com.garmevia.dralarix.data.model.PrintingStatus
import com.garmevia.dralarix.data.model.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain Application hosts the database, without the app's start.
@Config(application = Application::class)
class DralarixDatabaseTest {
    private lateinit var db: DralarixDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DralarixDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    @Test
    fun roomBuildsTheGeneratedDatabaseAndItsSchemaValidates() {
        // The builder must return the class Room generates for DralarixDatabase.
        assertTrue(db is DralarixDatabase_Impl)
        // Opening runs createAllTables and then Room's check of the tables against the entities.
        val tables = db.openHelper.writableDatabase
            .query("SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY name").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
        // containsAll rather than equality, because sqlite_master also lists bookkeeping tables
        // such as room_master_table and android_metadata.
        assertTrue(tables.containsAll(listOf("Country", "Currency", "Language", "PrintingStatus", "TimeZone", "feature_flag")))
    }

    @Test
    fun printingStatusRowsAreFoundByTheirOrder() = runBlocking {
        val dao = db.getFeatureFlagDao()
        // Two rows share order 7 on different printers. Order 8's content id of 5,000,000,000 is
        // above Int's maximum of 2,147,483,647, so it shows the list keeps full Long values.
        dao.insert(PrintingStatus(printerId = 3, orderId = 7, contentIds = listOf(11L, 12L)))
        dao.insert(PrintingStatus(printerId = 4, orderId = 7, contentIds = emptyList()))
        dao.insert(PrintingStatus(printerId = 3, orderId = 8, contentIds = listOf(5_000_000_000L)))

        // findById takes an order id, not the row's own id.
        val forOrder7 = dao.findById(7)
        // The expected list puts printer 3 before printer 4, the order they were inserted. An
        // empty contentIds list survives storage as empty.
        assertEquals(listOf(3 to listOf(11L, 12L), 4 to emptyList<Long>()), forOrder7.map { it.printerId to it.contentIds })
        // id 0 is stored as NULL, so SQLite hands out a new id for each row.
        assertTrue(forOrder7.all { it.id > 0 })
        assertNotEquals(forOrder7[0].id, forOrder7[1].id)
        assertEquals(listOf(5_000_000_000L), dao.findById(8).single().contentIds)
        // An order with no rows gives an empty list, not null or an exception.
        assertEquals(emptyList<PrintingStatus>(), dao.findById(9))
    }

    @Test
    fun countriesKeepTheirJsonListColumns() = runBlocking {
        val dao = db.getCurrencyDao()
        val countries = listOf(
            Country("DE", "Germany", 49, true, listOf("3-4", "4-7"), listOf("cash", "card")),
            Country("AM", "Armenia", 374, false, listOf("2-6"), emptyList()),
        )
        dao.saveCountries(countries)

        // These are compared as sets, so the test does not depend on the order the DAO returns
        // rows in.
        assertEquals(countries.toSet(), dao.loadCountries().toSet())
        assertEquals(countries.toSet(), (dao.syncCountries() as List<*>).toSet())
        assertEquals(countries.toSet(), dao.observeCountries().first().toSet())

        // Saving a country with a known code replaces the row.
        dao.saveCountries(listOf(countries[1].copy(paymentTypes = listOf("sbp"))))
        // copy changes only paymentTypes. single on "AM" also proves the save replaced the row
        // rather than adding a second one.
        assertEquals(listOf("sbp"), dao.loadCountries().map { it as Country }.single { it.code == "AM" }.paymentTypes)
    }

    @Test
    fun languagesAreSavedReadAndCleared() = runBlocking {
        val dao = db.getCurrencyDao()
        dao.insertLanguages(listOf(Language("en", "English"), Language("hy", "Armenian")))
        // Reusing id "en" replaces that language's name. The expected set therefore has one "en",
        // with "English (US)".
        dao.insertLanguages(listOf(Language("en", "English (US)")))

        val expected = setOf(Language("en", "English (US)"), Language("hy", "Armenian"))
        assertEquals(expected, dao.loadLanguages().toSet())
        assertEquals(expected, (dao.syncLanguages() as List<*>).toSet())
        assertEquals(expected, dao.observeLanguages().first().toSet())

        dao.clearLanguages()
        assertEquals(emptyList<Language>(), dao.loadLanguages())
    }

    @Test
    fun currenciesAreSavedWithAnOptionalSymbolAndCleared() = runBlocking {
        val dao = db.getCurrencyDao()
        val currencies = listOf(
            Currency(1, "Euro", "EUR", "€", "DE"),
            Currency(2, "Armenian dram", "AMD", null, "AM"),
        )
        dao.saveCurrencies(currencies)

        // The null symbol of the Armenian dram must come back as null.
        assertEquals(currencies.toSet(), (dao.refreshCurrencies() as List<*>).toSet())
        assertEquals(currencies.toSet(), dao.observeCurrencies().first().toSet())

        dao.clearCurrencies()
        // After clearing, the flow's first emission is an empty list.
        assertEquals(emptyList<Currency>(), dao.observeCurrencies().first())
    }

    @Test
    fun timeZonesAreSavedAndObserved() = runBlocking {
        val dao = db.getCurrencyDao()
        val zones = listOf(TimeZone("Europe/Berlin", "+01:00"), TimeZone("Asia/Yerevan", "+04:00"))
        // insertUpdates and observeUpdates store and read TimeZone rows.
        dao.insertUpdates(zones)

        assertEquals(zones.toSet(), dao.observeUpdates().first().toSet())
    }
}
