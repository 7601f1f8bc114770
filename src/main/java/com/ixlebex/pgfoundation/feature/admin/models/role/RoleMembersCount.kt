/*
 * Pairs a role uid with its member count, held as a Long.
 */
package com.ixlebex.pgfoundation.feature.admin.models.role

import com.ixlebex.pgfoundation.RoleUid

data class RoleMembersCount(val uid: RoleUid, val memberCount: Long)
