/*
 * Builds a WithUid from the 39 positional values a row mapper passes, matching the order and types
 * that ScheduleSuggestionLogQueriesWithUid1 produces.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleSuggestionStatusType
import com.ixlebex.pgfoundation.feature.schedules.project.scheduleSuggestionLog.WithUid

internal object ScheduleSuggestionLogQueriesWithUid2 : kotlin.jvm.functions.FunctionN<WithUid> {
  /**
   * Reports 39 to callers of FunctionN, the same count that invoke enforces.
   */
  override val arity: Int
    get() = 39

  override fun invoke(vararg args: kotlin.Any?): WithUid {
    // A wrong count fails fast with IllegalArgumentException, before any cast could index past the
    // array or put a value in the wrong place.
    require(args.size == 39) { "Expected 39 arguments" }
    // Each argument is cast by position to its constructor parameter type. Indexes 0 to 4, 6, 32
    // and 33 use non-null casts and throw on null, while the rest accept null. The List and DbEnum
    // casts check only the outer class, because generic element types are erased at run time.
    return WithUid(args[0] as com.ixlebex.pgfoundation.ScheduleSuggestionLogUid, args[1] as kotlin.String, args[2] as kotlin.String, args[3] as kotlin.String, args[4] as kotlin.String, args[5] as kotlin.String?, args[6] as kotlin.String, args[7] as kotlin.Boolean?, args[8] as kotlin.Boolean?, args[9] as kotlin.Boolean?, args[10] as kotlin.String?, args[11] as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?, args[12] as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?, args[13] as kotlin.String?, args[14] as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?, args[15] as kotlin.String?, args[16] as List<kotlin.String>?, args[17] as kotlin.Long?, args[18] as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?, args[19] as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?, args[20] as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?, args[21] as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?, args[22] as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?, args[23] as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?, args[24] as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?, args[25] as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?, args[26] as kotlin.Float?, args[27] as kotlin.Float?, args[28] as kotlin.Float?, args[29] as kotlin.Float?, args[30] as kotlin.Float?, args[31] as kotlin.Float?, args[32] as com.ixlebex.pgfoundation.ScheduleSuggestionStatusUid, args[33] as com.ixlebex.pgfoundation.domain.utility.DbEnum<ScheduleSuggestionStatusType>, args[34] as kotlin.String?, args[35] as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?, args[36] as kotlin.String?, args[37] as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?, args[38] as kotlin.String?)

  }
}
