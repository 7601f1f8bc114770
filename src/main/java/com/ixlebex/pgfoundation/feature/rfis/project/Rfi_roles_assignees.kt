/*
 * Immutable value pairing a role-assignee string, a nullable name and an RfiUid; equality compares
 * all three.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import com.ixlebex.pgfoundation.RfiUid

data class Rfi_roles_assignees  (
  val roleAssignees: String,
  val name: String?,
  val uid: RfiUid
)
