/*
 * Carries one custom attribute's settings and audit fields as an immutable value; every property
 * except uid is nullable, so readers must handle missing values.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCustomAttributeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * As a data class, equals and hashCode compare all eighteen properties, so two copies differing
 * only in version or updatedAt are unequal.
 */
data class GgAllCustomAttributesByAssetUid (
  val uid: AssetCustomAttributeUid,
  val displayName: String?,
  val description: String?,
  val maxLengthOnIngress: Long?,
  val defaultValue: String?,
  val dataType: String?,
  val enumValues: String?,
  val createdAt: AbsoluteDateTime?,
  val createdBy: String?,
  val updatedAt: AbsoluteDateTime?,
  val updatedBy: String?,
  val deletedAt: AbsoluteDateTime?,
  val deletedBy: String?,
  val version: Long?,
  val name: String?,
  val isRequired: Boolean?,
  val valuesJson: String?,
  val sortOrder: Long?
)
