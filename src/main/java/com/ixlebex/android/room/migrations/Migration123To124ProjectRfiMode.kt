/*
 * Adds a per-project rfi_mode and replaces view_annotation_issue with view_sheet_annotation, whose
 * filter depends on that mode. Last, it calls resetSyncTokensAndRedBadge for the RFI v2 sync
 * token.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.extensions.resetSyncTokensAndRedBadge
import com.ixlebex.android.io.preferences.Preferences.TOKEN

class Migration123To124ProjectRfiMode(val app: IxleBexApp) : Migration(123, 124) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // DEFAULT 1 fills rfi_mode for every existing project and satisfies NOT NULL, so each
        // existing project gets the value the view below checks for 'rfi' annotations.
        database.execSQL(
            """
            ALTER TABLE projects ADD COLUMN rfi_mode INTEGER NOT NULL DEFAULT 1
            """
        )
        // The old view is dropped and not recreated; the new view keeps its columns except
        // linked_to and rfi_uid.
        database.execSQL(
            """
            DROP VIEW IF EXISTS view_annotation_issue
            """
        )
        // Example: in a project with rfi_mode 1, an 'rfi' annotation shows and an 'rfi2' one is
        // hidden. With rfi_mode 2 it is the other way round, and an 'rfi2' annotation also needs a
        // linked_to that matches an rfi_v2 uid. If the project row is missing, rfi_mode reads NULL
        // and both RFI modes are hidden. Any other mode, including NULL, falls to ELSE 1 and
        // always shows.
        database.execSQL(
            """
            
               CREATE VIEW view_sheet_annotation AS SELECT
                    annotations.uid AS uid,
                    annotations.sheet_uid AS sheet_uid,
                    annotations.project_uid AS project_uid,
                    annotations.visibility AS visibility,
                    annotations.color AS color,
                    annotations.json AS json,
                    annotations.created_by AS created_by,
                    annotations.type AS type,
                    annotations.issue_uid AS issue_uid,
                    issues.category_acronym AS category_acronym,
                    issues.status AS status,
                    issues.issue_list_uid AS issue_list_uid,
                    issues.created_by AS issue_created_by
                FROM
                    annotations
                    LEFT JOIN issues ON annotations.issue_uid = issues.uid
                    
                LEFT JOIN rfi_v2 ON annotations.linked_to = rfi_v2.uid
                LEFT JOIN projects ON annotations.project_uid = projects.uid
            
                WHERE
                    
                CASE
                    WHEN annotations.mode = 'rfi2' THEN
                        projects.rfi_mode = 2 AND
                        rfi_v2.uid IS NOT NULL
                    WHEN annotations.mode = 'rfi' THEN
                        projects.rfi_mode = 1
                    ELSE 1
                END
            
            
            """
        )
        database.resetSyncTokensAndRedBadge(app, listOf(TOKEN.RFI_V2_SYNC_TOKEN))
    }
}
