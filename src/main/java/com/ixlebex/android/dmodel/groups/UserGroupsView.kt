/*
 * Describes a read-only row of an SQLite view that pairs each group member with the group's
 * project, name and deleted flag. fromCursor turns a view row into an instance, CREATE_VIEW holds
 * the statement that defines the view under VIEW_NAME, and each write or key method throws, since
 * rows are never stored through this type.
 */
package com.ixlebex.android.dmodel.groups

import android.database.Cursor
import android.net.Uri

import com.ixlebex.android.core.getBoolean
import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.dmodel.ProviderTable

data class UserGroupsView(
        val projectUid: String,
        val userId: String,
        val groupUid: String,
        val groupName: String,
        val deleted: Boolean
): PGDB.Data<UserGroupsView> {

    override fun getTableName() = VIEW_NAME

    override fun getContentUri(): Uri? = CONTENT_URI

    /**
     * Lists group_name before group_uid, unlike the constructor; fromCursor looks columns up by
     * name, so the order does not matter there.
     */
    override fun getColumns(): Array<String> = arrayOf("project_uid", "user_id", "group_name", "group_uid", "deleted")

    override fun fromCursor(c: Cursor): UserGroupsView {
        val projectUid = c.getString(c.getColumnIndex("project_uid"))
        val userId = c.getString(c.getColumnIndex("user_id"))
        val groupName = c.getString(c.getColumnIndex("group_name"))
        val groupUid = c.getString(c.getColumnIndex("group_uid"))
        val deleted = c.getBoolean("deleted")

        return UserGroupsView(projectUid, userId, groupUid, groupName, deleted)
    }

    override fun toContentValues(): Nothing {
        throw UnsupportedOperationException(
                "toContentValues() should not be called on SQLite VIEW objects")
    }

    override fun getPrimaryKey(): Nothing {
        throw UnsupportedOperationException("No primary key")
    }

    override fun getMatchValue(): Nothing {
        throw UnsupportedOperationException("No match value")
    }

    companion object {
        @JvmField
        val EMPTY = UserGroupsView("", "", "", "", false)
        @JvmField
        val CONTENT_URI: Uri = ProviderTable.USER_GROUPS_VIEW.contentUri

        const val VIEW_NAME = "view_user_groups"

        // Joins each group membership with its group's project, name and deleted flag.
        @JvmField
        val CREATE_VIEW = """CREATE VIEW $VIEW_NAME
   AS SELECT
       group_memberships.user_id AS user_id,
       user_groups.project_uid,
       user_groups.name AS group_name,
       user_groups.uid AS group_uid,
       user_groups.deleted AS deleted
   FROM group_memberships JOIN user_groups
       ON group_memberships.group_uid
       = user_groups.uid;"""
    }
}
