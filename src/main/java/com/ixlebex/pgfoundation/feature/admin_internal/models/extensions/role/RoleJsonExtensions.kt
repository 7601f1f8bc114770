/*
 * Builds a stored Role from the wire RoleJson by copying each field across unchanged, with no
 * conversion.
 */
package com.ixlebex.pgfoundation.feature.admin_internal.models.extensions.role

import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.wire_internal.models.role.RoleJson

internal fun RoleJson.convert() = Role(
    uid = uid,
    name = name,
    createdAt = createdAt,
    updatedAt = updatedAt,
    status = status,
    memberGroupId = memberGroupId,
)
