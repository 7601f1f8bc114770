/*
 * Goes from any given start version straight to 186 without converting anything. It closes the
 * open database and deletes the ixlebex.db file.
 */
package com.ixlebex.android.room.migrations

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DestructiveMigration(private val context: Context, startVersion: Int) :
    Migration(startVersion, 186) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.close()
        context.deleteDatabase("ixlebex.db")
    }
}
