/*
 * Removes the attachments table and all of its rows when upgrading from version 139 to 140.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration139To140DropAttachments : Migration(139, 140) {

    override fun migrate(database: SupportSQLiteDatabase) = database.run {
        execSQL("DROP TABLE attachments")
    }
}
