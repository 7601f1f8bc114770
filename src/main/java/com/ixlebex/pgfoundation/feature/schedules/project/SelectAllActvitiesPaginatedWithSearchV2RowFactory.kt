/*
 * Provides a function object whose parameter list matches the mapper accepted by
 * SelectAllActvitiesPaginatedWithSearchV2CursorMapper. It can be passed there to build
 * SelectAllActvitiesPaginatedWithSearchV2 values from the decoded columns.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Default row mapper that builds a [SelectAllActvitiesPaginatedWithSearchV2] from the decoded columns.
 */
internal object SelectAllActvitiesPaginatedWithSearchV2RowFactory : (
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
) -> SelectAllActvitiesPaginatedWithSearchV2 {
  /**
   * Hands each argument to the constructor in the same position, without validating or converting
   * anything, so nullable inputs stay nullable in the result. Because start, finish and the
   * planned, actual and date fields all share AbsoluteDateTime?, a reordering here would compile
   * cleanly yet mix up those values.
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
  ): SelectAllActvitiesPaginatedWithSearchV2 = SelectAllActvitiesPaginatedWithSearchV2(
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
