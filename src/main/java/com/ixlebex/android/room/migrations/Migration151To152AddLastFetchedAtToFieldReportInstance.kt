/*
 * Adds a last_fetched_at integer column to field_report_instances, and DEFAULT 0 lets NOT NULL
 * hold for existing rows.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration151To152AddLastFetchedAtToFieldReportInstance: Migration(151, 152) {
  override fun migrate(database: SupportSQLiteDatabase) {
    val query = "ALTER TABLE field_report_instances ADD COLUMN last_fetched_at INTEGER DEFAULT 0 NOT NULL"
    database.execSQL(query)
  }
}
