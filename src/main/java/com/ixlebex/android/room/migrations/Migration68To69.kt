/*
 * Copies a per-project integer from the default shared preferences, keyed rfi_parse:: plus the
 * project uid, into the app's user preferences under the rfi_parse[uid] form. The database is only
 * read, to get the project uids.
 */
package com.ixlebex.android.room.migrations

import android.content.Context
import android.preference.PreferenceManager
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import com.ixlebex.android.IxleBexApp

class Migration68To69(private val context: Context) : Migration(68, 69) {

    override fun migrate(database: SupportSQLiteDatabase) {
        val prefOld = PreferenceManager.getDefaultSharedPreferences(context)
        val prefNew = IxleBexApp.getApp(context).preferences.userPreferences

        val cursor = database.query(
                SupportSQLiteQueryBuilder.builder("projects").create())

        // On an empty projects table the cursor already sits after the last row, so the loop body
        // never runs.
        cursor.moveToFirst()
        while(!cursor.isAfterLast) {
            val uid = cursor.getString(cursor.getColumnIndex("uid"))
            // A project with no old value gets 0 written under the new key, and the old keys are
            // left in place.
            val value = prefOld.getInt("rfi_parse::$uid", 0)

            prefNew.edit()
                    .putInt("rfi_parse[$uid]", value)
                    .apply()

            cursor.moveToNext()
        }
        cursor.close()
    }
}
