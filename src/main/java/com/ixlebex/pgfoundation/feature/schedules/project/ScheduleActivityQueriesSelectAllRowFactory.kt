/*
 * Builds a ScheduleActivity from the twenty-seven positional values the select-all mapper
 * collects, casting each slot to its field type. Kotlin's numbered function types stop at
 * Function22, so this object implements FunctionN with arity 27 and receives its values as a
 * vararg array.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import kotlin.jvm.functions.FunctionN

internal object ScheduleActivityQueriesSelectAllRowFactory : FunctionN<Any> {
  override val arity: Int
    get() = 27

  override operator fun invoke(vararg args: Any?): ScheduleActivity {
    // Any other count fails with IllegalArgumentException before a cast runs, so the arity and the
    // mapper's array size must change together.
    require(args.size == 27, { "Expected 27 arguments" })
    // Slot 10 accepts any Number and is narrowed with toFloat. Slots 15 to 19 are cast straight to
    // Float?, so the duration adapters must already yield Float or null.
    return ScheduleActivity(
    	uid = args[0] as ScheduleActivityUid,
    	scheduleId = args[1] as String,
    	sequence = args[2] as Long?,
    	uniqueId = args[3] as String,
    	title = args[4] as String?,
    	isHidden = args[5] as Boolean,
    	code = args[6] as String?,
    	type = args[7] as DbEnum<ScheduleActivityModelType>,
    	notes = args[8] as String?,
    	isComplete = args[9] as Boolean,
    	completionPercentage = (args[10] as Number).toFloat(),
    	plannedStart = args[11] as AbsoluteDateTime?,
    	plannedFinish = args[12] as AbsoluteDateTime?,
    	actualStart = args[13] as AbsoluteDateTime?,
    	actualFinish = args[14] as AbsoluteDateTime?,
    	durationDays = args[15] as Float?,
    	actualDurationDays = args[16] as Float?,
    	remainingDurationDays = args[17] as Float?,
    	freeSlackDays = args[18] as Float?,
    	totalSlackDays = args[19] as Float?,
    	start = args[20] as AbsoluteDateTime?,
    	finish = args[21] as AbsoluteDateTime?,
    	wbsPath = args[22] as List<String>?,
    	parentId = args[23] as String?,
    	startDate = args[24] as AbsoluteDateTime?,
    	endDate = args[25] as AbsoluteDateTime?,
    	activityCodes = args[26] as List<ScheduleActivityCodeUid>?
    )
  }
}
