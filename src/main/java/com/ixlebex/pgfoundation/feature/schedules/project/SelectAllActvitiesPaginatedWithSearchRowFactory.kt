/*
 * Provides a function object whose sixteen-parameter type matches the mapper parameter of
 * SelectAllActvitiesPaginatedWithSearchCursorMapper. It can therefore be handed to that mapper to
 * build SelectAllActvitiesPaginatedWithSearch rows from the decoded columns.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Default row mapper that builds a [SelectAllActvitiesPaginatedWithSearch] from the decoded columns.
 */
internal object SelectAllActvitiesPaginatedWithSearchRowFactory : (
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
) -> SelectAllActvitiesPaginatedWithSearch {
  /**
   * Forwards every argument unchanged and in the same position to the constructor, with no null
   * checks or conversions, so nulls from the cursor reach the result as they are. Several
   * neighbouring parameters share the type AbsoluteDateTime?. Reordering them here would still
   * compile but would silently swap values such as plannedStart and plannedFinish.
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
  ): SelectAllActvitiesPaginatedWithSearch = SelectAllActvitiesPaginatedWithSearch(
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
