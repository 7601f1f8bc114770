package com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums

import kotlinx.serialization.Serializable

/**
 * No SerialName here, so these are encoded by their constant names, and renaming one changes the
 * wire value.
 */
@Serializable
enum class ScheduleWorkplanTaskType {
    /**
     * A task is a unit of work that needs to be done.
     */
    TASK,

    /**
     * A milestone is a key event in the project timeline.
     */
    MILESTONE
}
