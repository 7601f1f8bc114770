/*
 * Models one user's membership in one group as a row of the group_memberships table, where the
 * group uid and user id together identify the row. Reads pass through the wrapped entity,
 * toContentValues writes both columns and fromCursor builds a fresh record from a row, while the
 * single-key accessors throw because no one column identifies a row.
 */
package com.ixlebex.android.dmodel.groups

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.ixlebex.android.core.entities.GroupMembershipEntity
import com.ixlebex.android.core.interfaces.entity.GroupMembership
import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.dmodel.ProviderTable
import com.ixlebex.android.dmodel.mapper.FluentContentValues

class PersistentGroupMembership(private val membership: GroupMembershipEntity): GroupMembership, PGDB.Data<PersistentGroupMembership> {

    override val groupUid: String get() = membership.groupUid

    override val userId: String get() = membership.userId

    override fun getTableName(): String = "group_memberships"

    /**
     * Callers that look up or update rows by one key column cannot use this type; they get an
     * IllegalStateException instead.
     */
    override fun getPrimaryKey(): String =
            throw IllegalStateException("This record type uses a compound key!")

    override fun getMatchValue(): String =
            throw IllegalStateException("This record type uses a compound key!")

    constructor(
            groupUid: String,
            userId: String): this(GroupMembershipEntity(groupUid, userId))

    override fun toContentValues(): ContentValues = FluentContentValues()
            .put("group_uid", groupUid)
            .put("user_id", userId)
            .contentValues()

    override fun getColumns(): Array<String> = COLUMNS

    /**
     * Reads nothing from this instance, so any instance, EMPTY included, can map rows; a cursor
     * lacking either column makes getColumnIndexOrThrow throw IllegalArgumentException.
     */
    override fun fromCursor(cursor: Cursor): PersistentGroupMembership = PersistentGroupMembership(
            cursor.getString(cursor.getColumnIndexOrThrow("group_uid")),
            cursor.getString(cursor.getColumnIndexOrThrow("user_id")))

    override fun getContentUri(): Uri = CONTENT_URI

    companion object {
        @JvmField
        val COLUMNS = arrayOf("group_uid", "user_id")
        @JvmField
        val CONTENT_URI: Uri = ProviderTable.GROUP_MEMBERSHIP.contentUri
        @JvmField
        val EMPTY = PersistentGroupMembership("", "")
    }
}
