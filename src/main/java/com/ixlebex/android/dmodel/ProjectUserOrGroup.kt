/*
 * Maps rows of a read-only SQLite view, which merges project users, restricted users and groups,
 * into a sealed model with one User case and one Group case. fromCursor reads the shared columns,
 * then branches on associator_type to build the matching case. The Visitor types let callers
 * handle each case without a when. The write-side methods throw because the view cannot be
 * written. fromCursor ignores its receiver's fields, so any instance, such as EMPTY, can serve as
 * the row mapper.
 */
package com.ixlebex.android.dmodel

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.ixlebex.android.core.getBoolean

/**
 * ProjectUserOrGroup represents a persisted user or group, which may also be associated with a referenced item.
 */
sealed class ProjectUserOrGroup(val type: String) : PGDB.Data<ProjectUserOrGroup> {
    /**
     * Holds users.user_id for user rows and user_groups.uid for group rows, as the view's union
     * renames both to uid.
     */
    abstract val uid: String
    abstract val projectUid: String
    /**
     * These three come from the view's LEFT JOIN on associations, so they are null when no
     * association row matches both the associator uid and the project uid.
     */
    abstract val referenceUid: String?
    abstract val referenceType: String?
    abstract val associationType: String?

    interface Visitor<out T> {
        fun visit(user: User): T
        fun visit(group: Group): T
    }

    /**
     * Adapts a pair of functions to Visitor so that visitWith can dispatch without a named visitor
     * class.
     */
    class LambdaVisitor<T>(
            private val fromUser: (User) -> T,
            private val fromGroup: (Group) -> T
    ) : Visitor<T> {
        override fun visit(user: User) = fromUser(user)
        override fun visit(group: Group) = fromGroup(group)
    }

    /**
     * Each subclass passes `this` with its concrete static type, so overload resolution selects
     * the matching visit method.
     */
    abstract fun <T> accept(visitor: Visitor<T>): T
    fun <T> visitWith(userFn: (User) -> T, groupFn: (Group) -> T): T = accept(LambdaVisitor(userFn, groupFn))

    /**
     * email is the only user text field that fromCursor requires, through a non-null assertion.
     */
    data class User(
            override val uid: String,
            override val projectUid: String,
            val firstName: String? = null,
            val lastName: String? = null,
            val email: String,
            val photoThumbUrl: String? = null,
            val companyName: String? = null,
            val title: String? = null,
            val isRemoved: Boolean = false,
            override val referenceUid: String? = null,
            override val referenceType: String? = null,
            override val associationType: String? = null
    ) : ProjectUserOrGroup("user") {
        override fun <T> accept(visitor: Visitor<T>): T = visitor.visit(this)
    }

    /**
     * memberCount and deleted are taken from the view's aggregated group branch.
     */
    data class Group(
            override val uid: String,
            override val projectUid: String,
            val name: String,
            val memberCount: Int,
            val deleted: Boolean,
            override val referenceUid: String? = null,
            override val referenceType: String? = null,
            override val associationType: String? = null
    ) : ProjectUserOrGroup("group") {
        override fun <T> accept(visitor: Visitor<T>): T = visitor.visit(this)
    }

    /**
     * Every query for this type reads the view rather than a base table.
     */
    override fun getTableName(): String = VIEW_NAME
    /**
     * The view has no key, so these methods throw instead of returning a value that would point to
     * no real row.
     */
    override fun getPrimaryKey(): String = throw IllegalArgumentException("No Primary Key: This is a View")

    override fun getMatchValue(): String = throw IllegalArgumentException("No Match Value: This is a View")

    override fun toContentValues(): ContentValues = throw IllegalArgumentException("Cannot Insert: This is a View")

    /**
     * Reads uid, project_uid and associator_type with getColumnIndexOrThrow, so a projection
     * without them fails at once.
     */
    override fun fromCursor(cursor: Cursor): ProjectUserOrGroup {
        val associatorType: String = cursor.getString(cursor.getColumnIndexOrThrow("associator_type"))
        val uid: String = cursor.getString(cursor.getColumnIndexOrThrow("uid"))
        val projectUid: String = cursor.getString(cursor.getColumnIndexOrThrow("project_uid"))
        // getColumnIndex returns -1 for a missing column, so a projection can leave out these
        // three and they come back null instead of throwing.
        val referenceType = cursor.getColumnIndex("reference_type").takeIf { it >= 0 }?.let { index ->
            cursor.getString(index)
        }
        val referenceUid = cursor.getColumnIndex("reference_uid").takeIf { it >= 0 }?.let { index ->
            cursor.getString(index)
        }
        val associationType = cursor.getColumnIndex("association_type").takeIf { it >= 0 }?.let { index ->
            cursor.getString(index)
        }
        // Read before branching but used only for groups; the view fills in '0' for every user
        // row.
        val deleted = cursor.getBoolean("deleted")
        return when (associatorType) {
            "user" -> {
                val firstName = cursor.getString(cursor.getColumnIndexOrThrow("first_name"))
                val lastName = cursor.getString(cursor.getColumnIndexOrThrow("last_name"))
                val email = cursor.getString(cursor.getColumnIndexOrThrow("email"))
                val photoThumbUrl = cursor.getString(cursor.getColumnIndexOrThrow("photo_thumb_url"))
                val companyName = cursor.getString(cursor.getColumnIndexOrThrow("company"))
                val title = cursor.getString(cursor.getColumnIndexOrThrow("title"))
                val status = cursor.getString(cursor.getColumnIndexOrThrow("status"))
                // True only when status is exactly "removed". Restricted-user rows carry a NULL
                // status, so they are never marked removed.
                val isRemoved = "removed" == status

                User(
                        uid,
                        projectUid,
                        firstName,
                        lastName,
                        email!!,
                        photoThumbUrl,
                        companyName,
                        title,
                        isRemoved,
                        referenceUid,
                        referenceType,
                        associationType
                )
            }
            "group" -> {
                val name = cursor.getString(cursor.getColumnIndexOrThrow("group_name"))
                // A group with no memberships gives 0 here, because the LEFT JOIN supplies a NULL
                // user_id and COUNT skips nulls.
                val memberCount = cursor.getInt(cursor.getColumnIndexOrThrow("count"))
                Group(
                        uid,
                        projectUid,
                        name!!,
                        memberCount,
                        deleted,
                        referenceUid,
                        referenceType,
                        associationType
                )
            }
            else -> throw IllegalArgumentException("Unknown type [$associatorType]")
        }
    }

