/*
 * Describes a sheet collection as kotlinx.serialization reads and writes it, mapping the "id" key
 * to uid and "natSortName" to naturalSortName, with both timestamps passing through the ISO 8601
 * serializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.sheets

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The creator, updater and natural sort fields have defaults, so input may omit them; any other
 * missing key makes decoding fail.
 */
@Serializable
data class SheetCollectionJson(
  @SerialName("id") val uid: String,
  val name: String,
  val type: WireEnum<SheetCollectionType>,
  @Serializable(with = ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime,
  val createdBy: String? = null,
  val createdByName: String? = null,
  @Serializable(with = ISO8601DateTimeSerializer::class) val updatedAt: AbsoluteDateTime,
  val updatedBy: String? = null,
  val updatedByName: String? = null,
  @SerialName("natSortName") val naturalSortName: String = ""
)
