/*
 * Drops view_selectable_users_and_groups if it is present and recreates it from
 * ProjectUserOrGroup.VIEW_CREATE_DDL, since SQLite cannot alter a view in place.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.dmodel.ProjectUserOrGroup

class Migration126To127ProjectUserOrGroup : Migration(126, 127) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP VIEW IF EXISTS view_selectable_users_and_groups")
        database.execSQL(ProjectUserOrGroup.VIEW_CREATE_DDL)
    }
}
