/*
 * Carries one result row as an immutable value: custom attribute fields from identity and data
 * type through audit timestamps and version, plus a name, required flag, values JSON and sort
 * order.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCustomAttributeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Every property except uid is nullable, so callers must handle absent values; data-class equality
 * compares all eighteen properties, including the audit and deletion fields.
 */
data class GgAllCustomAttributesStartingWithCategory(
  val uid: AssetCustomAttributeUid,
  val displayName: kotlin.String?,
  val description: kotlin.String?,
  val maxLengthOnIngress: kotlin.Long?,
  val defaultValue: kotlin.String?,
  val dataType: kotlin.String?,
  val enumValues: kotlin.String?,
  val createdAt: AbsoluteDateTime?,
  val createdBy: kotlin.String?,
  val updatedAt: AbsoluteDateTime?,
  val updatedBy: kotlin.String?,
  val deletedAt: AbsoluteDateTime?,
  val deletedBy: kotlin.String?,
  val version: kotlin.Long?,
  val name: kotlin.String?,
  val isRequired: kotlin.Boolean?,
  val valuesJson: kotlin.String?,
  val sortOrder: kotlin.Long?,
)
