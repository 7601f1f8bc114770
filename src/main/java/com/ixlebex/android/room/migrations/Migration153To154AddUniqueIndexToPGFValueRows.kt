/*
 * Moves the schema from version 153 to 154 without running any SQL statements.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration153To154AddUniqueIndexToPGFValueRows: Migration(153, 154) {
  override fun migrate(database: SupportSQLiteDatabase) {}
}
