/*
 * A Room migration from schema version 2 to 3 that adds a required text phone-mask column to
 * Country, filling existing rows with the literal default.
 */
package app.db.migration;

public final class AddCountryPhoneMaskColumn extends androidx.room.migration.Migration {
  public AddCountryPhoneMaskColumn() {
    super(2, 3);
  }

  @Override public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `Country` ADD COLUMN `phonenumberMask` TEXT NOT NULL DEFAULT '[\"15\"]'");
  }
}
