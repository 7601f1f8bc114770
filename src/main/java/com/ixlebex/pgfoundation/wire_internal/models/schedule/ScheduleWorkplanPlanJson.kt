package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanGroupMemberRole
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanPlanPermittedActions
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/***
 * Internal, serializable wire model for workplan plan.
 * */

@Serializable
data class ScheduleWorkplanPlanJson(
    @SerialName(value = "id")
    val uid: ScheduleWorkplanPlanUid,
    val projectId: ProjectUid,
    val scheduleId: ScheduleUid? = null,
    val name: String,
    val groupMembersRole: WireEnum<ScheduleWorkplanGroupMemberRole>,
    @Serializable(ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime = AbsoluteDateTime.now(),
    val createdBy: String = "",
    @Serializable(ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime? = null,
    val updatedBy: String = "",
    val permittedActions: List<WireEnum<ScheduleWorkplanPlanPermittedActions>> = emptyList(),
    val permittedAttributes: List<String> = emptyList(),
    val syncVersion: Long
)
