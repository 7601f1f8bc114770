/*
 * Models a user group of a project as a row of the user_groups table, holding the project uid both
 * in its own field and inside the wrapped entity. Every secondary constructor funnels into the
 * primary one, name, uid and deleted are read from the entity, toContentValues writes the four
 * columns named in COLUMNS and fromCursor rebuilds a group from a row of them. Primary key and
 * match value are not supported and throw.
 */
package com.ixlebex.android.dmodel.groups

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.ixlebex.android.core.entities.UserGroupEntity
import com.ixlebex.android.core.getBoolean
import com.ixlebex.android.core.interfaces.IUserGroup
import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.dmodel.ProviderTable
import com.ixlebex.android.dmodel.mapper.FluentContentValues

class UserGroup(
        val projectUid : String,
        val group : UserGroupEntity): IUserGroup, PGDB.Data<UserGroup>
{

    constructor(
            projectUid: String,
            uid: String,
            name: String,
            deleted: Boolean) : this(
            projectUid,
            UserGroupEntity(projectUid, uid, name, deleted))

    companion object {
        @JvmField
        val COLUMNS = arrayOf("project_uid", "uid", "name", "deleted")
        @JvmField
        val CONTENT_URI: Uri = ProviderTable.USER_GROUPS.contentUri
        @JvmField
        val EMPTY = UserGroup("", "", "", false)
    }

    /**
     * Copies uid, name and deleted from any IUserGroup into a new entity under the given project
     * uid, so the stored project is always the one passed here.
     */
    constructor(
        projectUid: String,
        userGroup: IUserGroup
    ) : this(
        projectUid,
        UserGroupEntity(projectUid, userGroup.uid, userGroup.name, userGroup.deleted)
    )

    override val name: String
        get() = group.name

    override val uid: String
        get() = group.uid

    override val deleted: Boolean
        get() = group.deleted

    override fun getTableName(): String = "user_groups"

    override fun getPrimaryKey(): String =
            throw UnsupportedOperationException("No primary key")

    override fun getMatchValue(): String =
            throw UnsupportedOperationException("No match value")

    /**
     * project_uid comes from the outer field, which every constructor also passes into the entity,
     * so the written value and the entity's project agree.
     */
    override fun toContentValues(): ContentValues = FluentContentValues()
            .put("project_uid", projectUid)
            .put("uid", uid)
            .put("name", name)
            .put("deleted", group.deleted)
            .contentValues()

    override fun getColumns(): Array<String> {
        return COLUMNS
    }

    override fun fromCursor(c: Cursor): UserGroup = UserGroup(
            c.getString(c.getColumnIndexOrThrow("project_uid")),
            c.getString(c.getColumnIndexOrThrow("uid")),
            c.getString(c.getColumnIndexOrThrow("name")),
            c.getBoolean("deleted")
    )

    override fun getContentUri(): Uri? {
        return CONTENT_URI
    }
}
