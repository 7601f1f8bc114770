/*
 * Maps each update variant onto the matching field value, copying status and plan uid across
 * unchanged.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.feature.schedules.ScheduleWorkplanTaskFieldValue

/**
 * The when covers each sealed variant, so a new variant needs a branch here to compile.
 */
internal fun ScheduleWorkplanTaskUpdateModel.toScheduleWorkplanTaskFieldValue(): ScheduleWorkplanTaskFieldValue = when (this) {
  is ScheduleWorkplanTaskUpdateModel.Status -> ScheduleWorkplanTaskFieldValue.Status(
    status = status,
    planUid = planId
  )

  is ScheduleWorkplanTaskUpdateModel.TaskProgress -> ScheduleWorkplanTaskFieldValue.TaskProgress(
    status = status,
    completionPercentage = completionPercentage,
    planUid = planId
  )
}
