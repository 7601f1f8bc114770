/*
 * Maps a version set to and from JSON with kotlinx.serialization, writing its three timestamps as
 * ISO 8601 text and keeping the creator, updater and collection fields optional.
 */
package com.ixlebex.pgfoundation.wire_internal.models.sheets

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys "id" and "collectionId" fill uid and sheetCollectionUid. Nullable fields default
 * to null, so input may omit them, but a missing uid, name or timestamp makes decoding fail.
 */
@Serializable
data class VersionSetJson(
  @SerialName("id") val uid: String,
  val name: String,

  @Serializable(with = ISO8601DateTimeSerializer::class)
  val issuanceDate: AbsoluteDateTime,

  @Serializable(with = ISO8601DateTimeSerializer::class)
  val createdAt: AbsoluteDateTime,

  val createdBy: String? = null,
  val createdByName: String? = null,

  @Serializable(with = ISO8601DateTimeSerializer::class)
  val updatedAt: AbsoluteDateTime,

  val updatedBy: String? = null,
  val updatedByName: String? = null,

  @SerialName("collectionId")
  val sheetCollectionUid: SheetCollectionUid? = null
)
