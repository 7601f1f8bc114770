/*
 * Pairs one user uid with one role uid as an immutable value.
 */
package com.ixlebex.pgfoundation.feature.admin.models.user

import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.UserUid

data class UserRoleModel(
    val userUid: UserUid,
    val roleUid: RoleUid
)
