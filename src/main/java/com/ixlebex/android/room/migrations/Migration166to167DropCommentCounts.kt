/*
 * Drops comments_counts, and without IF EXISTS the migration throws if that table is missing.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration166to167DropCommentCounts : Migration(166, 167) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("DROP TABLE comments_counts")
  }
}
