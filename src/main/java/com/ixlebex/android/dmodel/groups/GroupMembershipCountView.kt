/*
 * Maps rows of a read-only SQL view into data objects, one per non-deleted group with its member
 * count. CREATE_VIEW defines the view and fromCursor reads one row by column name. Key, match and
 * write methods throw, because a view has no primary key or writable values, so callers may only
 * query through CONTENT_URI.
 */
package com.ixlebex.android.dmodel.groups

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.dmodel.ProviderTable

/**
 * SQL view that counts the users assigned to each group.
 */
data class GroupMembershipCountView(
    val groupUid: String,
    val groupName: String,
    val userCount: Int
): PGDB.Data<GroupMembershipCountView> {

    override fun getTableName() = VIEW_NAME

    override fun getContentUri() = CONTENT_URI

    override fun getPrimaryKey(): String {
        throw UnsupportedOperationException("No primary key")
    }

    override fun getMatchValue(): String {
        throw UnsupportedOperationException("No match value")
    }

    /**
     * The view also exposes project_uid, which is left out here and never mapped into an object.
     */
    override fun getColumns(): Array<String> =
        arrayOf(
            "group_uid",
            "name",
            "user_count"
        )

    /**
     * getColumnIndex returns -1 for a column absent from the cursor, so each of these three
     * columns must be in the query's projection.
     */
    override fun fromCursor(cursor: Cursor): GroupMembershipCountView {
        return GroupMembershipCountView(
            groupUid = cursor.getString(cursor.getColumnIndex("group_uid")),
            groupName = cursor.getString(cursor.getColumnIndex("name")),
            userCount = cursor.getInt(cursor.getColumnIndex("user_count"))
        )
    }

    override fun toContentValues(): ContentValues {
        throw UnsupportedOperationException("toContentValues() should not be called on SQLite VIEW objects")
    }

    companion object {

        const val VIEW_NAME = "group_membership_count_view"

        /**
         * The LEFT JOIN keeps groups with no memberships, and COUNT over user_id skips the
         * resulting nulls. A group with three membership rows gives user_count 3, and a group with
         * none gives 0.
         */
        @JvmField
        val CREATE_VIEW = """
        CREATE VIEW $VIEW_NAME
           AS SELECT
               user_groups.uid AS group_uid,
               user_groups.name AS name,
               user_groups.project_uid AS project_uid,
               COUNT(group_memberships.user_id) AS user_count
           FROM user_groups LEFT JOIN group_memberships
           ON user_groups.uid = group_memberships.group_uid
           WHERE user_groups.deleted = 0
           GROUP BY user_groups.uid;""".trimIndent()



        /**
         * Placeholder value with empty strings and a zero count.
         */
        @JvmField
        val EMPTY = GroupMembershipCountView("", "", 0)

        @JvmField
        val CONTENT_URI: Uri = ProviderTable.USER_GROUP_MEMBERSHIP_VIEW.getContentUri()
    }

}
