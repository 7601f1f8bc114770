/*
 * Describes one schedule activity as it travels as JSON, through kotlinx.serialization. Most keys
 * match the property names, but uid is read and written as "id", startDate as "realStart" and
 * endDate as "realEnd". Every date-time field goes through ISO8601DateTimeSerializer, so those
 * values are ISO 8601 text on the wire. The type field is wrapped in WireEnum rather than using
 * ScheduleActivityModelType directly.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without a default, including the nullable parentId, wbsCode, name and fileActivityId,
 * must be present when decoding with a default Json configuration. When remainingDurationDays is
 * absent it decodes as 0f, while every other optional field decodes as null.
 */
@Serializable
data class ScheduleActivityJson(
    @SerialName("id")
    val uid: ScheduleActivityUid,
    val scheduleId: String,
    val sequentialId: Long?,
    val uniqueId: String,
    val parentId: String?,
    val isWbs: Boolean,
    val wbsCode: String?,
    val type: WireEnum<ScheduleActivityModelType>,
    val name: String?,
    val isCriticalPath: Boolean,
    val completionPercentage: Float,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val plannedStart: AbsoluteDateTime? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val plannedFinish: AbsoluteDateTime? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val actualStart: AbsoluteDateTime? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val actualFinish: AbsoluteDateTime? = null,
    val durationDays: Float? = null,
    val actualDurationDays: Float? = null,
    val remainingDurationDays: Float? = 0f,
    val freeSlackDays: Float? = null,
    val totalSlackDays: Float? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val start: AbsoluteDateTime? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val finish: AbsoluteDateTime? = null,
    val wbsPath: List<Int>? = null,
    val fileActivityId: String?,
    @SerialName("realStart")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val startDate: AbsoluteDateTime? = null,
    @SerialName("realEnd")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val endDate: AbsoluteDateTime? = null,
    val activityCodes: List<ScheduleActivityCodeUid>? = null
)