    override fun getColumns() = COLUMNS

    override fun getContentUri() = CONTENT_URI

    companion object {
        private const val USERS = "users"
        private const val PROJECT_USERS = "project_user"
        private const val RESTRICTED_USERS = "restricted_users"
        private const val GROUPS = "user_groups"
        private const val MEMBERSHIPS = "group_memberships"
        private const val ASSOCIATIONS = "user_or_group_association"
        private const val UNION = "users_union_groups"

        /**
         * The projection names every view column, so the optional reference columns are present
         * when it is used.
         */
        @JvmField
        val COLUMNS = arrayOf(
                "uid",
                "project_uid",
                "associator_type",
                "first_name",
                "last_name",
                "email",
                "photo_thumb_url",
                "company",
                "title",
                "status",
                "group_name",
                "count",
                "reference_uid",
                "reference_type",
                "association_type",
                "is_restricted",
                "deleted"
        )

        const val VIEW_NAME = "view_selectable_users_and_groups"

        /**
         * A group with blank strings, a zero count and not deleted.
         */
        @JvmField
        val EMPTY = Group("", "", "", 0, false)

        /**
         * Three branches are combined with UNION ALL. Project members keep their status with
         * is_restricted '0'. Restricted users get a NULL status with is_restricted '1'. Groups are
         * grouped by uid to count their members, with deleted cast to text. Because UNION ALL
         * keeps duplicates, a user in both tables for one project yields two rows. Each associator
         * also yields one row per matching association row. With IF NOT EXISTS, an existing view
         * is left as it is when this text changes.
         */
        @JvmField
        val VIEW_CREATE_DDL = """CREATE VIEW IF NOT EXISTS $VIEW_NAME AS
SELECT
   $UNION.uid,
   $UNION.status,
   $UNION.project_uid,
   $UNION.associator_type,
   $UNION.first_name,
   $UNION.last_name,
   $UNION.email,
   $UNION.photo_thumb_url,
   $UNION.company,
   $UNION.title,
   $UNION.group_name,
   $UNION.count,
   $UNION.is_restricted,
   $UNION.deleted,
   $ASSOCIATIONS.reference_uid,
   $ASSOCIATIONS.reference_type,
   $ASSOCIATIONS.association_type
FROM (
   SELECT
       $USERS.user_id AS uid,
       $USERS.first_name,
       $USERS.last_name,
       $USERS.email,
       $USERS.photo_thumb_url,
       $USERS.company,
       $USERS.title,
       $PROJECT_USERS.project_uid,
       $PROJECT_USERS.status,
       'user' AS associator_type,
       NULL AS group_name,
       NULL AS count,
       '0' AS is_restricted,
       '0' AS deleted
   FROM $USERS
   JOIN $PROJECT_USERS ON $USERS.user_id=$PROJECT_USERS.user_id

   UNION ALL

   SELECT
       $USERS.user_id AS uid,
       $USERS.first_name,
       $USERS.last_name,
       $USERS.email,
       $USERS.photo_thumb_url,
       $USERS.company,
       $USERS.title,
       $RESTRICTED_USERS.project_uid,
       NULL AS status,
       'user' AS associator_type,
       NULL AS group_name,
       NULL AS count,
       '1' AS is_restricted,
       '0' AS deleted
   FROM $USERS
   JOIN $RESTRICTED_USERS ON $USERS.user_id=$RESTRICTED_USERS.user_id

   UNION ALL

   SELECT
       $GROUPS.uid AS uid,
       NULL AS first_name,
       NULL AS last_name,
       NULL AS email,
       NULL AS photo_thumb_url,
       NULL AS company,
       NULL AS title,
       $GROUPS.project_uid,
       NULL AS status,
       'group' AS associator_type,
       $GROUPS.name AS group_name,
       COUNT($MEMBERSHIPS.user_id) AS count,
       '0' AS is_restricted,
       CAST($GROUPS.deleted as TEXT) AS deleted
       FROM $GROUPS
       LEFT JOIN $MEMBERSHIPS ON $GROUPS.uid=$MEMBERSHIPS.group_uid
       GROUP BY $GROUPS.uid
) AS $UNION
LEFT JOIN $ASSOCIATIONS ON ($ASSOCIATIONS.associator_uid=$UNION.uid
                           AND $ASSOCIATIONS.project_uid=$UNION.project_uid)""".trimIndent()

        /**
         * The URI is looked up from ProviderTable on each access rather than stored.
         */
        @JvmStatic
        val CONTENT_URI: Uri
            get() = ProviderTable.PROJECT_USERS_OR_GROUPS_VIEW.contentUri
    }
}
