/*
 * Holds a role uid paired with a Long count of its members.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.RoleUid

data class RoleMembersCount(
  val uid: RoleUid,
  val memberCount: Long
)
