/*
 * Role summary with a status string, an optional member group id and an Int member count.
 */
package com.ixlebex.pgfoundation.feature.admin.models.role

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RoleUid

data class RoleListModel(
    val uid: RoleUid,
    val name: String,
    val status: String,
    val memberGroupId: OxygenUid?,
    val members: Int
)
