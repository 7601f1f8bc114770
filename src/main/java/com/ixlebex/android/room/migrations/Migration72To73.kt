/*
 * Rebuilds the users table with a new definition, copying rows one at a time through contentValues
 * rather than with INSERT ... SELECT. The new table makes user_id the NOT NULL primary key and
 * compares email values without regard to letter case. The old table is renamed and the new one
 * created. Each old row is then read and inserted, the cursor is closed and the old table is
 * dropped.
 */
package com.ixlebex.android.room.migrations

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.dmodel.mapper.fluentPut

class Migration72To73 : Migration(72, 73) {

	override fun migrate(database: SupportSQLiteDatabase) {
		// rename users to users_old
		database.execSQL("ALTER TABLE users RENAME TO users_old")

		// create new users table
		database.execSQL("""
            CREATE TABLE IF NOT EXISTS users (
                user_id TEXT PRIMARY KEY NOT NULL,
                email TEXT NOT NULL COLLATE NOCASE,
                first_name TEXT,
                last_name TEXT,
                [plan] TEXT,
                company TEXT,
                title TEXT,
                phone TEXT,
                photo_url TEXT,
                photo_thumb_url TEXT,
                payment_type TEXT,
                payment_status TEXT,
                expire_date TEXT,
                sheet_count INTEGER
            );
        """)

		// copy data
		val cursor = database.query("SELECT * FROM users_old")
		// With no users the cursor is already past the end, so nothing is inserted.
		cursor.moveToFirst()
		while (cursor.isAfterLast == false) {

			// CONFLICT_NONE adds no conflict clause, so an old row with a duplicate user_id or a
			// NULL email violates a table constraint.
			database.insert("users", SQLiteDatabase.CONFLICT_NONE, contentValues(cursor))

			cursor.moveToNext()
		}
		// The cursor is closed before the drop, so the old table is no longer being read when it
		// is removed.
		cursor.close()

		// drop old table
		database.execSQL("DROP TABLE users_old")
	}

	/**
	 * The brackets around plan in the CREATE statement only quote the name, so the column is plain
	 * plan, which is the key used here. sheet_count is read with getInt.
	 */
	private fun contentValues(cursor: Cursor) = ContentValues()
			.fluentPut("user_id", cursor.getString(cursor.getColumnIndex("user_id")))
			.fluentPut("email", cursor.getString(cursor.getColumnIndex("email")))
			.fluentPut("first_name", cursor.getString(cursor.getColumnIndex("first_name")))
			.fluentPut("last_name", cursor.getString(cursor.getColumnIndex("last_name")))
			.fluentPut("plan", cursor.getString(cursor.getColumnIndex("plan")))
			.fluentPut("company", cursor.getString(cursor.getColumnIndex("company")))
			.fluentPut("title", cursor.getString(cursor.getColumnIndex("title")))
			.fluentPut("phone", cursor.getString(cursor.getColumnIndex("phone")))
			.fluentPut("photo_url", cursor.getString(cursor.getColumnIndex("photo_url")))
			.fluentPut("photo_thumb_url", cursor.getString(cursor.getColumnIndex("photo_thumb_url")))
			.fluentPut("payment_type", cursor.getString(cursor.getColumnIndex("payment_type")))
			.fluentPut("payment_status", cursor.getString(cursor.getColumnIndex("payment_status")))
			.fluentPut("expire_date", cursor.getString(cursor.getColumnIndex("expire_date")))
			.fluentPut("sheet_count", cursor.getInt(cursor.getColumnIndex("sheet_count")))
}
