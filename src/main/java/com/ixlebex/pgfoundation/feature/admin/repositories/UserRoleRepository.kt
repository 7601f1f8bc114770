/*
 * Declares two role lookups for a user UID: one gives the user's role member group IDs as
 * OxygenUids, the other gives the user's role models.
 */
package com.ixlebex.pgfoundation.feature.admin.repositories

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.admin.models.user.UserRoleModel

interface UserRoleRepository {

    fun getRoleMemberGroupIdsByUserId(uid: UserUid): ListQuery<OxygenUid>

    fun getRolesByUserId(uid: UserUid): ListQuery<UserRoleModel>
}
