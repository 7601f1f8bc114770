/*
 * Rebuilds sheet_versions with five columns, copying each old row and turning its publish_order
 * into a version_date string. It then resets the version-set sync state and recreates
 * view_filter_sheets on the new table. The old table is renamed first so the new one can take its
 * name, and it is dropped only after every row has been copied. The view is dropped and created
 * last, once the rebuilt table holds name and version_date.
 */
package com.ixlebex.android.room.migrations

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.core.getDouble
import com.ixlebex.android.core.getString
import com.ixlebex.android.domain.model.sync.SyncKey
import com.ixlebex.android.extensions.resetSyncTokensAndRedBadge
import java.time.Instant

/**
 * The context is used only to look up the app instance for the sync reset.
 */
class Migration150To151DropVersionSetsAndRedBadge(private val context: Context) : Migration(150, 151) {

    override fun migrate(database: SupportSQLiteDatabase) {

        ///// RENAME TABLE

        database.execSQL("ALTER TABLE $TABLE RENAME TO $TEMP_TABLE")

        ///// CREATE TABLE

        database.execSQL(
            """CREATE TABLE $TABLE (
    uid TEXT NOT NULL PRIMARY KEY,
    project_uid TEXT NOT NULL,
    name TEXT,
    created_at TEXT NOT NULL,
    version_date TEXT NOT NULL
)"""
        )

        ///// COPY DATA FROM OLD TABLE

        database.query("SELECT * from $TEMP_TABLE").use { oldSheetVersions ->
            while (oldSheetVersions.moveToNext()) {
                // uid is the new primary key and four columns are NOT NULL, so a repeated uid or a
                // null in those columns makes this insert fail under CONFLICT_NONE.
                val newValues = mapToNewValues(oldSheetVersions)
                database.insert(TABLE, SQLiteDatabase.CONFLICT_NONE, newValues)
            }
        }

        ///// DROP OLD TABLE

        database.execSQL("DROP TABLE $TEMP_TABLE")

        ///// RESET SYNC TOKENS AND RED BADGE

        val app = IxleBexApp.getApp(context)

        // Runs once the rebuilt table is filled, passing SyncKey.VERSION_SET as the only sync key.
        database.resetSyncTokensAndRedBadge(app, syncKeys = listOf(SyncKey.VERSION_SET))

        ///// DROP OLD VIEW

        database.execSQL("DROP VIEW IF EXISTS $VIEW")

        ///// CREATE NEW VIEW

        database.execSQL(CREATE_FILTER_SHEET_VIEW)

    }

    companion object {

        private const val VIEW = "view_filter_sheets"
        private const val TABLE = "sheet_versions"
        /**
         * The old table holds this name while its rows are copied, and the rename fails if a table
         * with this name already exists.
         */
        private const val TEMP_TABLE = "sheet_versions_old"

        /**
         * Joins each sheet to its history set and to the sheet_versions row that matches both
         * project_uid and version_set_uid, so a sheet without such a row does not appear in the
         * view, while last-viewed data is optional through the LEFT JOIN.
         */
        private const val CREATE_FILTER_SHEET_VIEW = """
                CREATE VIEW view_filter_sheets AS SELECT sheets.uid uid,
                sheets.project_uid project_uid,
                sheets.title title,
                sheets.description description,
                sheets.version version,
                sheets.history_set_uid history_set_uid,
                sheets.version_set_uid version_set_uid,
                sheet_last_viewed.last_viewed last_viewed,
                sheet_history_sets.nat_sort_name history_sort_name,
                sheet_versions.name name,
                sheet_versions.version_date version_date,
                sheets.count_master_anns count_master_anns,
                sheets.count_personal_anns count_personal_anns,
                sheets.count_punches count_punches,
                sheets.count_versions count_versions,
                sheets.has_documents has_documents,
                sheet_history_sets.favorite favorite,
                sheet_history_sets.aia_key aia_key,
                sheets.pug_url pug_url
                FROM sheets
                JOIN sheet_history_sets ON(sheets.project_uid = sheet_history_sets.project_uid
                AND sheets.history_set_uid = sheet_history_sets.uid)
                JOIN sheet_versions ON
                (sheets.project_uid = sheet_versions.project_uid
                AND sheets.version_set_uid = sheet_versions.uid)
                LEFT JOIN sheet_last_viewed ON
                (sheets.project_uid = sheet_last_viewed.project_uid
                AND sheets.uid = sheet_last_viewed.sheet_uid)
            """

        @SuppressLint("Range")
        private fun mapToNewValues(oldCursor: Cursor): ContentValues {
            val newValues = ContentValues()

            newValues.put("uid", oldCursor.getString("uid"))
            newValues.put("project_uid", oldCursor.getString("project_uid"))
            newValues.put("name", oldCursor.getString("name"))
            newValues.put("created_at", oldCursor.getString("created_at"))
            // version_date is NOT NULL in the new table, so a value is derived from publish_order.
            newValues.put("version_date", manufactureAFakeVersionDate(oldCursor))

            return newValues
        }

        private fun manufactureAFakeVersionDate(oldCursor: Cursor): String {
            val publishOrder = oldCursor.getDouble("publish_order")
            // Truncates publish_order to whole milliseconds after the epoch and formats the result
            // as an ISO-8601 instant: 1500.7 becomes 1500 ms, which gives
            // 1970-01-01T00:00:01.500Z.
            return Instant.EPOCH.toEpochMilli()
                .plus(publishOrder.toLong())
                .let { epochLong ->
                    Instant.ofEpochMilli(epochLong).toString()
                }

        }


    }
}
