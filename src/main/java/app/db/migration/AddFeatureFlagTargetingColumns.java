/*
 * A Room migration from schema version 6 to 7 that adds required countries and industries text
 * columns to feature_flag, each defaulting to an empty list string.
 */
package app.db.migration;

public final class AddFeatureFlagTargetingColumns extends androidx.room.migration.Migration {
  public AddFeatureFlagTargetingColumns() {
    super(6, 7);
  }

  @Override public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
    // SQLite's ALTER TABLE adds one column per statement, so each column gets its own statement.
    database.execSQL("ALTER TABLE `feature_flag` ADD COLUMN `countries` TEXT NOT NULL DEFAULT '[]'");
    database.execSQL("ALTER TABLE `feature_flag` ADD COLUMN `industries` TEXT NOT NULL DEFAULT '[]'");
  }
}
