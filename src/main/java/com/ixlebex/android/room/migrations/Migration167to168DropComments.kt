package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Drops the comments table, whose rows no longer live in this database (comment counts went with
 * the previous migration).
 */
class Migration167to168DropComments : Migration(167, 168) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("DROP TABLE IF EXISTS comments")
  }
}
