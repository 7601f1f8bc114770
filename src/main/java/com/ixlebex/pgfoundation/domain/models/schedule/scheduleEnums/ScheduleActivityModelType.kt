/*
 * Defines the two kinds of schedule activity model, read and written by kotlinx.serialization
 * under their own constant names.
 */
package com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ScheduleActivityModelType {
    @SerialName("ACTIVITY")
    ACTIVITY,
    @SerialName("MILESTONE")
    MILESTONE;
}
