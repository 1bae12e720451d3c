/*
 * Abstract Room database exposing two DAO accessors; DralarixDatabase_Impl supplies the tables,
 * schema checks and DAO instances.
 */
package com.garmevia.dralarix.data.db

import androidx.room.RoomDatabase
import currency.db.CurrencyDao
import currency.db.PrintingStatusFlows

abstract class DralarixDatabase : RoomDatabase() {
	abstract fun getCurrencyDao(): PrintingStatusFlows
	abstract fun getFeatureFlagDao(): CurrencyDao

	companion object
}
