package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Json version of the asset system domain model.
 */
@Serializable
data class AssetSystemJson(
  @Serializable(with = ISO8601DateTimeSerializer::class)
  val createdAt: AbsoluteDateTime = AbsoluteDateTime.now(),
  val createdBy: String = "",

  @Serializable(with = ISO8601DateTimeSerializer::class)
  val updatedAt: AbsoluteDateTime = AbsoluteDateTime.now(),
  val updatedBy: String = "",

  @Serializable(with = ISO8601DateTimeSerializer::class)
  val deletedAt: AbsoluteDateTime? = null,
  val deletedBy: String? = null,

  @SerialName("id")
  val uid: AssetSystemUid,
  val isActive: Boolean,
  val version: Int = 1,
  val name: String,
  val description: String? = null,
  val categoryId: AssetSystemCategoryUid? = null,
  val statusId: AssetStatusUid? = null
)
