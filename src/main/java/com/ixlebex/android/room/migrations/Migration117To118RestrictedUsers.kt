/*
 * Replaces the restricted_users table from the previous step with a new shape: is_deleted becomes
 * removed, and the pair of project_uid and user_id becomes the primary key.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration117To118RestrictedUsers : Migration(117, 118) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Destructive migration: the table is dropped and recreated
        database.execSQL(
            """
            DROP TABLE IF EXISTS restricted_users
            """
        )
        // With the composite key, a second row for the same project and user is rejected.
        database.execSQL(
            """
            CREATE TABLE restricted_users (
                project_uid TEXT NOT NULL,
                user_id TEXT NOT NULL,
                removed INTEGER NOT NULL,
                PRIMARY KEY (project_uid, user_id)
            );
            """
        )
    }
}
