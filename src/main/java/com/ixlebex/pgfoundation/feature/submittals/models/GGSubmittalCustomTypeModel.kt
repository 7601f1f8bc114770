/*
 * Holds one custom type as an immutable record, keyed by a typed uid and carrying audit fields.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.GGSubmittalCustomTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Unlike the response model, value and isActive are required here and cannot be null.
 */
data class GGSubmittalCustomTypeModel(
  val uid: GGSubmittalCustomTypeUid,
  val value: String,
  val platformId: String?,
  val isActive: Boolean,
  val createdBy: String?,
  val createdAt: AbsoluteDateTime?,
  val updatedAt: AbsoluteDateTime?,
  val updatedBy: String?,
)
