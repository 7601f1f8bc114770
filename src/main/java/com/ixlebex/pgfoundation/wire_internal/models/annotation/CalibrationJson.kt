/*
 * Describes a calibration record in JSON form for kotlinx.serialization, writing snake_case keys
 * and, when decoding, also accepting the camelCase key listed in each @JsonNames.
 */
package com.ixlebex.pgfoundation.wire_internal.models.annotation

import com.ixlebex.av2foundation.measurements.Rational
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Properties without a default are required, so decoding fails with a missing-field error when
 * their key is absent; the deletion, distance and scale properties default to null. The three
 * timestamps are read and written through ISO8601DateTimeSerializer.
 */
@Serializable
data class CalibrationJson(
  @SerialName("uid")
  val uid: String,

  @Serializable(ISO8601DateTimeSerializer::class)
  @JsonNames("createdAt")
  @SerialName("created_at")
  val createdAt: AbsoluteDateTime,
  @JsonNames("createdBy")
  @SerialName("created_by")
  val createdBy: String,

  @Serializable(ISO8601DateTimeSerializer::class)
  @JsonNames("deletedAt")
  @SerialName("deleted_at")
  val deletedAt: AbsoluteDateTime? = null,
  @JsonNames("deletedBy")
  @SerialName("deleted_by")
  val deletedBy: String? = null,

  @JsonNames("displayUnits")
  @SerialName("display_units")
  val displayUnits: String,

  @SerialName("distance")
  val distance: String? = null,
  @JsonNames("distanceUnits")
  @SerialName("distance_units")
  val distanceUnits: String? = null,

  @SerialName("precision")
  val precision: Rational,

  @SerialName("published")
  val published: Boolean,

  @SerialName("scale")
  val scale: String? = null,
  @JsonNames("scaleUnits")
  @SerialName("scale_units")
  val scaleUnits: String? = null,

  @JsonNames("surfaceUid")
  @SerialName("surface_uid")
  val surfaceUid: String,

  @Serializable(ISO8601DateTimeSerializer::class)
  @JsonNames("updatedAt")
  @SerialName("updated_at")
  val updatedAt: AbsoluteDateTime,
  @JsonNames("updatedBy")
  @SerialName("updated_by")
  val updatedBy: String
)
