/*
 * Serializes task priority by name, while order gives a numeric rank for comparing priorities.
 */
package com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ScheduleWorkplanTaskPriority(val order: Int) {
    @SerialName("HIGH")
    HIGH(2),
    @SerialName("NORMAL")
    NORMAL(1),
    @SerialName("LOW")
    LOW(0)
}
