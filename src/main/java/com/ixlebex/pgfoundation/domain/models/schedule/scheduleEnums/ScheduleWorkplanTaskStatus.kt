/*
 * Lists the states a workplan task can be in, each serialized under its own constant name;
 * declaration order is not a progression.
 */
package com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ScheduleWorkplanTaskStatus {
    @SerialName("OPEN")
    OPEN,
    @SerialName("BACKLOG")
    BACKLOG,
    @SerialName("COMPLETE")
    COMPLETE,
    @SerialName("IN_PROGRESS")
    IN_PROGRESS,
    @SerialName("BLOCKED")
    BLOCKED,
    @SerialName("INCOMPLETE")
    INCOMPLETE,
    @SerialName("WORK_DONE")
    WORK_DONE;
}
