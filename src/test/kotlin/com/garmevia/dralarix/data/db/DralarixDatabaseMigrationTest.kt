/*
 * Checks DralarixDatabase's schema migrations in two ways. The first test builds a bare in-memory
 * SQLite database from the version4 statements, runs CountryMigration4To5 on it by hand and reads
 * back Country's columns, the table list and the rows. The other two tests write a database file
 * with plain SQLiteDatabase, stamp it with version 4 or 1, and let Room open it, so Room picks the
 * migrations from that version and then checks the schema. The version4 list is shared: it is
 * replayed in full, or only its Currency and Language statements for the version-1 file.
 */
package com.garmevia.dralarix.data.db

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.garmevia.dralarix.data.model.Country
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain Application hosts the database, without the app's start.
@Config(application = Application::class)
class DralarixDatabaseMigrationTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** Version 4 of the schema: Country still has dralarixPayEnabled and no paymentTypes. */
    private val version4 = listOf(
        "CREATE TABLE `Currency` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `symbol` TEXT, `country` TEXT NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE `Language` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE `Country` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `callingCode` INTEGER NOT NULL, `phonenumberMask` TEXT NOT NULL DEFAULT '[\"15\"]', `dralarixPayEnabled` INTEGER NOT NULL DEFAULT False, PRIMARY KEY(`code`))",
        "CREATE TABLE `feature_flag` (`key` TEXT NOT NULL, `features` TEXT NOT NULL, PRIMARY KEY(`key`))",
    )

    private fun columns(db: SupportSQLiteDatabase, table: String): List<String> =
        db.query("PRAGMA table_info(`$table`)").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("name")) else null }.toList()
        }

    @Test
    fun countryMigration4To5RebuildsCountryAndKeepsItsRows() {
        // A null name gives an in-memory database, so each run starts empty.
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(4) {
                    // onCreate runs because the database is new, and it builds the version-4
                    // tables. onUpgrade never fires, since the helper is already at version 4.
                    override fun onCreate(db: SupportSQLiteDatabase) = version4.forEach(db::execSQL)
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        )
        val db = helper.writableDatabase
        // DE sets every column. AM leaves phonenumberMask and dralarixPayEnabled at their
        // defaults, so the migration must carry both an explicit value and a default one.
        db.execSQL("INSERT INTO `Country` (`code`,`name`,`callingCode`,`phonenumberMask`,`dralarixPayEnabled`) VALUES ('DE','Germany',49,'[\"3-4\"]',1)")
        db.execSQL("INSERT INTO `Country` (`code`,`name`,`callingCode`) VALUES ('AM','Armenia',374)")

        CountryMigration4To5().migrate(db)

        // dralarixPayEnabled is gone and paymentTypes is appended last.
        assertEquals(listOf("code", "name", "callingCode", "phonenumberMask", "paymentTypes"), columns(db, "Country"))
        // The android% filter leaves out the framework's android_metadata table. The exact list
        // shows that no other table remains after the rebuild.
        assertEquals(listOf("Country", "Currency", "Language", "feature_flag"),
            db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'android%' ORDER BY name").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            })
        val rows = db.query("SELECT code, name, callingCode, phonenumberMask, paymentTypes FROM Country ORDER BY code").use { c ->
            generateSequence {
                if (c.moveToNext()) listOf(c.getString(0), c.getString(1), c.getInt(2), c.getString(3), c.getString(4)) else null
            }.toList()
        }
        // Both rows get paymentTypes "[]", whatever dralarixPayEnabled held (1 for DE, the default
        // for AM). AM keeps its default mask "[\"15\"]".
        assertEquals(listOf(
            listOf("AM", "Armenia", 374, "[\"15\"]", "[]"),
            listOf("DE", "Germany", 49, "[\"3-4\"]", "[]"),
        ), rows)
        helper.close()
    }

    @Test
    fun roomUpgradesAVersion4FileToTheCurrentSchemaKeepingCountries() {
        val name = "migration-4.db"
        val file = context.getDatabasePath(name)
        // getDatabasePath does not create the folder, and openOrCreateDatabase needs it to make
        // the file.
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            version4.forEach(::execSQL)
            execSQL("INSERT INTO `Country` (`code`,`name`,`callingCode`,`phonenumberMask`,`dralarixPayEnabled`) VALUES ('DE','Germany',49,'[\"3-4\",\"4-7\"]',1)")
            execSQL("INSERT INTO `Language` (`id`,`name`) VALUES ('de','Deutsch')")
            // Setting version writes SQLite's user_version. Room reads it as the version to
            // migrate from.
            version = 4
            close()
        }

        // Opening runs the migrations 4 to 9 and then Room's check of every table.
        val db = Room.databaseBuilder(context, DralarixDatabase::class.java, name).allowMainThreadQueries().build()
        try {
            val dao = db.getCurrencyDao()
            // The stored mask with two entries comes back as a two-item list. The expected Country
            // has false in its fourth argument and no payment types, even though the row had
            // dralarixPayEnabled 1.
            assertEquals(listOf(Country("DE", "Germany", 49, false, listOf("3-4", "4-7"), emptyList())), dao.loadCountries())
            assertEquals(1, dao.loadLanguages().size)
            // After opening, the file carries version 9, the one Room stamps once the migrations
            // are done.
            assertEquals(9, db.openHelper.readableDatabase.version)
        } finally {
            db.close()
        }
    }

    @Test
    fun roomUpgradesAVersion1FileThroughEveryMigration() {
        val name = "migration-1.db"
        val file = context.getDatabasePath(name)
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL(version4[0])
            execSQL(version4[1])
            // At version 1, Country has only code, name and callingCode. There is no mask column
            // and no flag column.
            execSQL("CREATE TABLE `Country` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `callingCode` INTEGER NOT NULL, PRIMARY KEY(`code`))")
            execSQL("INSERT INTO `Country` (`code`,`name`,`callingCode`) VALUES ('AM','Armenia',374)")
            version = 1
            close()
        }

        val db = Room.databaseBuilder(context, DralarixDatabase::class.java, name).allowMainThreadQueries().build()
        try {
            // Armenia comes out with the mask ["15"] and no payment types; the migrations supply
            // both for a row that had neither column.
            assertEquals(listOf(Country("AM", "Armenia", 374, false, listOf("15"), emptyList())), db.getCurrencyDao().loadCountries())
        } finally {
            db.close()
        }
    }
}
