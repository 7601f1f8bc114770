/*
 * Lists the seven days of the week, each written and read by kotlinx.serialization as its
 * lowercase English name, so MONDAY travels as "monday".
 */
package com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ScheduleWorkplanWeekDay{
    @SerialName("monday")
    MONDAY,
    @SerialName("tuesday")
    TUESDAY,
    @SerialName("wednesday")
    WEDNESDAY,
    @SerialName("thursday")
    THURSDAY,
    @SerialName("friday")
    FRIDAY,
    @SerialName("saturday")
    SATURDAY,
    @SerialName("sunday")
    SUNDAY
}
