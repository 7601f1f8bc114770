/*
 * Pairs a nullable section-assignee flag with a nullable native form id.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormNativeFormUid

data class GetHasSectionAssigneesAndNativeFormUidByFormInstanceUid(
  val hasSectionAssignees: Boolean?,
  val nativeFormUid: FormNativeFormUid?
)
