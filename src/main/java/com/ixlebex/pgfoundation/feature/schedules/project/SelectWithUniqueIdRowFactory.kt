/*
 * Provides a function object with the same sixteen-parameter type as the mapper taken by
 * SelectWithUniqueIdCursorMapper. It can be passed to that mapper to build SelectWithUniqueId
 * values from the decoded columns.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Default row mapper that builds a [SelectWithUniqueId] from the decoded columns.
 */
internal object SelectWithUniqueIdRowFactory : (
  ScheduleActivityUid,
  String?,
  AbsoluteDateTime?,
  AbsoluteDateTime?,
  kotlin.Boolean,
  Float,
  kotlin.Long?,
  AbsoluteDateTime?,
  AbsoluteDateTime?,
  AbsoluteDateTime?,
  AbsoluteDateTime?,
  List<String>?,
  String,
  AbsoluteDateTime?,
  AbsoluteDateTime?,
  DbEnum<ScheduleActivityModelType>
) -> SelectWithUniqueId {
  /**
   * Copies each argument, unchanged and by position, into the SelectWithUniqueId constructor, so
   * nulls from the cursor stay null. Many adjacent parameters share AbsoluteDateTime?, so swapping
   * two of them here would compile but exchange values such as actualStart and actualFinish.
   */
  override fun invoke(
    uid: ScheduleActivityUid,
    name: String?,
    start: AbsoluteDateTime?,
    finish: AbsoluteDateTime?,
    actual: kotlin.Boolean,
    completionPercentage: Float,
    rowId: kotlin.Long?,
    plannedStart: AbsoluteDateTime?,
    plannedFinish: AbsoluteDateTime?,
    actualStart: AbsoluteDateTime?,
    actualFinish: AbsoluteDateTime?,
    wbsPath: List<String>?,
    uniqueId: String,
    startDate: AbsoluteDateTime?,
    endDate: AbsoluteDateTime?,
    type: DbEnum<ScheduleActivityModelType>
  ): SelectWithUniqueId = SelectWithUniqueId(
    uid,
    name,
    start,
    finish,
    actual,
    completionPercentage,
    rowId,
    plannedStart,
    plannedFinish,
    actualStart,
    actualFinish,
    wbsPath,
    uniqueId,
    startDate,
    endDate,
    type
  )
}
