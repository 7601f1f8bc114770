/*
 * Groups a workplan task log entry with its assigned user, if any, and an optional company colour
 * position.
 */
package com.ixlebex.android.domain.schedule

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskModel

data class ScheduleWorkplanTaskReferenceModel(
    val taskModel: ScheduleWorkplanTaskModel.ScheduleWorkplanTaskLogModel,
    val assignedToUser: UserModel.Build.User?,
    val companyColorPosition: Int?
)
