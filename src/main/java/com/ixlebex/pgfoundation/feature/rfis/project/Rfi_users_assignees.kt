/*
 * Immutable value pairing a user-assignee string, a nullable name and an RfiUid; equality compares
 * all three.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import com.ixlebex.pgfoundation.RfiUid

data class Rfi_users_assignees  (
  val userAssignees: String,
  val name: String?,
  val uid: RfiUid
)
