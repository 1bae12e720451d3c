package com.garmevia.dralarix.data.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CountryMigration4To5 extends Migration {

    // Берём объект-компаньон
    public final DralarixDatabase.Companion typeConverters = DralarixDatabase.Companion;

    public CountryMigration4To5() {
        super(4, 5);
    }

    /**
     * Rebuilds Country by copy, drop and rename. The drop must come before the rename so the name
     * `Country` is free. Every old row needs non-null code, name, callingCode and phonenumberMask,
     * and a unique code, or the copy fails. A leftover `_new_Country` is reused as it stands
     * because of IF NOT EXISTS.
     */
    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // 1. Добавляем новую колонку paymentTypes, сразу даём ей DEFAULT '[]'
        database.execSQL("ALTER TABLE `Country` ADD COLUMN `paymentTypes` TEXT NOT NULL DEFAULT '[]'");
        // 2. Создаём временную таблицу `_new_Country` по новой схеме,
        //    где paymentTypes будет NOT NULL DEFAULT '[]', phonenumberMask теперь JSON-массив
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `_new_Country` ("
                        + "`code` TEXT NOT NULL, "
                        + "`name` TEXT NOT NULL, "
                        + "`callingCode` INTEGER NOT NULL, "
                        + "`phonenumberMask` TEXT NOT NULL DEFAULT '[\"15\"]', "
                        + "`paymentTypes` TEXT NOT NULL DEFAULT '[]', "
                        + "PRIMARY KEY(`code`)"
                        + ")"
        );
        // 3. Переносим данные из старой таблицы в новую (копируем только старые четыре колонки)
        //    При этом значение по умолчанию подставится автоматически, благодаря DEFAULT
        database.execSQL(
                "INSERT INTO `_new_Country` (`code`,`name`,`callingCode`,`phonenumberMask`) "
                        + "SELECT `code`,`name`,`callingCode`,`phonenumberMask` FROM `Country`"
        );
        // 4. Удаляем старую таблицу
        database.execSQL("DROP TABLE `Country`");
        // 5. Переименовываем `_new_Country` обратно в `Country`
        database.execSQL("ALTER TABLE `_new_Country` RENAME TO `Country`");
        // 6. Проверка, что объект-компаньон создан
        typeConverters.getClass();
    }
}
