/*
 * Models a role row with timestamps, status and an optional member group id, plus the column
 * adapters that map its typed fields to stored strings.
 */
package com.ixlebex.pgfoundation.feature.misc.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class Role(
    val uid: RoleUid,
    val name: String,
    val createdAt: AbsoluteDateTime,
    val updatedAt: AbsoluteDateTime,
    val status: String,
    val memberGroupId: OxygenUid?
) {

    /**
     * Name and status are plain strings, so only the four typed columns get adapters.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<RoleUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val memberGroupIdAdapter: ColumnAdapter<OxygenUid, String>
    )

}
