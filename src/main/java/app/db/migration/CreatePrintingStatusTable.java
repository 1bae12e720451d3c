/*
 * A Room migration from schema version 7 to 8 that creates PrintingStatus, linking a printer and
 * an order to a content-id list string. Rows get an autoincrementing integer id.
 */
package app.db.migration;

public final class CreatePrintingStatusTable extends androidx.room.migration.Migration {
  public CreatePrintingStatusTable() {
    super(7, 8);
  }

  @Override public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `PrintingStatus` (`printerId` INTEGER NOT NULL, `orderId` INTEGER NOT NULL, `contentIds` TEXT NOT NULL DEFAULT '[]', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
  }
}
