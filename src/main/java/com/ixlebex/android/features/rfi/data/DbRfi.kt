/*
 * Converts an RFI record between a database row and a Kotlin object through the PGDB.Data
 * contract. toContentValues flattens the fields for writes, and the private Cursor.toDbRfi reads a
 * row back by column name. The companion holds the table name, column names, projection, CREATE
 * TABLE statement and content URI that both directions share. Adding a field therefore needs
 * matching entries in Columns, COLUMNS, CREATE_TABLE and both conversion paths. Assigned IDs are
 * stored as a JSON string, and dates are stored as epoch milliseconds.
 */
package com.ixlebex.android.features.rfi.data

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.core.getBoolean
import com.ixlebex.android.core.getCalendar
import com.ixlebex.android.core.getCalendarOrNull
import com.ixlebex.android.core.getInt
import com.ixlebex.android.core.getListOfStringsOrNull
import com.ixlebex.android.core.getString
import com.ixlebex.android.core.getStringOrNull
import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.dmodel.ProviderTable
import com.ixlebex.android.io.json.JsonHelper
import java.util.Calendar
import timber.log.Timber

/**
 * Every parameter has a default, so DbRfi() builds a blank record, as EMPTY does; createdAt
 * defaults to the moment the object is constructed.
 */
data class DbRfi(
    var uid: String = "",
    var projectUid: String = "",
    var num: Int = 0,
    var title: String? = null,
    var statusId: String? = null,
    var question: String? = null,
    var answer: String? = null,
    var locked: Boolean? = false,
    var assignedToIds: List<String>? = null,
    var createdBy: String = "",
    var createdAt: Calendar = Calendar.getInstance(),
    var dueDate: Calendar? = null,
    var sentDate: Calendar? = null

) : PGDB.Data<DbRfi> {

    override fun toContentValues(): ContentValues {
        return ContentValues().apply {
            put(Columns.UID, uid)
            put(Columns.PROJECT_UID, projectUid)
            put(Columns.NUM, num)
            put(Columns.TITLE, title)
            put(Columns.STATUS_ID, statusId)
            put(Columns.QUESTION, question)
            put(Columns.ANSWER, answer)
            // If JSON serialization throws, the error is logged and the assign_to key is left out
            // of the values, so the rest of the row is still written; a null list is put as null.
            try {
                put(Columns.ASSIGNED_TO_IDS, assignedToIds?.let { JsonHelper.getMapper().writeValueAsString(it) })
            } catch (e: JsonProcessingException) {
                Timber.e(e, "Unable to convert DbRfi.assignedToIds to String for uid: $uid")
            }
            put(Columns.CREATED_BY, createdBy)
            put(Columns.CREATED_AT, createdAt.timeInMillis)
            // The nullable flag is collapsed to an integer: only an explicit true becomes 1, while
            // false and null both become 0.
            put(Columns.LOCKED, if (java.lang.Boolean.TRUE == locked) 1 else 0)
            // A null date is put as null, giving NULL in the nullable INTEGER column; a set date
            // is stored as epoch milliseconds.
            put(Columns.DUE_DATE, dueDate?.timeInMillis)
            put(Columns.SENT_DATE, sentDate?.timeInMillis)
        }
    }

    /**
     * Rows are matched on the uid column against this object's uid, which CREATE_TABLE declares
     * UNIQUE NOT NULL.
     */
    override fun getPrimaryKey(): String {
        return Columns.UID
    }

    override fun getMatchValue(): String? {
        return uid
    }

    override fun getColumns(): Array<String> {
        return COLUMNS
    }

    override fun fromCursor(cursor: Cursor): DbRfi {
        return cursor.toDbRfi()
    }

    override fun getContentUri(): Uri {
        return CONTENT_URI
    }

    override fun getTableName(): String {
        return TABLE
    }

    companion object {

        const val TABLE = "rfi"

        object Columns {
            const val UID = "uid"
            const val PROJECT_UID = "project_uid"
            const val NUM = "num"
            const val TITLE = "title"
            const val STATUS_ID = "status"
            const val QUESTION = "question"
            const val ANSWER = "answer"
            const val ASSIGNED_TO_IDS = "assign_to"
            const val DUE_DATE = "due_date"
            const val SENT_DATE = "sent_date"
            const val LOCKED = "locked"
            const val CREATED_BY = "created_by"
            const val CREATED_AT = "created_at"
            const val SYNC_STATUS = "sending_status"
            const val INTERNAL_ID = "_id"
        }

        /**
         * The projection also lists sending_status and _id, though toContentValues never writes
         * them and toDbRfi never reads them into a field.
         */
        @JvmField
        val COLUMNS = arrayOf(
            Columns.UID,
            Columns.NUM,
            Columns.PROJECT_UID,
            Columns.CREATED_AT,
            Columns.CREATED_BY,
            Columns.TITLE,
            Columns.STATUS_ID,
            Columns.QUESTION,
            Columns.ANSWER,
            Columns.ASSIGNED_TO_IDS,
            Columns.DUE_DATE,
            Columns.SENT_DATE,
            Columns.SYNC_STATUS,
            Columns.LOCKED,
            Columns.INTERNAL_ID)

        /**
         * The placeholders are filled in argument order, so each type clause must stay aligned
         * with its Columns argument. _id is the autoincrementing row key, while uid carries the
         * record's identity.
         */
        @JvmField
        val CREATE_TABLE = String.format(
            "CREATE TABLE IF NOT EXISTS `%s` " +
                "(`%s` TEXT UNIQUE NOT NULL, " +
                "`%s` INTEGER NOT NULL, " +
                "`%s` TEXT NOT NULL," +
                "`%s` INTEGER NOT NULL," +
                "`%s` TEXT NOT NULL," +
                "`%s` TEXT," +
                "`%s` TEXT," +
                "`%s` TEXT," +
                "`%s` TEXT," +
                "`%s` TEXT," +
                "`%s` INTEGER," +
                "`%s` INTEGER," +
                "`%s` TEXT," +
                "`%s` INTEGER," +
                "`%s` INTEGER PRIMARY KEY AUTOINCREMENT);",
            TABLE,
            Columns.UID,
            Columns.NUM,
            Columns.PROJECT_UID,
            Columns.CREATED_AT,
            Columns.CREATED_BY,
            Columns.TITLE,
            Columns.STATUS_ID,
            Columns.QUESTION,
            Columns.ANSWER,
            Columns.ASSIGNED_TO_IDS,
            Columns.DUE_DATE,
            Columns.SENT_DATE,
            Columns.SYNC_STATUS,
            Columns.LOCKED,
            Columns.INTERNAL_ID
        )

        @JvmField
        val EMPTY = DbRfi()

        @JvmField
        val CONTENT_URI: Uri = ProviderTable.RFI.getContentUri()

        /**
         * Creates a DbRfi from a database cursor.
         * This method assumes that the cursor uses column names, not column index.
         */
        private fun Cursor.toDbRfi() = DbRfi(
            getString(Columns.UID),
            getString(Columns.PROJECT_UID),
            getInt(Columns.NUM),
            getStringOrNull(Columns.TITLE),
            getStringOrNull(Columns.STATUS_ID),
            getStringOrNull(Columns.QUESTION),
            getStringOrNull(Columns.ANSWER),
            getBoolean(Columns.LOCKED),
            getListOfStringsOrNull(Columns.ASSIGNED_TO_IDS),
            getString(Columns.CREATED_BY),
            getCalendar(Columns.CREATED_AT),
            getCalendarOrNull(Columns.DUE_DATE),
            getCalendarOrNull(Columns.SENT_DATE)
        )

        /**
         * Gives Java callers a static way to map a cursor without first holding a DbRfi instance
         * to call fromCursor on.
         */
        @JvmStatic
        fun fromCursorCompat(cursor: Cursor): DbRfi {
            return cursor.toDbRfi()
        }
    }
}
