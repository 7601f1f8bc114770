/*
 * Models a schedule workplan task as a kotlinx.serialization data class, so a task can be encoded
 * to and decoded from its wire form. Identifiers, enum values and dates are carried in project
 * wrapper types, and each date field names its own serializer for date-only or date-time text.
 * Only the task id, plan id, uniqueId, name, type, subType, status and syncVersion have no
 * default, so decoding input that lacks any of them fails; every other property may be absent.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskPriority
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskSubType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The uid property is read and written under the key "id". A missing createdAt is filled by
 * AbsoluteDateTime.now() when the instance is built, so a decoded record without it carries the
 * decoding time. createdBy and updatedBy fall back to an empty string rather than null.
 * plannedStart, actualStart and actualFinish use the date serializer, while committedAt,
 * createdAt, updatedAt and archivedAt use the date-time one. syncVersion is the only var, so it
 * can change on an existing instance without copy().
 */
@Serializable
data class ScheduleWorkplanTaskJson(

    @SerialName("id")
    val uid: ScheduleWorkplanTaskUid,
    val planId: ScheduleWorkplanPlanUid,
    val uniqueId: Long,
    val activityUniqueId: String? = null,
    val previousTaskId: ScheduleWorkplanTaskUid? = null,
    val parentTaskId: ScheduleWorkplanTaskUid? = null,
    val name: String,
    val description: String? = null,
    val type: WireEnum<ScheduleWorkplanTaskType>,
    val subType: WireEnum<ScheduleWorkplanTaskSubType>,
    val status: WireEnum<ScheduleWorkplanTaskStatus>,
    val priority: WireEnum<ScheduleWorkplanTaskPriority>? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val committedAt: AbsoluteDateTime? = null,
    val isCriticalPath: Boolean? = null,
    val completionPercentage: Double? = null,
    @Serializable(with = ISO8601DateSerializer::class)
    val plannedStart: RelativeDate? = null,
    @Serializable(with = ISO8601DateSerializer::class)
    val actualStart: RelativeDate? = null,
    @Serializable(with = ISO8601DateSerializer::class)
    val actualFinish: RelativeDate? = null,
    val plannedDuration: Long? = null,
    val actualDuration: Long? = null,
    val workdayOverrides: String? = null,
    val locationId: GGLocationUid? = null,
    val wbsId: ScheduleWorkplanWbsUid? = null,
    val wbsFallbackName: String? = null,
    val scheduleWbsId: String? = null,
    val scheduleWbsFallbackName: String? = null,
    val assignedTo: String? = null,
    val company: String? = null,
    val role: String? = null,
    val crewSize: Int? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime = AbsoluteDateTime.Companion.now(),
    val createdBy: String = "",
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime? = null,
    val updatedBy: String = "",
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val archivedAt: AbsoluteDateTime? = null,
    var syncVersion: Long
)
