/*
 * Rebuilds group_memberships so that the pair of group_uid and user_id is its primary key. Each
 * old row is copied through a cursor, and then the renamed old table is dropped.
 */
package com.ixlebex.android.room.migrations

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.dmodel.mapper.fluentPut

class Migration73To74 : Migration(73, 74) {

	override fun migrate(database: SupportSQLiteDatabase) {
		// rename group_memberships to group_memberships_old
		database.execSQL("ALTER TABLE group_memberships RENAME TO group_memberships_old")

		// create new group_memberships table
		database.execSQL("""
            CREATE TABLE group_memberships (
            group_uid TEXT NOT NULL,
            user_id TEXT NOT NULL,
            PRIMARY KEY(group_uid, user_id)
            );
            """)

		// copy data
		database.query("SELECT * FROM group_memberships_old").use { cursor ->
		cursor.moveToFirst()
		// The cursor is inside use, so it is closed when that block ends, even if an insert
		// throws, and before the old table is dropped.
		while (cursor.isAfterLast == false) {

			// A pair that appears twice in the old table violates the composite key on its second
			// insert, and both columns must be non-null.
			database.insert("group_memberships",
					SQLiteDatabase.CONFLICT_NONE, groupMembershipsContentValues(cursor))

			cursor.moveToNext()
		}
		}

		// drop old table
		database.execSQL("DROP TABLE group_memberships_old")
	}

	private fun groupMembershipsContentValues(cursor: Cursor) = ContentValues()
			.fluentPut("group_uid", cursor.getString(cursor.getColumnIndex("group_uid")))
			.fluentPut("user_id", cursor.getString(cursor.getColumnIndex("user_id")))
}
