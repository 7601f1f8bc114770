/*
 * Immutable value pairing a company-assignee string, a nullable name and an RfiUid; equality
 * compares all three.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import com.ixlebex.pgfoundation.RfiUid

data class Rfi_companies_assignees  (
  val companyAssignees: String,
  val name: String?,
  val uid: RfiUid
)
