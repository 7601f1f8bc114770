/*
 * Creates project_entitlements, keyed on project_uid and type so a project holds at most one row
 * per entitlement type; metadata and scope may be NULL.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration118To119ProjectEntitlements : Migration(118, 119) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE project_entitlements (
                project_uid TEXT NOT NULL,
                type TEXT NOT NULL,
                enabled INTEGER NOT NULL,
                metadata TEXT,
                scope TEXT,
                PRIMARY KEY (project_uid, type)
            );
            """
        )
    }
}
