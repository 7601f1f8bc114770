/*
 * Adds allow_draft_assignee to field_report_types, defaulting to 0 so existing rows satisfy NOT
 * NULL, and adds a nullable assignee_uid text column to field_report_instances.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration155To156AddDraftAssigneeValues: Migration(155, 156) {
  override fun migrate(database: SupportSQLiteDatabase) {
    var query = "ALTER TABLE field_report_types ADD COLUMN allow_draft_assignee INTEGER DEFAULT 0 NOT NULL"
    database.execSQL(query)

    query = "ALTER TABLE field_report_instances ADD COLUMN assignee_uid TEXT"
    database.execSQL(query)
  }
}
