/*
 * Rebuilds weather_relationship so that referrer_uid alone is its primary key. The old table is
 * renamed, the new one is created, every old row is copied across, and the old table is dropped.
 * The rows are read through a cursor, which is closed before the drop.
 */
package com.ixlebex.android.room.migrations

import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.dmodel.mapper.FluentContentValues

class Migration156To157ChangeWeatherRelationshipPrimaryKey: Migration(156,157) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // Replacing `weather_relationship` table

    // step 1: rename old
    database.execSQL("ALTER TABLE `weather_relationship` RENAME TO `weather_relationship_old`")

    // step 2: create new
    database.execSQL("""CREATE TABLE IF NOT EXISTS `weather_relationship`
            (`weather_uid` TEXT NOT NULL,
             `project_uid` TEXT NOT NULL,
             `referrer_uid` TEXT NOT NULL,
              PRIMARY KEY(`referrer_uid`))""")

    val oldDbCursor = database.query(SimpleSQLiteQuery("SELECT * FROM `weather_relationship_old`"))

    // step 3: populate new
    while (oldDbCursor.moveToNext()) {
      // Columns are looked up by name, so their order in the old table does not matter.
      val oldWeatherUid = oldDbCursor.getString(oldDbCursor.getColumnIndex("weather_uid"))
      val oldProjectUid = oldDbCursor.getString(oldDbCursor.getColumnIndex("project_uid"))
      val oldReferrerUid = oldDbCursor.getString(oldDbCursor.getColumnIndex("referrer_uid"))

      // CONFLICT_REPLACE keeps one row per referrer_uid: if old rows (w1, p1, r1) and (w2, p1, r1)
      // are copied in that order, only (w2, p1, r1) remains.
      database.insert("weather_relationship", SQLiteDatabase.CONFLICT_REPLACE,FluentContentValues()
              .put("weather_uid", oldWeatherUid)
              .put("project_uid",oldProjectUid)
              .put("referrer_uid", oldReferrerUid)
              .contentValues())
    }

    oldDbCursor.close()

    // step 4: drop old
    database.execSQL("DROP TABLE `weather_relationship_old`")
  }
}
