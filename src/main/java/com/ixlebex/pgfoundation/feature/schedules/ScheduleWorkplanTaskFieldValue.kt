/*
 * Models a task field value as one of two serializable variants tied to a plan, which
 * kotlinx.serialization encodes polymorphically with a discriminator set by each SerialName.
 */
package com.ixlebex.pgfoundation.feature.schedules

import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class ScheduleWorkplanTaskFieldValue {
    /**
     * Each variant overrides this, so every value carries its plan.
     */
    abstract val planUid: ScheduleWorkplanPlanUid

    @Serializable
    @SerialName("status")
    class Status(
        val status: ScheduleWorkplanTaskStatus,
        override val planUid: ScheduleWorkplanPlanUid,
    ) : ScheduleWorkplanTaskFieldValue()

    /**
     * Carries a status along with a completion percentage that may be null.
     */
    @Serializable
    @SerialName("progress")
    class TaskProgress(
        val status: ScheduleWorkplanTaskStatus,
        val completionPercentage: Float?,
        override val planUid: ScheduleWorkplanPlanUid
    ) : ScheduleWorkplanTaskFieldValue()
}
