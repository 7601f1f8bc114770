/*
 * Rewrites each issue's due_date, stored as an instant string, into a local date string, one row
 * at a time. Rows where the helper yields no instant are left unchanged. An exception on one row
 * is logged and skipped, so the other rows still convert.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.core.getInstantFromStringOrNull
import com.ixlebex.android.domain.extensions.toLocalDateWithUtcOffset
import timber.log.Timber

class Migration104To105 : Migration(104, 105) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.query("SELECT * FROM issues").use { cursor ->
            while (cursor.moveToNext()) {
                try {
                    val issueUid = cursor.getString(cursor.getColumnIndex("uid"))
                    val dueDateInstant = cursor.getInstantFromStringOrNull("due_date")
                    val dueDateLocal = dueDateInstant?.toLocalDateWithUtcOffset()
                    // LocalDate.toString writes the date in yyyy-MM-dd form. The update is keyed
                    // by uid, so it touches only the current issue.
                    dueDateLocal?.let {
                        database.execSQL(
                            "UPDATE issues SET due_date = ? where uid = ?",
                            arrayOf<Any?>(it.toString(), issueUid)
                        )
                    }
                } catch (ex: Exception) {
                    // Only a fixed message is logged. The issue uid and the exception are not
                    // included.
                    Timber.e("Exception while converting Instants to LocalDates")
                }
            }
        }
    }
}
