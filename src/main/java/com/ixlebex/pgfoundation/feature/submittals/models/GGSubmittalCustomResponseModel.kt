/*
 * Holds one custom response as an immutable record, keyed by a typed uid and carrying audit
 * fields.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.GGSubmittalCustomResponseUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Every property except uid is nullable, so callers must handle absent values.
 */
data class GGSubmittalCustomResponseModel(
  val uid: GGSubmittalCustomResponseUid,
  val value: String?,
  val platformId: String?,
  val isActive: Boolean?,
  val categoryId: String?,
  val isApproval: Boolean?,
  val createdBy: String?,
  val createdAt: AbsoluteDateTime?,
  val updatedAt: AbsoluteDateTime?,
  val updatedBy: String?,
)
