/*
 * Holds one custom attribute definition of an asset as a kotlinx-serializable record in which only
 * uid is required and every other field defaults to null.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetCustomAttributeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class GGAssetCustomAttributeModel(
  val uid: AssetCustomAttributeUid,
  val displayName: String? = null,
  val description: String? = null,
  val maxLengthOnIngress: Long? = null,
  val defaultValue: String? = null,
  val dataType: String? = null,
  val enumValues: String? = null,

  @Transient
  val createdAt: AbsoluteDateTime? = null,
  val createdBy: String? = null,
  @Transient
  val updatedAt: AbsoluteDateTime? = null,
  val updatedBy: String? = null,
  @Transient
  val deletedAt: AbsoluteDateTime? = null,
  val deletedBy: String? = null,
  val version: Long? = null,
  val name: String? = null,
  val isRequired: Boolean? = null,
  val values: List<CustomAttributeValue>? = null,
  val sortOrder: Long? = null
)
