/*
 * Maps rows of a read-only SQL view that pairs each user with project and optional group data into
 * objects that can also be shown as user names. CREATE_VIEW defines the view, getColumns lists
 * what it returns, and fromCursor turns one cursor row into an object. Nullable fields map to
 * columns that may be empty in the tables or null from the left join. Key and write methods throw,
 * so the object is only ever built from query results.
 */
package com.ixlebex.android.dmodel.groups

import android.content.ContentValues
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import com.ixlebex.android.core.getString
import com.ixlebex.android.core.getStringOrNull
import com.ixlebex.android.core.util.UserDisplayableName
import com.ixlebex.android.core.util.UserUtils
import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.dmodel.ProviderTable

/**
 * SQL view that displays users and their assigned group information.
 * The view joins the 'users' table with the 'project_user' table and left-joins the 'group_memberships' table.
 *
 * Note: This class is also set up as a [UserDisplayableName] because we often want to display
 * lists of query results that include users and associated group info.
 */
data class GroupUsersView(
    val userId: String,
    override val emailAddress: String,
    override val firstName: String?,
    override val lastName: String?,
    val groupUid: String?,
    val company: String?,
    val title: String?,
    val phone: String?,
    val photoUrl: String?,
    val photoThumbUrl: String?,
    val projectUid: String,
    val roleUid: String,
    val status: String,
    val plan: String?
) : PGDB.Data<GroupUsersView>, UserDisplayableName {

    override fun getTableName() = VIEW_NAME

    override fun getContentUri(): Uri = ProviderTable.GROUP_USERS_VIEW.getContentUri()

    /**
     * These names match the aliases and columns in CREATE_VIEW's select list, so a query using
     * this projection reads every field fromCursor needs.
     */
    override fun getColumns(): Array<String> =
        arrayOf(
            "user_id",
            "email",
            "first_name",
            "last_name",
            "plan",
            "company",
            "title",
            "phone",
            "photo_url",
            "photo_thumb_url",
            "group_uid",
            "project_uid",
            "role_uid",
            "status"
        )

    /**
     * group_uid is read as nullable because the LEFT JOIN yields null for a user with no group
     * membership. user_id, email, project_uid, role_uid and status come from non-null properties
     * and must be present in every row.
     */
    override fun fromCursor(cursor: Cursor): GroupUsersView {
        return GroupUsersView(
            userId =  cursor.getString(cursor.getColumnIndex("user_id")),
            emailAddress = cursor.getString(cursor.getColumnIndex("email")),
            groupUid = cursor.getStringOrNull("group_uid"),
            firstName = cursor.getStringOrNull("first_name"),
            lastName = cursor.getStringOrNull("last_name"),
            company = cursor.getStringOrNull("company"),
            title = cursor.getStringOrNull("title"),
            phone = cursor.getStringOrNull("phone"),
            photoUrl = cursor.getStringOrNull("photo_url"),
            photoThumbUrl = cursor.getStringOrNull("photo_thumb_url"),
            projectUid = cursor.getString("project_uid"),
            roleUid = cursor.getString("role_uid"),
            status = cursor.getString("status"),
            plan = cursor.getStringOrNull("plan")
        )
    }

    override fun toContentValues(): ContentValues {
        throw UnsupportedOperationException("toContentValues() should not be called on SQLite VIEW objects")
    }

    /**
     * A user may appear in several rows, so no single column identifies a row.
     */
    override fun getPrimaryKey(): String {
        throw UnsupportedOperationException("No primary key")
    }

    override fun getMatchValue(): String {
        throw UnsupportedOperationException("No match value")
    }


    /**
     * [UserDisplayableName] names, formatted by [UserUtils.NameDisplay].
     */
    override fun getDisplayName(resources: Resources) =  UserUtils.NameDisplay.getDisplayName(this)
    /**
     * The resources argument is not passed on, so the full name depends only on this object's name
     * fields.
     */
    override fun getFullName(resources: Resources) =  UserUtils.NameDisplay.getFullName(this)
    override fun getShortName(resources: Resources) = UserUtils.NameDisplay.getShortName(resources, this)

    companion object {

        const val VIEW_NAME = "group_user_view"

        // The inner join keeps only users with a project_user row, and the LEFT JOIN adds one row
        // per membership. A user in two projects and three groups appears in six rows; with no
        // groups, in two rows with a null group_uid. user_id is qualified because all three tables
        // have it.
        @JvmField
        val CREATE_VIEW = """
        CREATE VIEW $VIEW_NAME
           AS SELECT
               users.user_id as user_id,
               email,
               first_name,
               last_name,
               plan,
               company,
               title,
               phone,
               photo_url,
               photo_thumb_url,
               group_uid,
               project_uid,
               role_uid,
               status
           FROM users
               JOIN project_user
               ON users.user_id = project_user.user_id
               LEFT JOIN group_memberships
               ON users.user_id = group_memberships.user_id
           ;""".trimIndent()


        // Placeholder value in which every field, nullable ones included, is an empty string
        // rather than null.
        @JvmField
        val EMPTY = GroupUsersView("", "", "", "", "", "", "", "", "", "", "", "", "", "")

        @JvmField
        val CONTENT_URI: Uri = ProviderTable.GROUP_USERS_VIEW.getContentUri()
    }
}
