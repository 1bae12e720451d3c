/*
 * A Room migration from schema version 5 to 6 that creates a TimeZone table, keyed by zone name,
 * with a required offset text column.
 */
package app.db.migration;

public final class CreateTimeZoneTable extends androidx.room.migration.Migration {
  public CreateTimeZoneTable() {
    super(5, 6);
  }

  @Override public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `TimeZone` (`timeZone` TEXT NOT NULL, `offset` TEXT NOT NULL, PRIMARY KEY(`timeZone`))");
  }
}
