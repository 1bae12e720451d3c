/*
 * Implements the Room database: it builds the two DAOs on demand, creates, drops, clears and
 * validates six tables, and lists the auto migrations. createOpenHelper wraps a delegate in
 * RoomOpenHelper at schema version 9. Room runs createAllTables on a fresh file, or the migrations
 * on an older one, then onValidateSchema, then onOpen. onOpen stores the connection in mDatabase
 * and starts the invalidation tracker. The six table names repeat in clearAllTables,
 * createInvalidationTracker, createAllTables, dropAllTables and onValidateSchema, so a table
 * change must be made in all of them together.
 */
package com.garmevia.dralarix.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import currency.db.CurrencyDao
import currency.db.CurrencyDaoImpl
import currency.db.PrintingStatusDao
import currency.db.PrintingStatusFlows

import app.db.migration.AddCountryPayEnabledColumn
import app.db.migration.AddCountryPhoneMaskColumn
import app.db.migration.AddCountrySmsEnabledColumn
import app.db.migration.AddFeatureFlagTargetingColumns
import app.db.migration.CreateFeatureFlagTable
import app.db.migration.CreatePrintingStatusTable
import app.db.migration.CreateTimeZoneTable

class DralarixDatabase_Impl : DralarixDatabase() {
  /**
   * Created on first access by Kotlin's default synchronized lazy, then reused; getFeatureFlagDao
   * returns this PrintingStatusDao.
   */
  private val _currencyDao: Lazy<PrintingStatusDao> = lazy {
    PrintingStatusDao(this)
  }


  /**
   * Created on first access and reused afterwards; getCurrencyDao returns this CurrencyDaoImpl.
   */
  private val _featureFlagDao: Lazy<CurrencyDaoImpl> = lazy {
    CurrencyDaoImpl(this)
  }

