/*
 * Moves weather links out of the generic asset_references table into a dedicated
 * weather_relationship table keyed by weather_uid. The rows are copied before they are deleted, so
 * no reference is lost in between.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration138To139CreateWeatherRelationshipTable : Migration(138, 139) {

    /**
     * Because weather_uid is the primary key, INSERT OR REPLACE keeps only the last copied row
     * when several WEATHER references share one asset uid.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // create new weather relationship table
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `weather_relationship`
            (`weather_uid` TEXT NOT NULL,
             `project_uid` TEXT NOT NULL,
             `referrer_uid` TEXT NOT NULL,
              PRIMARY KEY(`weather_uid`))"""
        )

        // copy weather references from the asset references table
        database.execSQL("""
            INSERT OR REPLACE INTO weather_relationship (weather_uid, project_uid, referrer_uid) 
            SELECT asset_reference_asset_uid, asset_reference_project_uid, asset_reference_referrer_uid 
            FROM asset_references
            WHERE asset_reference_asset_type='WEATHER' 
            """)
        //delete now invalid data from asset references table
        database.execSQL("""
            DELETE FROM asset_references WHERE asset_reference_asset_type='WEATHER'
            """)
    }
}
