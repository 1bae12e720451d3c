/*
 * Reads come in two or three forms per table: a Flow from CoroutinesRoom.createFlow, a suspending
 * read passed a cancellation signal, and, for Language and Country, a blocking load. Every read
 * maps rows either through readAll or through CurrencyQueryTask, with column indexes looked up
 * once per query. Lists inside rows are written as JSON text through converter and read back
 * through Converters, so both sides must agree on the element type. Every suspending write or
 * clear passes true to CoroutinesRoom.execute, which runs it inside a transaction.
 */
package currency.db

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.garmevia.dralarix.data.model.CatalogEntry
import com.garmevia.dralarix.data.model.Country
import com.garmevia.dralarix.data.model.FeatureFlag
import com.garmevia.dralarix.data.model.Language
import com.garmevia.dralarix.data.model.TimeZone2
import converters.Converters
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the reference data: Language, Currency, Country and TimeZone rows. Writes and
 * clears run as suspending transactions through the *Task classes, which read the adapters and
 * statements below; observe members read their table again after every change to it.
 */
class CurrencyDaoImpl(databaseParam: RoomDatabase) : PrintingStatusFlows {
    /**
     * Every adapter, shared statement and query below is built on this database.
     */
    @JvmField
    val database: RoomDatabase = databaseParam

    /**
     * fromList writes string lists as JSON and fromString parses JSON into a list of Long; the
     * readers use both, together with Converters.toList.
     */
    @JvmField
    val converter = Converters()

    /**
     * With INSERT OR REPLACE, a row that clashes with a stored one on a unique key replaces it
     * instead of failing, so saving the same list twice leaves one copy.
     */
    @JvmField
    val languageInsertion: EntityInsertionAdapter<Language> = object : EntityInsertionAdapter<Language>(database) {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `Language` (`id`,`name`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: Language) {
            statement.bindString(1, entity.id)
            statement.bindString(2, entity.name)
        }
    }

    @JvmField
    val currencyInsertion = CurrencyInsertAdapter(database)

