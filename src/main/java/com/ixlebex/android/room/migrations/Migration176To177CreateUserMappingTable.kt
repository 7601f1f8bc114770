/*
 * Room migration from 176 to 177 that creates the build_ixlebex_user_map table, keyed by
 * oxygen_uid, with ixlebex_uid and project_uid also required.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration176To177CreateUserMappingTable: Migration(176, 177) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS leaves an existing table of this name untouched instead of failing.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `build_ixlebex_user_map`
            (`oxygen_uid` TEXT NOT NULL,
             `ixlebex_uid` TEXT NOT NULL,
             `project_uid` TEXT NOT NULL,
              PRIMARY KEY(`oxygen_uid`))"""
        )
    }
}
