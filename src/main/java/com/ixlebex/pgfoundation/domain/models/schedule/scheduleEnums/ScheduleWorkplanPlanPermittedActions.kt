/*
 * Lists the actions a workplan plan may permit, each mapped to a lowercase wire name.
 */
package com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ScheduleWorkplanPlanPermittedActions {
    @SerialName("read")
    READ,
    @SerialName("write")
    WRITE,
    @SerialName("delete")
    DELETE,
    @SerialName("permissions")
    PERMISSIONS,
    /**
     * Compound actions use snake_case on the wire, so DELETE_TASK travels as delete_task.
     */
    @SerialName("delete_task")
    DELETE_TASK,
    @SerialName("connect_tasks")
    CONNECT_TASKS,
    @SerialName("plan_assign_all")
    PLAN_ASSIGN_ALL,
}
