/*
 * Immutable record of one asset status with its creation details, label and bucket, plus optional
 * color, step set, activity flag and sort order.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Five fields are required (uid, createdAt, createdBy, label, bucket); the rest default to null.
 */
data class AssetStatusModel(
  val uid : AssetStatusUid,
  val createdAt: AbsoluteDateTime,
  val createdBy: String,
  val description: String? = null,
  val label: String,
  val bucket: String,
  val color: String? = null,
  val statusStepSetId : String? = null,
  val isActive: Boolean? = null,
  val sortOrder: Long? = null,
)
