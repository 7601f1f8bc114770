/*
 * Drops the index pg_form_schema_form_uids_idx, and IF EXISTS lets this succeed where the index
 * does not exist.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration154To155DropUniqueIndexPGFormValues: Migration(154, 155) {
  override fun migrate(database: SupportSQLiteDatabase) {
    val query = "DROP INDEX IF EXISTS pg_form_schema_form_uids_idx"

    database.execSQL(query)
  }
}
