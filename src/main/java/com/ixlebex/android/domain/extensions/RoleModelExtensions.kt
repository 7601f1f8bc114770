/*
 * Converts admin role models into UserModel.Build.Role, stamping each role with the uid string of
 * the project passed in.
 */
package com.ixlebex.android.domain.extensions

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleListModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleModel

/**
 * Arguments are positional, so their order must match the Role constructor's parameter order.
 */
internal fun RoleModel.toDomain(projectUid: ProjectUid) : UserModel.Build.Role {
    return UserModel.Build.Role(
        uid.uidString,
        name,
        projectUid.uidString,
        createdAt,
        updatedAt,
        status,
        memberGroupId
    )
}

internal fun List<RoleModel>.toDomain(projectUid: ProjectUid): List<UserModel.Build.Role> =
    map { roleModel -> roleModel.toDomain(projectUid)   }.toList()

/**
 * Leaves createdAt and updatedAt at Role's defaults, which is why status and memberGroupId are
 * passed by name.
 */
fun RoleListModel.toDomain(projectUid: ProjectUid): UserModel.Build.Role =
    UserModel.Build.Role(uid.uidString, name, projectUid.uidString, status = status, memberGroupId = memberGroupId)
