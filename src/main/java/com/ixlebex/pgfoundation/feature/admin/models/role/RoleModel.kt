/*
 * Immutable role record with creation and update timestamps, status text and an optional member
 * group id, but no member count.
 */
package com.ixlebex.pgfoundation.feature.admin.models.role

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class RoleModel(
    val uid: RoleUid,
    val name: String,
    val createdAt: AbsoluteDateTime,
    val updatedAt: AbsoluteDateTime,
    val status: String,
    val memberGroupId: OxygenUid?
)
