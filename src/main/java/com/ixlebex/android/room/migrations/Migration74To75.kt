/*
 * Rebuilds user_groups with project_uid and uid together as the primary key, copying rows one by
 * one through userGroupsContentValues before dropping the old table.
 */
package com.ixlebex.android.room.migrations

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.dmodel.mapper.fluentPut

class Migration74To75 : Migration(74, 75) {

	override fun migrate(database: SupportSQLiteDatabase) {
		// rename user_groups to user_groups_old
		database.execSQL("ALTER TABLE user_groups RENAME TO user_groups_old")

		// create new user_groups table
		database.execSQL("""
            CREATE TABLE user_groups (
		    project_uid TEXT NOT NULL,
            uid TEXT NOT NULL,
            name TEXT NOT NULL,
            PRIMARY KEY(project_uid, uid)
            );
            """)

		// copy data
		database.query("SELECT * FROM user_groups_old").use { cursor ->
		cursor.moveToFirst()
		while (cursor.isAfterLast == false) {

			// The key lets the same uid exist once per project: g1 in project P1 and g1 in P2 both
			// insert, while a second P1 with g1 violates it. All three columns must also be
			// non-null.
			database.insert("user_groups", SQLiteDatabase.CONFLICT_NONE, userGroupsContentValues(cursor))

			cursor.moveToNext()
		}
		}

		// drop old table
		database.execSQL("DROP TABLE user_groups_old")
	}

	/**
	 * Columns are read by name, so their order in the old table does not matter.
	 */
	private fun userGroupsContentValues(cursor: Cursor) = ContentValues()
			.fluentPut("project_uid", cursor.getString(cursor.getColumnIndex("project_uid")))
			.fluentPut("uid", cursor.getString(cursor.getColumnIndex("uid")))
			.fluentPut("name", cursor.getString(cursor.getColumnIndex("name")))
}
