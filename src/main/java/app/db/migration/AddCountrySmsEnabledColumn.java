/*
 * A Room migration from schema version 8 to 9 that adds a required integer smsEnabled flag to
 * Country, with existing rows defaulting to false.
 */
package app.db.migration;

public final class AddCountrySmsEnabledColumn extends androidx.room.migration.Migration {
  public AddCountrySmsEnabledColumn() {
    super(8, 9);
  }

  @Override public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `Country` ADD COLUMN `smsEnabled` INTEGER NOT NULL DEFAULT false");
  }
}