  /**
   * Deletes every row of the six tables in one transaction, so either all of them are emptied or,
   * on failure, none are; it throws if called on the main thread.
   */
  override fun clearAllTables() {
    super.assertNotMainThread()
    val _db = openHelper.writableDatabase
    try {
      // The transaction is opened and closed through RoomDatabase rather than on _db, so Room's
      // own transaction handling applies to the deletes.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `Currency`")
      _db.execSQL("DELETE FROM `Language`")
      _db.execSQL("DELETE FROM `Country`")
      _db.execSQL("DELETE FROM `feature_flag`")
      _db.execSQL("DELETE FROM `TimeZone`")
      _db.execSQL("DELETE FROM `PrintingStatus`")
      // Reached only when all six DELETEs succeeded; an exception skips it, and endTransaction
      // then rolls everything back.
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs in finally, so it also runs after a failed delete; the checkpoint moves the
      // write-ahead log into the main file before the vacuum, and the returned cursor is closed
      // straight away.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Watches the six tables so observers are told when they change; the shadow-table and view maps
   * are empty because the schema has no FTS tables and no views.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Currency", "Language",
        "Country", "feature_flag", "TimeZone", "PrintingStatus")
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(9) {
      // Runs only for a new database file; every column definition here must match the TableInfo
      // built for it in onValidateSchema, or validation fails on open.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Currency` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `symbol` TEXT, `country` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `Language` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The DEFAULT clauses let rows that existed before these columns were added be read; the
        // same default strings appear as the defaultValue arguments in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Country` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `callingCode` INTEGER NOT NULL, `smsEnabled` INTEGER NOT NULL DEFAULT false, `phonenumberMask` TEXT NOT NULL DEFAULT '[\"15\"]', `paymentTypes` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`code`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `feature_flag` (`key` TEXT NOT NULL, `features` TEXT NOT NULL, `countries` TEXT NOT NULL DEFAULT '[]', `industries` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`key`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `TimeZone` (`timeZone` TEXT NOT NULL, `offset` TEXT NOT NULL, PRIMARY KEY(`timeZone`))")
        // The id column is declared last but is the only primary key column, and SQLite assigns it
        // when a row is inserted without one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PrintingStatus` (`printerId` INTEGER NOT NULL, `orderId` INTEGER NOT NULL, `contentIds` TEXT NOT NULL DEFAULT '[]', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the schema identity hash in the fixed row 42; on later opens RoomOpenHelper
        // compares the stored value with the hashes passed after the delegate.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b2009f7d96f7b238b10ed2950dcb8649')")
      }

      // Used when Room rebuilds the schema destructively; registered callbacks are notified only
      // after all six tables are gone.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `Currency`")
        db.execSQL("DROP TABLE IF EXISTS `Language`")
        db.execSQL("DROP TABLE IF EXISTS `Country`")
        db.execSQL("DROP TABLE IF EXISTS `feature_flag`")
        db.execSQL("DROP TABLE IF EXISTS `TimeZone`")
        db.execSQL("DROP TABLE IF EXISTS `PrintingStatus`")
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onDestructiveMigration(db)
          }
        }
      }

      // Forwards creation to the registered callbacks; it runs after createAllTables, so the
      // tables already exist.
      override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onCreate(db)
          }
        }
      }

      // mDatabase is set before the tracker starts and before the callbacks run, so both already
      // see the open connection.
      override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      // Runs after migrations and removes Room FTS sync triggers left in the file; it does not
      // touch the six tables.
      override fun onPostMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // For each table it builds the expected TableInfo and compares it with the TableInfo read
      // from the file. The first mismatch returns a failure carrying both descriptions, and the
      // remaining tables are then not checked.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsCurrency: HashMap<String, TableInfo.Column> = HashMap(5)
        // Column arguments: name, SQL type, notNull, position in the primary key (1 = first key
        // column, 0 = not part of the key), default value text, and origin. Here id is INTEGER NOT
        // NULL and key column 1.
        _columnsCurrency.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrency.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrency.put("code", TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // notNull is false because symbol has no NOT NULL in the CREATE statement; changing either
        // side alone makes validation fail.
        _columnsCurrency.put("symbol", TableInfo.Column("symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrency.put("country", TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCurrency: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesCurrency: HashSet<TableInfo.Index> = HashSet(0)
        val _infoCurrency: TableInfo = TableInfo("Currency", _columnsCurrency, _foreignKeysCurrency,
            _indicesCurrency)
        val _existingCurrency: TableInfo = TableInfo.read(db, "Currency")
        // TableInfo equality covers the name, columns, foreign keys and indices, so an extra index
        // or a changed default in the file is also reported.
        if (!_infoCurrency.equals(_existingCurrency)) {
          // The message names the table and its entity class, then prints the expected and the
          // found TableInfo one after the other.
          return RoomOpenHelper.ValidationResult(false, """
              |Currency(com.garmevia.dralarix.data.model.Currency).
              | Expected:
              |""".trimMargin() + _infoCurrency + """
              |
              | Found:
              |""".trimMargin() + _existingCurrency)
        }
        val _columnsLanguage: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsLanguage.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanguage.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLanguage: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesLanguage: HashSet<TableInfo.Index> = HashSet(0)
        val _infoLanguage: TableInfo = TableInfo("Language", _columnsLanguage, _foreignKeysLanguage,
            _indicesLanguage)
        val _existingLanguage: TableInfo = TableInfo.read(db, "Language")
        if (!_infoLanguage.equals(_existingLanguage)) {
          return RoomOpenHelper.ValidationResult(false, """
              |Language(com.garmevia.dralarix.data.model.Language).
              | Expected:
              |""".trimMargin() + _infoLanguage + """
              |
              | Found:
              |""".trimMargin() + _existingLanguage)
        }
        val _columnsCountry: HashMap<String, TableInfo.Column> = HashMap(6)
        _columnsCountry.put("code", TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("callingCode", TableInfo.Column("callingCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default is compared as text, so "false" here must match the SQL clause DEFAULT false
        // exactly.
        _columnsCountry.put("smsEnabled", TableInfo.Column("smsEnabled", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("phonenumberMask", TableInfo.Column("phonenumberMask", "TEXT", true, 0, "'[\"15\"]'", TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("paymentTypes", TableInfo.Column("paymentTypes", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCountry: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesCountry: HashSet<TableInfo.Index> = HashSet(0)
        val _infoCountry: TableInfo = TableInfo("Country", _columnsCountry, _foreignKeysCountry,
            _indicesCountry)
        val _existingCountry: TableInfo = TableInfo.read(db, "Country")
        if (!_infoCountry.equals(_existingCountry)) {
          return RoomOpenHelper.ValidationResult(false, """
              |Country(com.garmevia.dralarix.data.model.Country).
              | Expected:
              |""".trimMargin() + _infoCountry + """
              |
              | Found:
              |""".trimMargin() + _existingCountry)
        }
        val _columnsFeatureFlag: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsFeatureFlag.put("key", TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFeatureFlag.put("features", TableInfo.Column("features", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFeatureFlag.put("countries", TableInfo.Column("countries", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY))
        _columnsFeatureFlag.put("industries", TableInfo.Column("industries", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFeatureFlag: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesFeatureFlag: HashSet<TableInfo.Index> = HashSet(0)
        val _infoFeatureFlag: TableInfo = TableInfo("feature_flag", _columnsFeatureFlag,
            _foreignKeysFeatureFlag, _indicesFeatureFlag)
        val _existingFeatureFlag: TableInfo = TableInfo.read(db, "feature_flag")
        if (!_infoFeatureFlag.equals(_existingFeatureFlag)) {
          return RoomOpenHelper.ValidationResult(false, """
              |feature_flag(com.garmevia.dralarix.data.model.FeatureFlag).
              | Expected:
              |""".trimMargin() + _infoFeatureFlag + """
              |
              | Found:
              |""".trimMargin() + _existingFeatureFlag)
        }
        val _columnsTimeZone: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsTimeZone.put("timeZone", TableInfo.Column("timeZone", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTimeZone.put("offset", TableInfo.Column("offset", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTimeZone: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesTimeZone: HashSet<TableInfo.Index> = HashSet(0)
        val _infoTimeZone: TableInfo = TableInfo("TimeZone", _columnsTimeZone, _foreignKeysTimeZone,
            _indicesTimeZone)
        val _existingTimeZone: TableInfo = TableInfo.read(db, "TimeZone")
        if (!_infoTimeZone.equals(_existingTimeZone)) {
          return RoomOpenHelper.ValidationResult(false, """
              |TimeZone(com.garmevia.dralarix.data.model.TimeZone).
              | Expected:
              |""".trimMargin() + _infoTimeZone + """
              |
              | Found:
              |""".trimMargin() + _existingTimeZone)
        }
        val _columnsPrintingStatus: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsPrintingStatus.put("printerId", TableInfo.Column("printerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPrintingStatus.put("orderId", TableInfo.Column("orderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPrintingStatus.put("contentIds", TableInfo.Column("contentIds", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY))
        // The key position is 1 although id is the fourth column, because it is the first and only
        // column of the primary key.
        _columnsPrintingStatus.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPrintingStatus: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesPrintingStatus: HashSet<TableInfo.Index> = HashSet(0)
        val _infoPrintingStatus: TableInfo = TableInfo("PrintingStatus", _columnsPrintingStatus,
            _foreignKeysPrintingStatus, _indicesPrintingStatus)
        val _existingPrintingStatus: TableInfo = TableInfo.read(db, "PrintingStatus")
        if (!_infoPrintingStatus.equals(_existingPrintingStatus)) {
          return RoomOpenHelper.ValidationResult(false, """
              |PrintingStatus(com.garmevia.dralarix.data.model.PrintingStatus).
              | Expected:
              |""".trimMargin() + _infoPrintingStatus + """
              |
              | Found:
              |""".trimMargin() + _existingPrintingStatus)
        }
        // Reached only when all six tables matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "b2009f7d96f7b238b10ed2950dcb8649", "bb909ff4ffbac8319a95cac4f553e944")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory comes from the configuration, so the caller decides how the SQLite helper is
    // implemented.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Returns eight migrations in the listed order. The spec map is not read because
   * getRequiredAutoMigrationSpecs declares no specs.
   */
  override fun getAutoMigrations(autoMigrationsMapping: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    _autoMigrations.add(CreateFeatureFlagTable())
    _autoMigrations.add(AddCountryPhoneMaskColumn())
    _autoMigrations.add(AddCountryPayEnabledColumn())
    _autoMigrations.add(CountryMigration4To5())
    _autoMigrations.add(CreateTimeZoneTable())
    _autoMigrations.add(AddFeatureFlagTargetingColumns())
    _autoMigrations.add(CreatePrintingStatusTable())
    _autoMigrations.add(AddCountrySmsEnabledColumn())
    return _autoMigrations
  }

  /**
   * The empty set means none of the listed migrations needs a spec instance to be supplied.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _specsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _specsSet
  }

  /**
   * Both DAO types are mapped to empty lists, so Room does not require any type converters for
   * them.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(PrintingStatusFlows::class.java, emptyList())
    _typeConvertersMap.put(CurrencyDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns the CurrencyDaoImpl held in _featureFlagDao, creating it on the first call; every
   * later call returns the same instance.
   */
  override fun getCurrencyDao(): PrintingStatusFlows = _featureFlagDao.value

  /**
   * Returns the PrintingStatusDao held in _currencyDao, creating it on the first call; every later
   * call returns the same instance.
   */
  override fun getFeatureFlagDao(): CurrencyDao = _currencyDao.value
}
