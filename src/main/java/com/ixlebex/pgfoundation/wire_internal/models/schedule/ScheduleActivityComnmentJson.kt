/*
 * Carries a schedule activity comment through kotlinx.serialization, storing the JSON "id" key as
 * uid and the createdAt timestamp in ISO 8601 form.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleActivityCommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only createdAt has a default, so only that key may be left out of the input; body and createdBy
 * can be null, but their keys must still be present.
 */
@Serializable
data class ScheduleActivityComnmentJson(
  @SerialName("id") val uid: ScheduleActivityCommentUid,
  val activityId: String,
  val scheduleId: String,
  val body: String?,
  val createdBy: String?,
  val createdAt : @Serializable(with = ISO8601DateTimeSerializer::class) AbsoluteDateTime? = null
)