    @JvmField
    val countryInsertion: EntityInsertionAdapter<Country> = object : EntityInsertionAdapter<Country>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `Country` (`code`,`name`,`callingCode`,`smsEnabled`,`phonenumberMask`,`paymentTypes`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: Country) {
            statement.bindString(1, entity.code)
            statement.bindString(2, entity.name)
            // SQLite has no boolean type, so smsEnabled is stored as 1 or 0 and callingCode as an
            // integer; for example, calling code 44 is bound as 44L.
            statement.bindLong(3, entity.callingCode.toLong())
            statement.bindLong(4, if (entity.smsEnabled) 1L else 0L)
            // Both lists are stored as JSON arrays; CurrencyQueryTask reads them back with
            // Converters.toList.
            statement.bindString(5, converter.fromList(entity.phonenumberMask))
            statement.bindString(6, converter.fromList(entity.paymentTypes))
        }
    }

    @JvmField
    val regionInsertion: EntityInsertionAdapter<TimeZone2> = object : EntityInsertionAdapter<TimeZone2>(database) {
        // The offset is stored as the text it arrives as and is read back unchanged by
        // readTimeZones.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `TimeZone` (`timeZone`,`offset`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: TimeZone2) {
            statement.bindString(1, entity.timeZone)
            statement.bindString(2, entity.offset)
        }
    }

    /**
     * Room compiles a SharedSQLiteStatement once and reuses it between calls, so repeated clears
     * don't prepare the DELETE again.
     */
    @JvmField
    val deleteAllLanguage: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        // SQLite matches table names without regard to case, so "language" deletes from the
        // Language table.
        override fun createQuery(): String = "DELETE FROM language"
    }

    @JvmField
    val deleteAllCurrency = DeleteAllCurrencyQuery(database)

    @JvmField
    val deleteAllCountry: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM country"
    }

    @JvmField
    val deleteAllRegion: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM timezone"
    }

    // Languages

    override fun observeLanguages(): Flow<List<Language>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("Language"), Callable { readLanguages() })

    /**
     * A blocking read; Room's assertNotSuspendingTransaction check stops it from being called
     * inside a suspending transaction.
     */
    override fun loadLanguages(): ArrayList<*> {
        database.assertNotSuspendingTransaction()
        return readLanguages()
    }

    /**
     * false means no transaction is opened; the cancellation signal lets a cancelled coroutine
     * cancel the running query.
     */
    override suspend fun syncLanguages(): Any? =
        CoroutinesRoom.execute(database, false, createCancellationSignal(), Callable { readLanguages() })

    /**
     * true runs the delete in a transaction, so observers of Language see the table only before or
     * after it is cleared.
     */
    override suspend fun clearLanguages(): Any? =
        CoroutinesRoom.execute(database, true, DeleteAllLanguageTask(this))

    override suspend fun insertLanguages(list: List<*>): Any? =
        CoroutinesRoom.execute(database, true, LanguageListInsertTask(this, list))

    // Currencies (catalog)

    override fun observeCurrencies(): Flow<List<CatalogEntry>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("Currency"), Callable { readCurrencies() })

    /**
     * Same as syncLanguages, but for the Currency table mapped by readCurrencies.
     */
    override suspend fun refreshCurrencies(): Any? =
        CoroutinesRoom.execute(database, false, createCancellationSignal(), Callable { readCurrencies() })

    override suspend fun saveCurrencies(list: List<CatalogEntry>): Any? =
        CoroutinesRoom.execute(database, true, CurrencyListInsertTask(this, list))

    override suspend fun clearCurrencies(): Any? =
        CoroutinesRoom.execute(database, true, DeleteAllCurrencyTask(this))

    // Countries

    /**
     * CurrencyQueryTask releases its query when it is done, so every read takes a fresh one.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeCountries(): Flow<List<Country>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("Country"), Callable {
            // The cast is unchecked, because CurrencyQueryTask.call returns an untyped result.
            CurrencyQueryTask(this, RoomSQLiteQuery.acquire("SELECT * FROM Country", 0)).call() as List<Country>
        })

    override fun loadCountries(): ArrayList<*> {
        database.assertNotSuspendingTransaction()
        // The blocking counterpart of observeCountries, under the same check as loadLanguages.
        return CurrencyQueryTask(this, RoomSQLiteQuery.acquire("SELECT * FROM Country", 0)).call() as ArrayList<*>
    }

    /**
     * Here the task itself is the Callable, so its query is acquired when syncCountries is called,
     * not when the read runs.
     */
    override suspend fun syncCountries(): Any? =
        CoroutinesRoom.execute(database, false, createCancellationSignal(),
            CurrencyQueryTask(this, RoomSQLiteQuery.acquire("SELECT * FROM Country", 0)))

    override suspend fun saveCountries(list: List<*>): Any? =
        CoroutinesRoom.execute(database, true, CountryListInsertTask(this, list))

    // Updates

    override fun observeUpdates(): Flow<List<TimeZone2>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("TimeZone"), Callable { readTimeZones() })

    /**
     * Written in a transaction; the replace rule keeps one row per conflicting key.
     */
    override suspend fun insertUpdates(list: List<TimeZone2>): Any? =
        CoroutinesRoom.execute(database, true, RegionListInsertTask(this, list))

    /**
     * The only read here that returns a typed list of time zones, and without a cast.
     */
    override suspend fun storedTimeZones(): List<TimeZone2> =
        CoroutinesRoom.execute(database, false, createCancellationSignal(), Callable { readTimeZones() })

    override suspend fun clearTimeZones(): Any? =
        CoroutinesRoom.execute(database, true, DeleteAllRegionTask(this))

    override suspend fun clearCountries(): Any? =
        CoroutinesRoom.execute(database, true, DeleteAllCountryTask(this))

    // Feature flags: the three lists are stored as JSON arrays.

    override fun observeContents(): Flow<List<FeatureFlag>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("feature_flag"), Callable { readFeatureFlags() })

    /**
     * Reads every feature_flag row through readFeatureFlags, whatever the country.
     */
    override suspend fun getCountryRules(): List<FeatureFlag> =
        CoroutinesRoom.execute(database, false, createCancellationSignal(), Callable { readFeatureFlags() })

    override suspend fun saveFeatureFlags(list: List<FeatureFlag>): Any? =
        CoroutinesRoom.execute(database, true, Callable {
            // runInTransaction nests inside the transaction that execute opens, so the whole list
            // is written or none of it is.
            database.runInTransaction { featureFlagInsertion.insert(list) }
        })

    override suspend fun clearFeatureFlags(): Any? =
        CoroutinesRoom.execute(database, true, Callable {
            // A plain SQL statement on the writable database, inside a transaction like the other
            // clears.
            database.runInTransaction { database.openHelper.writableDatabase.execSQL("DELETE FROM feature_flag") }
        })

    /**
     * Built when the DAO is built, like the public adapters, so it is ready before
     * saveFeatureFlags first runs.
     */
    private val featureFlagInsertion: EntityInsertionAdapter<FeatureFlag> = object : EntityInsertionAdapter<FeatureFlag>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `feature_flag` (`key`,`features`,`countries`,`industries`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: FeatureFlag) {
            statement.bindString(1, entity.key)
            statement.bindString(2, converter.fromList(entity.features))
            statement.bindString(3, converter.fromList(entity.countries))
            // industries is written with Gson directly and read back as a list of Long mapped to
            // Int; for example, "[3,7]" becomes 3L and 7L, then 3 and 7.
            statement.bindString(4, com.google.gson.Gson().toJson(entity.industries))
        }
    }

    /**
     * Column indexes are resolved once; the returned lambda builds one FeatureFlag from the
     * cursor's current row.
     */
    private fun readFeatureFlags(): ArrayList<FeatureFlag> = readAll("feature_flag") { cursor ->
        val idxKey = getColumnIndexOrThrow(cursor, "key")
        val idxFeatures = getColumnIndexOrThrow(cursor, "features")
        val idxCountries = getColumnIndexOrThrow(cursor, "countries")
        val idxIndustries = getColumnIndexOrThrow(cursor, "industries")
        return@readAll {
            FeatureFlag(cursor.getString(idxKey), Converters.toList(cursor.getString(idxFeatures)),
                Converters.toList(cursor.getString(idxCountries)),
                converter.fromString(cursor.getString(idxIndustries)).map { it.toInt() })
        }
    }

    private fun readLanguages(): ArrayList<Language> = readAll("Language") { cursor ->
        val idxId = getColumnIndexOrThrow(cursor, "id")
        val idxName = getColumnIndexOrThrow(cursor, "name")
        return@readAll { Language(cursor.getString(idxId), cursor.getString(idxName)) }
    }

    private fun readCurrencies(): ArrayList<CatalogEntry> = readAll("Currency") { cursor ->
        val idxId = getColumnIndexOrThrow(cursor, "id")
        val idxName = getColumnIndexOrThrow(cursor, "name")
        val idxCode = getColumnIndexOrThrow(cursor, "code")
        val idxSymbol = getColumnIndexOrThrow(cursor, "symbol")
        val idxCountry = getColumnIndexOrThrow(cursor, "country")
        return@readAll {
            // symbol is the only column checked for null; every other column is read as a non-null
            // value.
            val symbol = if (cursor.isNull(idxSymbol)) null else cursor.getString(idxSymbol)
            CatalogEntry(cursor.getInt(idxId), cursor.getString(idxName),
                cursor.getString(idxCode), symbol, cursor.getString(idxCountry))
        }
    }

    private fun readTimeZones(): ArrayList<TimeZone2> = readAll("TimeZone") { cursor ->
        val idxTimeZone = getColumnIndexOrThrow(cursor, "timeZone")
        val idxOffset = getColumnIndexOrThrow(cursor, "offset")
        return@readAll { TimeZone2(cursor.getString(idxTimeZone), cursor.getString(idxOffset)) }
    }

    /**
     * Reads every row of [table]. [columns] looks up the column indexes once and returns the
     * mapping of the current row; the cursor and the query are released even when a row throws.
     */
    private fun <T> readAll(table: String, columns: (Cursor) -> () -> T): ArrayList<T> {
        // Takes a query object from Room's pool; the finally block returns it. The table name is
        // always one of this class's own literals.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM $table", 0)
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal.
        val cursor = query(database, query, false, null)
        try {
            // Runs before the loop, so a missing column throws here, and the finally block still
            // closes the cursor.
            val row = columns(cursor)
            // Sized to the row count; an empty table gives an empty list.
            val result = ArrayList<T>(cursor.count)
            // The cursor starts before the first row, so moveToNext visits every row once.
            while (cursor.moveToNext()) result.add(row())
            return result
        } finally {
            cursor.close()
            query.release()
        }
    }
}
