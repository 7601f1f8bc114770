package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration122To123DropAvatarUploads : Migration(122, 123) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Remove pending user avatar uploads from the push queue
        database.execSQL(
            """
            DELETE FROM push WHERE method="post-user-avatar"
            """
        )
    }
}
