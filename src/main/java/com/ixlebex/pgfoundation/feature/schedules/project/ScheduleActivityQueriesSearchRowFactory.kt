/*
 * Builds a SelectAllActivitiesWithSearch from sixteen untyped values by casting each one, in a
 * fixed order, to its field type. Every parameter is Any?, and function parameters are
 * contravariant, so this object fits wherever a Function16 over the search row's typed columns is
 * expected.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

internal object ScheduleActivityQueriesSearchRowFactory : Function16<Any?, Any?, Any?, Any?, Any?,
    Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, SelectAllActivitiesWithSearch> {
  /**
   * A value of the wrong type throws ClassCastException. A null for uid, isComplete,
   * completionPercentage, uniqueId or type throws NullPointerException. completionPercentage
   * accepts any Number, so a Double 0.5 becomes 0.5f. The wbsPath cast checks only that the value
   * is a List.
   */
  override operator fun invoke(
    uid: Any?,
    scheduleId: Any?,
    start: Any?,
    finish: Any?,
    isComplete: Any?,
    completionPercentage: Any?,
    sequence: Any?,
    plannedStart: Any?,
    plannedFinish: Any?,
    actualStart: Any?,
    actualFinish: Any?,
    wbsPath: Any?,
    uniqueId: Any?,
    startDate: Any?,
    endDate: Any?,
    type: Any?,
  ): SelectAllActivitiesWithSearch = SelectAllActivitiesWithSearch(
      uid = uid as ScheduleActivityUid,
      scheduleId = scheduleId as String?,
      start = start as AbsoluteDateTime?,
      finish = finish as AbsoluteDateTime?,
      isComplete = isComplete as Boolean,
      completionPercentage = (completionPercentage as Number).toFloat(),
      sequence = sequence as Long?,
      plannedStart = plannedStart as AbsoluteDateTime?,
      plannedFinish = plannedFinish as AbsoluteDateTime?,
      actualStart = actualStart as AbsoluteDateTime?,
      actualFinish = actualFinish as AbsoluteDateTime?,
      wbsPath = wbsPath as List<String>?,
      uniqueId = uniqueId as String,
      startDate = startDate as AbsoluteDateTime?,
      endDate = endDate as AbsoluteDateTime?,
      type = type as DbEnum<ScheduleActivityModelType>
  )
}
