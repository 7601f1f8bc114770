/*
 * Builds a SelectFinishDateCalculationData from the uid, planned start and Long that the cursor
 * mapper supplies, in that order. The last two values may be null.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

import kotlin.jvm.internal.Lambda

private object SelectFinishDateCalculationDataFactory : Lambda<SelectFinishDateCalculationData>(3),
    Function3<ScheduleWorkplanTaskUid, RelativeDate?, Long?, SelectFinishDateCalculationData> {
  override operator fun invoke(uid: ScheduleWorkplanTaskUid, plannedStart: RelativeDate?, column2: Long?) =
      SelectFinishDateCalculationData(uid, plannedStart, column2)
}
