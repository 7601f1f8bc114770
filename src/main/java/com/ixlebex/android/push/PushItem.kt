/*
 * Represents one row of the push table and converts it between three forms: ContentValues for
 * writes, a Cursor row for reads, and a Parcel for passing between components. toContentValues and
 * fromCursor use the same column names, and COLUMNS lists all of them. writeToParcel and the
 * Parcel constructor must keep one identical field order. An id equal to DEFAULT_ID marks an item
 * with no database row yet, and toContentValues then leaves _id out. The companion object holds
 * the status codes and a set of string constants.
 */
package com.ixlebex.android.push

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.dmodel.ProviderTable
import com.ixlebex.android.extensions.readStringNotNull

/**
 * Every field is mutable and has a default, so PushItem() builds a blank item with id -1 and
 * status 0 (PUSH_STATUS_INIT), which fromCursor then fills field by field.
 */
class PushItem(var id: Long = DEFAULT_ID,
               var description: String = "",
               var url: String = "",
               var method: String = "",
               var body: String = "",
               var projectUid: String = "",
               var sheetUid: String = "",
               var destUid: String = "",
               var response: String = "",
               var status: Int = 0) : PGDB.Data<PushItem>, Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, then eight strings from
     * description to response, then status. Reordering either side shifts every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readStringNotNull(),
            parcel.readStringNotNull(),
            parcel.readStringNotNull(),
            parcel.readStringNotNull(),
            parcel.readStringNotNull(),
            parcel.readStringNotNull(),
            parcel.readStringNotNull(),
            parcel.readStringNotNull(),
            parcel.readInt()) {
    }

    override fun toString(): String {
        return "[${method}] -> $url"
    }

    override fun getTableName(): String {
        return PushItem.TABLE
    }

    /**
     * The order of the puts does not matter; only the column names must match the table. A new
     * item with id -1 yields nine values, and a stored item yields ten because _id is added.
     */
    override fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put("url", url)
        values.put("method", method)
        values.put("body", body)
        values.put("description", description)
        values.put("sheet_uid", sheetUid)
        values.put("project_uid", projectUid)
        values.put("status", status)
        values.put("response", response)

        // Only set the primary key when this item already has a database id
        if (id != DEFAULT_ID) {
            values.put("_id", id)
        }

        values.put("dest", destUid)
        return values
    }

    override fun getPrimaryKey(): String {
        return "_id"
    }

    /**
     * Returns the id as text to pair with getPrimaryKey. For an item that has not been saved, this
     * is "-1".
     */
    override fun getMatchValue(): String {
        return id.toString()
    }

    override fun getColumns(): Array<String> {
        return PushItem.COLUMNS
    }

    /**
     * Ignores this instance's own fields and returns a new PushItem built from the cursor's
     * current row, so any instance can act as the factory. Every column read here is listed in
     * COLUMNS, so a cursor queried with that projection supplies them all.
     */
    override fun fromCursor(cursor: Cursor): PushItem {
        val item = PushItem()
        item.id = cursor.getLong(cursor.getColumnIndex("_id"))
        item.url = cursor.getString(cursor.getColumnIndex("url"))
        item.method = cursor.getString(cursor.getColumnIndex("method"))
        item.body = cursor.getString(cursor.getColumnIndex("body"))
        item.description = cursor.getString(cursor.getColumnIndex("description"))
        item.projectUid = cursor.getString(cursor.getColumnIndex("project_uid"))
        item.sheetUid = cursor.getString(cursor.getColumnIndex("sheet_uid"))
        item.status = cursor.getInt(cursor.getColumnIndex("status"))
        item.destUid = cursor.getString(cursor.getColumnIndex("dest"))
        item.response = cursor.getString(cursor.getColumnIndex("response"))

        return item
    }

    override fun getContentUri(): Uri {
        return CONTENT_URI
    }

    /**
     * Writes id first and status last, matching the Parcel constructor. The flags argument is not
     * used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(description)
        parcel.writeString(url)
        parcel.writeString(method)
        parcel.writeString(body)
        parcel.writeString(projectUid)
        parcel.writeString(sheetUid)
        parcel.writeString(destUid)
        parcel.writeString(response)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val TAG: String = PushItem::class.java.simpleName

        /**
         * Resolved from ProviderTable.PUSH on first access, not when the class loads.
         */
        val CONTENT_URI: Uri by lazy {
            ProviderTable.PUSH.contentUri
        }

        /**
         * Sentinel for an item that has no database row yet. toContentValues checks it before
         * adding _id.
         */
        const val DEFAULT_ID = -1L

        /**
         * Status codes stored in the status column. INIT is 0, the same value as the constructor
         * default.
         */
        const val PUSH_STATUS_INIT = 0
        const val PUSH_STATUS_START = 1
        const val PUSH_STATUS_FAILED = 2
        const val PUSH_STATUS_OFFLINE = 3
        const val PUSH_STATUS_MAINTENANCE_MODE = 4

        const val TABLE = "push"

        @JvmField
        val COLUMNS = arrayOf("url", "project_uid", "sheet_uid", "method",
            "body", "dest", "description", "response", "status", "_id")

        @JvmField
        val EMPTY = PushItem()

        @JvmField
        val CREATOR: Parcelable.Creator<PushItem> = object : Parcelable.Creator<PushItem> {
            override fun createFromParcel(parcel: Parcel): PushItem {
                return PushItem(parcel)
            }

            override fun newArray(size: Int): Array<PushItem?> {
                return arrayOfNulls(size)
            }

        }

        /**
         * Plain literal strings, none of which is referenced inside this class. Some use hyphens
         * and some use underscores, so compare them exactly as written.
         */
        const val UPDATE_ISSUE = "update-issue"

        const val DELETE_ISSUE = "delete-issue"

        const val UPDATE_ANNOTATION = "update-annotation"

        const val DELETE_ANNOTATION = "delete-annotation"

        const val UPDATE_STAMP = "update-stamp"

        const val DELETE_STAMP = "delete-stamp"

        const val UPDATE_PHOTO = "update-photo"

        const val DELETE_PHOTO = "delete-photo"

        const val UPDATE_ISSUE_LIST = "update-issue-list"

        const val DELETE_ISSUE_LIST = "delete-issue-list"

        const val DELETE_RFI_REFERENCE = "delete-rfi-reference"

        const val POST_ISSUE = "post-issue"

        const val PUNCH_CREATION = "create-punch"

        const val UPDATE_SHEET_SET = "update-sheet-set"

        const val DELETE_SHEET_SET = "delete-sheet-set"

        const val UPDATE_SNAPSHOT = "update-snapshot"

        const val DELETE_SNAPSHOT = "delete-snapshot"

        const val POST_PROJECT_PHOTO = "post-photo"

        const val GG_POST_PROJECT_PHOTO = "gg-post-photo"

        const val ADD_STAMP = "add-stamp"

        const val POST_SNAPSHOT = "post-snapshot"

        const val POST_ANNOTATION = "post-annotation"

        const val ADD_UPDATE_RFI = "add-or-update-rfi"

        const val DELETE_RFI_V2 = "delete_rfi_v2"

        const val CREATE_OR_UPDATE_RFI_V2 = "create_or_update_rfi_v2"

        const val ADD_RFI_REFERENCE = "add-rfi-reference"

        const val UPDATE_RFI_LOCK = "update-rfi-lock"

        const val TASK_CREATION = "task-creation"

        const val POST_FIELD_REPORT_FILE = "post_field_report_file"

        const val REGISTER_EXISTING_FIELD_REPORT_FILE = "register_existing_field_report_file"

        const val CREATE_NEW_FIELD_REPORT = "create_new_field_report"

        const val COPY_FIELD_REPORT = "copy_field_report"

        const val UPDATE_FIELD_REPORT = "update_field_report"

        const val POST_FIELD_REPORT_REFERENCE = "post_field_report_reference"

        const val DELETE_FIELD_REPORT_REFERENCE = "delete_field_report_reference"

        const val POST_FIELD_REPORT_PHOTO_REFERENCE = "post_field_report_photo_reference"

        const val SEND_FEEDBACK = "send_feedback"

        const val INVITE_USER = "invite_user"

    }


}
