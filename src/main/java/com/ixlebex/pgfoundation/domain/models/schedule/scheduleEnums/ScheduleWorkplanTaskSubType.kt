/*
 * Lists the categories of workplan task, serialized by kotlinx.serialization under names equal to
 * the constants, so decoding needs an exact uppercase match.
 */
package com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ScheduleWorkplanTaskSubType {
    @SerialName("WORK")
    WORK,
    @SerialName("DELIVERY")
    DELIVERY,
    @SerialName("INSPECTION")
    INSPECTION,
    @SerialName("ROADBLOCK")
    ROADBLOCK,
    @SerialName("SAFETY")
    SAFETY,
    @SerialName("DOWNTIME")
    DOWNTIME;
}
