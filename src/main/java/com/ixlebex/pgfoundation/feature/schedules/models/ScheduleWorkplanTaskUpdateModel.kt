/*
 * Describes a single change to one workplan task, identified by its uid, and each variant also
 * carries the plan uid and the status to set.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus

public sealed class ScheduleWorkplanTaskUpdateModel(
  public open val uid: ScheduleWorkplanTaskUid
) {
  public data class Status(
    override val uid: ScheduleWorkplanTaskUid,
    public val planId: ScheduleWorkplanPlanUid,
    public val status: ScheduleWorkplanTaskStatus
  ) : ScheduleWorkplanTaskUpdateModel(uid)

  /**
   * Unlike Status, this variant also carries a completion percentage, which may be null.
   */
  public data class TaskProgress(
    override val uid: ScheduleWorkplanTaskUid,
    public val planId: ScheduleWorkplanPlanUid,
    public val status: ScheduleWorkplanTaskStatus,
    public val completionPercentage: Float?
  ) : ScheduleWorkplanTaskUpdateModel(uid)
}
