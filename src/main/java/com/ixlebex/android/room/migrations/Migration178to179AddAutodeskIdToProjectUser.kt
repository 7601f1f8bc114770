/*
 * Room migration from 178 to 179 that drops build_ixlebex_user_map and adds a nullable autodesk_id
 * column to project_user.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration178to179AddAutodeskIdToProjectUser: Migration(178, 179) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // IF EXISTS lets this succeed when the table is absent.
        database.execSQL("DROP TABLE IF EXISTS `build_ixlebex_user_map`")
        database.execSQL("ALTER TABLE project_user ADD COLUMN autodesk_id TEXT")
    }
}
