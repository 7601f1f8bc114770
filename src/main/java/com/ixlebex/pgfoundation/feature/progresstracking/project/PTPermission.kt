/*
 * Models one permission string granted to a user entity, stored under its own uid.
 */
package com.ixlebex.pgfoundation.feature.progresstracking.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.PTPermissionUid
import com.ixlebex.pgfoundation.UserUid

data class PTPermission(
    val uid: PTPermissionUid,
    val entityUid: UserUid,
    val permission: String
) {
    /**
     * Supplies the string converters for both uid columns.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<PTPermissionUid, String>,
        val entityUidAdapter: ColumnAdapter<UserUid, String>
    )
}
