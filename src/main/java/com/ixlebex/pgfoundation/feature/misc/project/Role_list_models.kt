/*
 * Carries a role's uid, name and status, its member group id (which may be null) and a Long member
 * count, but no timestamps.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RoleUid

data class Role_list_models(
  val uid: RoleUid,
  val name: String,
  val status: String,
  val memberGroupId: OxygenUid?,
  val members: Long
)
