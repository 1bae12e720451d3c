/*
 * A Room migration from schema version 1 to 2 that creates feature_flag, keyed by text key. IF NOT
 * EXISTS keeps it from failing when the table already exists.
 */
package app.db.migration;

public final class CreateFeatureFlagTable extends androidx.room.migration.Migration {
  public CreateFeatureFlagTable() {
    super(1, 2);
  }

  @Override public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `feature_flag` (`key` TEXT NOT NULL, `features` TEXT NOT NULL, PRIMARY KEY(`key`))");
  }
}
