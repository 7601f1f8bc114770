/*
 * Builds a ScheduleActivity from the 27 decoded values a cursor mapper passes in, casting each
 * positional argument to the type of the matching constructor parameter.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import kotlin.jvm.functions.FunctionN

// Default mapper for withScheduleUid: builds a ScheduleActivity from the 27 decoded columns.
internal object WithScheduleUidRowConstructor : FunctionN<ScheduleActivity> {
  /**
   * Must agree with the size check and the argument list below.
   */
  override val arity: Int
    get() = 27

  override fun invoke(vararg args: Any?): ScheduleActivity {
    // A wrong count fails here with a clear message rather than partway through the casts.
    if (args.size != 27) throw IllegalArgumentException("Expected 27 arguments")
    // A value of another type, or a null at a non-null position such as 0, 1, 5 or 10, makes its
    // cast throw. The DbEnum and List casts check only the outer class because generic arguments
    // are erased on the JVM, so a wrong element type surfaces later.
    return ScheduleActivity(
      args.get(0) as ScheduleActivityUid,
      args.get(1) as String,
      args.get(2) as Long?,
      args.get(3) as String,
      args.get(4) as String?,
      args.get(5) as Boolean,
      args.get(6) as String?,
      args.get(7) as DbEnum<ScheduleActivityModelType>,
      args.get(8) as String?,
      args.get(9) as Boolean,
      args.get(10) as Float,
      args.get(11) as AbsoluteDateTime?,
      args.get(12) as AbsoluteDateTime?,
      args.get(13) as AbsoluteDateTime?,
      args.get(14) as AbsoluteDateTime?,
      args.get(15) as Float?,
      args.get(16) as Float?,
      args.get(17) as Float?,
      args.get(18) as Float?,
      args.get(19) as Float?,
      args.get(20) as AbsoluteDateTime?,
      args.get(21) as AbsoluteDateTime?,
      args.get(22) as List<String>?,
      args.get(23) as String?,
      args.get(24) as AbsoluteDateTime?,
      args.get(25) as AbsoluteDateTime?,
      args.get(26) as List<ScheduleActivityCodeUid>?
    )
  }
}
