/*
 * Creates restricted_users with NOT NULL project_uid, user_id and is_deleted columns but no
 * primary key, so the same project and user pair may appear twice.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration116To117RestrictedUsers : Migration(116, 117) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE restricted_users (
                project_uid TEXT NOT NULL,
                user_id TEXT NOT NULL,
                is_deleted INTEGER NOT NULL
            );
            """
        )
    }
}
