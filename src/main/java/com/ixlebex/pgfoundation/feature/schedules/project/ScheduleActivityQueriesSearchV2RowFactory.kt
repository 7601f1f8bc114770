/*
 * Casts sixteen untyped values, given in the V2 search column order, into a
 * SelectAllActivitiesWithSearchV2. Its Any? parameters let it stand in for the typed Function16
 * that the V2 search mapper accepts.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

internal object ScheduleActivityQueriesSearchV2RowFactory : Function16<Any?, Any?, Any?, Any?, Any?,
    Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, SelectAllActivitiesWithSearchV2> {
  /**
   * A null for uid, isComplete, completionPercentage, uniqueId or type throws
   * NullPointerException, and any value of the wrong type throws ClassCastException.
   * completionPercentage goes through Number.toFloat, so a Double 0.25 becomes 0.25f. The twelfth
   * argument is stored as parsedWbsSolr, and only its List type is checked at runtime.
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
    parsedWbsSolr: Any?,
    uniqueId: Any?,
    startDate: Any?,
    endDate: Any?,
    type: Any?,
  ): SelectAllActivitiesWithSearchV2 = SelectAllActivitiesWithSearchV2(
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
      parsedWbsSolr = parsedWbsSolr as List<String>?,
      uniqueId = uniqueId as String,
      startDate = startDate as AbsoluteDateTime?,
      endDate = endDate as AbsoluteDateTime?,
      type = type as DbEnum<ScheduleActivityModelType>
  )
}
