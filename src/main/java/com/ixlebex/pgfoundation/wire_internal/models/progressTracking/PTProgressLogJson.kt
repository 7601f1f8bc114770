/*
 * Models one progress-log entry as exchanged in JSON, mapping its properties to snake_case keys
 * and reading and writing its three timestamps as ISO 8601 text through a shared serializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.progressTracking

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.PTProgressLogUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only userModifiedDate may be missing from input, and it then decodes as null; every other key is
 * required. Under the default Json settings, a null userModifiedDate is also left out when
 * encoding. The uid and value keys keep their property names.
 */
@Serializable
data class PTProgressLogJson(
  val uid: PTProgressLogUid,
  @SerialName("pt_activity_uid") val activityUid: PTActivityUid,
  @SerialName("pt_object_uid") val objectUid: PTObjectUid,
  @SerialName("pt_activity_type_uid") val activityTypeUid: PTActivityTypeUid,
  val value: Float,
  @SerialName("created_by") val createdBy: UserUid,
  @SerialName("user_created_at")
  @Serializable(with = ISO8601DateTimeSerializer::class) val userCreatedAt: AbsoluteDateTime,
  @SerialName("created_at")
  @Serializable(with = ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime,
  @SerialName("user_modified_date")
  @Serializable(with = ISO8601DateTimeSerializer::class) val userModifiedDate: AbsoluteDateTime? = null,
  @SerialName("oxygen_created_by") val createdByOxygenUid: OxygenUid,
)
