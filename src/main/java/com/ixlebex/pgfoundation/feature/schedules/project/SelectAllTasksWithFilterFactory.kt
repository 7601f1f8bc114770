package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskPriority
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskSubType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.Lambda

/**
 * An arity of 27 together with FunctionN lets this object serve as the mapper for
 * SelectAllTasksWithFilterCursorMapper.
 */
private object SelectAllTasksWithFilterFactory : Lambda<SelectAllTasksWithFilter>(27),
    FunctionN<SelectAllTasksWithFilter> {
  /**
   * Parameter order mirrors the cursor mapper's column order. Swapping two String? parameters
   * would still compile, but values would land in the wrong fields.
   */
  fun invoke(
      uid: ScheduleWorkplanTaskUid,
      planId: ScheduleWorkplanPlanUid,
      column2: String?,
      column3: Long,
      column4: String?,
      parentTaskId: ScheduleWorkplanTaskUid?,
      column6: String?,
      name: String,
      column8: String?,
      type: DbEnum<ScheduleWorkplanTaskType>,
      subType: DbEnum<ScheduleWorkplanTaskSubType>,
      status: DbEnum<ScheduleWorkplanTaskStatus>,
      priority: DbEnum<ScheduleWorkplanTaskPriority>?,
      column13: Double?,
      plannedStart: RelativeDate?,
      calculatedFinishDate: RelativeDate?,
      column16: Long?,
      locationId: GGLocationUid?,
      wbsId: ScheduleWorkplanWbsUid?,
      column19: String?,
      column20: String?,
      column21: String?,
      column22: String?,
      crewSize: Int?,
      updatedAt: AbsoluteDateTime?,
      column25: String?,
      column26: Boolean
  ) = SelectAllTasksWithFilter(
      uid, planId, column2, column3, column4, parentTaskId, column6, name, column8, type, subType, status,
      priority, column13, plannedStart, calculatedFinishDate, column16, locationId, wbsId, column19, column20,
      column21, column22, crewSize, updatedAt, column25, column26)

  /**
   * Generic arguments are erased, so the DbEnum casts cannot check the element type; a wrong enum
   * only fails when the value is used.
   */
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(vararg args: Any?): SelectAllTasksWithFilter {
    // The count is checked before any cast, so 26 arguments throw here instead of failing on a
    // missing index.
    if (args.size != 27) {
      throw IllegalArgumentException("Expected 27 arguments")
    }
    // Slot 3 is accepted as any Number, so an Int 5 becomes 5L. A wrong type, or null for a
    // non-null parameter, throws during the cast.
    return invoke(
        args[0] as ScheduleWorkplanTaskUid, args[1] as ScheduleWorkplanPlanUid, args[2] as String?,
        (args[3] as Number).toLong(), args[4] as String?, args[5] as ScheduleWorkplanTaskUid?, args[6] as String?,
        args[7] as String, args[8] as String?, args[9] as DbEnum<ScheduleWorkplanTaskType>,
        args[10] as DbEnum<ScheduleWorkplanTaskSubType>, args[11] as DbEnum<ScheduleWorkplanTaskStatus>,
        args[12] as DbEnum<ScheduleWorkplanTaskPriority>?, args[13] as Double?, args[14] as RelativeDate?,
        args[15] as RelativeDate?, args[16] as Long?, args[17] as GGLocationUid?,
        args[18] as ScheduleWorkplanWbsUid?, args[19] as String?, args[20] as String?, args[21] as String?,
        args[22] as String?, args[23] as Int?, args[24] as AbsoluteDateTime?, args[25] as String?,
        args[26] as Boolean)
  }
}
