/*
 * Describes a schedule activity code as a kotlinx.serialization JSON record that ties an activity
 * to a schedule, with an optional name, an optional list of values and an optional ISO 8601
 * deletion time.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys "id" and "values" map to uid and valuesList; deleted_at may be missing because it
 * defaults to null, while name and values are nullable but have no default.
 */
@Serializable
data class ScheduleActivityCodeJson(
    @SerialName("id") val uid: ScheduleActivityCodeUid,
    val activityId: String,
    val scheduleId: String,
    val name: String?,
    @SerialName("values") val valuesList: List<String>?,
    @Serializable(ISO8601DateTimeSerializer::class)
    val deleted_at: AbsoluteDateTime? = null,
)
