/*
 * Room migration from 182 to 183 that adds nullable company_id and role_id TEXT columns and an
 * ot_timespan INTEGER column to pg_form_values.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
* Entity changes: PgFormValueEntity
* - Add company_id, role_id, and ot_timespan columns
*/
 class Migration182to183AddSupportForFormLayoutV8: Migration(182, 183) {

    /**
     * DEFAULT NULL leaves every existing form value row with NULL in all three new columns.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE pg_form_values ADD COLUMN company_id TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE pg_form_values ADD COLUMN role_id TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE pg_form_values ADD COLUMN ot_timespan INTEGER DEFAULT NULL")
    }
}
