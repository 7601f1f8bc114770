/*
 * Moves field report PDF links out of asset_references into a new field_report_pdfs table, keeping
 * one row per report item, then removes PDF and thumbnail references. Copied rows keep file_url
 * and file_name as NULL. The final delete matches on asset type alone, so it removes PDF and
 * thumbnail references of every referrer type, not only field report ones.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration63To64 : Migration(63, 64) {

    override fun migrate(database: SupportSQLiteDatabase) {
        //create table 'field_report_pdfs'
        database.execSQL("CREATE TABLE `field_report_pdfs` (" +
                "`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`report_item_uid` TEXT NOT NULL, " +
                "`file_uid` TEXT NOT NULL, " +
                "`project_uid` TEXT NOT NULL, " +
                "`file_url` TEXT, " +
                "`file_name` TEXT" +
                ")"
        )

        // The unique index must exist before the copy below, because it is what lets INSERT OR
        // REPLACE drop an earlier row with the same report_item_uid. A report with two PDF
        // references therefore ends with a single row.
        database.execSQL("CREATE UNIQUE INDEX " +
                "`field_report_pdfs_report_item_uid_idx` ON `field_report_pdfs` " +
                "(`report_item_uid`)"
        )

        //move existing PDF assets to newly created table
        database.execSQL("INSERT OR REPLACE INTO field_report_pdfs " +
                "(report_item_uid, file_uid, project_uid)" +
                "\nSELECT asset_reference_referrer_uid, asset_reference_asset_uid, asset_reference_project_uid FROM asset_references" +
                "\nWHERE asset_reference_referrer_type = 'FIELD_REPORT'" +
                " AND asset_reference_asset_type = 'PDF'"
        )

        //remove asset_references PDF and thumbnail entries
        database.execSQL("DELETE FROM asset_references " +
                "WHERE asset_reference_asset_type = 'PDF' OR asset_reference_asset_type = 'THUMBNAIL'"
        )
    }
}
