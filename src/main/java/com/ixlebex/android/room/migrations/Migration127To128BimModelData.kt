/*
 * Replaces the bim_model and bim_model_binding tables with fresh empty ones, discarding any rows
 * they held. bim_model is keyed by uid, and bim_model_binding is keyed by project_uid and
 * sheet_uid together, so each sheet of a project holds at most one binding.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp

class Migration127To128BimModelData(
    val app: IxleBexApp
) : Migration(127, 128) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("""
            DROP TABLE IF EXISTS bim_model
        """)
        database.execSQL("""
            DROP TABLE IF EXISTS bim_model_binding
        """)
        database.execSQL("""
            CREATE TABLE bim_model(
                uid TEXT NOT NULL,
                project_uid TEXT NOT NULL,
                created_at TEXT NOT NULL,
                archive_url TEXT NOT NULL,
                PRIMARY KEY (uid)
            )
        """)
        database.execSQL("""
            CREATE TABLE bim_model_binding(
                project_uid TEXT NOT NULL,
                model_uid TEXT NOT NULL,
                sheet_uid TEXT NOT NULL,
                f2d_uid TEXT NOT NULL,
                PRIMARY KEY(project_uid, sheet_uid)
            )
        """)
    }
}
