/*
 * For each project row, schedules a seed of three issue types and lowers the project's stored sync
 * sequence to 1 when it is higher.
 */
package com.ixlebex.android.room.migrations

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.features.issues.entities.IssueTypeEntity
import com.ixlebex.android.helpers.SyncSequencePreferences
import com.ixlebex.android.io.preferences.Preferences
import io.reactivex.schedulers.Schedulers

class Migration79To80(private val context: Context) : Migration(79, 80) {

	override fun migrate(database: SupportSQLiteDatabase) {
		database.query("SELECT uid FROM projects").use { cursor ->
			if (cursor.moveToFirst()) {
				do {
					val uid = cursor.getString(cursor.getColumnIndex("uid"))
					// The insert goes through pgDatabase's issueTypeDao on an IO thread rather
					// than through database, so migrate returns without waiting for it.
					Schedulers.io().scheduleDirect {
						IxleBexApp.getApp(context).pgDatabase.issueTypeDao.insertOrUpdate(
							IssueTypeEntity(uid, "issue", "Issue", 1),
							IssueTypeEntity(uid, "planned_work", "Planned Work", 2),
							IssueTypeEntity(uid, "other", "Other", 3)
						)
					}
					SyncSequencePreferences(
						uid,
						IxleBexApp.getApp(context).preferences.userPreferences,
						Preferences.SEQUENCE.LOCAL_PROJECT_USER_VERSION
					).apply {
						// A stored sequence of 5 becomes 1, while 0 or 1 is left unchanged.
						if (currentSyncSequence > 1) updateSyncSequence(1)
					}
				} while (cursor.moveToNext())
			}
		}
	}
}
