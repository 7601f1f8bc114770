/*
 * Pairs a user uid with a role uid; Adapter holds the converters mapping each uid to its stored
 * string.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.UserUid

data class UserRole(
    val userUid: UserUid,
    val roleUid: RoleUid
) {
    class Adapter(
        val userUidAdapter: ColumnAdapter<UserUid, String>,
        val roleUidAdapter: ColumnAdapter<RoleUid, String>
    )
}
