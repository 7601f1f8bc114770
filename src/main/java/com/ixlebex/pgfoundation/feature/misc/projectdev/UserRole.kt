/*
 * Pairs one user with one role as a typed link record.
 */
package com.ixlebex.pgfoundation.feature.misc.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.UserUid

data class UserRole(
    val userUid: UserUid,
    val roleUid: RoleUid,
) {
    /**
     * Each adapter converts its typed identifier to and from its stored String.
     */
    class Adapter(
        val userUidAdapter: ColumnAdapter<UserUid, String>,
        val roleUidAdapter: ColumnAdapter<RoleUid, String>,
    )
}
