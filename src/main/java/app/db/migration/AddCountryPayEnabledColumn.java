/*
 * A Room migration from schema version 3 to 4 that adds a required integer pay-enabled flag to
 * Country, with existing rows defaulting to false.
 */
package app.db.migration;

public final class AddCountryPayEnabledColumn extends androidx.room.migration.Migration {
  public AddCountryPayEnabledColumn() {
    super(3, 4);
  }

  @Override public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `Country` ADD COLUMN `dralarixPayEnabled` INTEGER NOT NULL DEFAULT False");
  }
}
