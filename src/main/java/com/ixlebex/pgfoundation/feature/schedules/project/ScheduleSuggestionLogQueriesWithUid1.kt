/*
 * Turns one result row of 39 columns into a value: it reads each column by position, decodes the
 * typed columns through the adapters held by the queries object, and passes all 39 values in
 * column order to a variadic mapper supplied by the caller. Columns 0 to 31 use the
 * ScheduleSuggestionLogAdapter group, and columns 32 to 38 use the
 * ScheduleSuggestionLogStatusAdapter group. The class holds no state beyond its two constructor
 * values, so one instance can be invoked once per row. ScheduleSuggestionLogQueriesWithUid2 takes
 * exactly 39 arguments in this same order and with these types, so the two must change together.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/**
 * Column positions are fixed, so the SELECT feeding this cursor must list its 39 columns in the
 * order read below. Adding or moving a column means updating both the reads here and the mapper's
 * argument positions.
 */
internal class ScheduleSuggestionLogQueriesWithUid1(
  private val mapper: FunctionN<Any?>,
  private val queries: ScheduleSuggestionLogQueries,
) : (`SqlCursor`) -> Any? {
  /**
   * Columns 0 to 4, 6, 32 and 33 are asserted non-null with !!, so a NULL in any of them throws a
   * NullPointerException instead of reaching the mapper. Nullable columns go through let, so a
   * NULL skips its adapter and passes null on. For example, a NULL in column 12 gives null for the
   * created-at argument, while stored text there is decoded and cast to AbsoluteDateTime. Double
   * columns 26 to 31 are decoded to Float, and an adapter that returns another type fails its cast
   * with a ClassCastException. The Booleans at 7 to 9 and the Long at 17 pass through undecoded.
   */
  override fun invoke(cursor: `SqlCursor`): Any? = mapper(
      queries.ScheduleSuggestionLogAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6)!!,
      cursor.getBoolean(7),
      cursor.getBoolean(8),
      cursor.getBoolean(9),
      cursor.getString(10),
      cursor.getString(11)?.let { dbValue ->
          queries.ScheduleSuggestionLogAdapter.scheduleDataDateAdapter.decode(dbValue) as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
        },
      cursor.getString(12)?.let { dbValue ->
          queries.ScheduleSuggestionLogAdapter.createdAtAdapter.decode(dbValue) as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
        },
      cursor.getString(13),
      cursor.getString(14)?.let { dbValue ->
          queries.ScheduleSuggestionLogAdapter.updatedAtAdapter.decode(dbValue) as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
        },
      cursor.getString(15),
      cursor.getString(16)?.let { dbValue ->
          queries.ScheduleSuggestionLogAdapter.activityWbsPathAdapter.decode(dbValue) as List<kotlin.String>
        },
      cursor.getLong(17),
      cursor.getString(18)?.let { dbValue ->
          queries.ScheduleSuggestionLogAdapter.startDateBeforeAdapter.decode(dbValue) as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
        },
      cursor.getString(19)?.let { dbValue ->
          queries.ScheduleSuggestionLogAdapter.startDateAfterAdapter.decode(dbValue) as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
        },
      cursor.getString(20)?.let { dbValue ->
          queries.ScheduleSuggestionLogAdapter.endDateBeforeAdapter.decode(dbValue) as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
        },
      cursor.getString(21)?.let { dbValue ->
          queries.ScheduleSuggestionLogAdapter.endDateAfterAdapter.decode(dbValue) as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
        },
      cursor.getString(22)?.let { dbValue ->
          queries.ScheduleSuggestionLogAdapter.actualStartDateBeforeAdapter.decode(dbValue) as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
        },
      cursor.getString(23)?.let { dbValue ->
          queries.ScheduleSuggestionLogAdapter.actualStartDateAfterAdapter.decode(dbValue) as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
        },
      cursor.getString(24)?.let { dbValue ->
          queries.ScheduleSuggestionLogAdapter.actualEndDateBeforeAdapter.decode(dbValue) as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
        },
      cursor.getString(25)?.let { dbValue ->
          queries.ScheduleSuggestionLogAdapter.actualEndDateAfterAdapter.decode(dbValue) as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
        },
      cursor.getDouble(26)?.let { dbValue ->
          queries.ScheduleSuggestionLogAdapter.completionPercentageBeforeAdapter.decode(dbValue) as kotlin.Float
        },
      cursor.getDouble(27)?.let { dbValue ->
          queries.ScheduleSuggestionLogAdapter.completionPercentageAfterAdapter.decode(dbValue) as kotlin.Float
        },
      cursor.getDouble(28)?.let { dbValue ->
          queries.ScheduleSuggestionLogAdapter.durationBeforeAdapter.decode(dbValue) as kotlin.Float
        },
      cursor.getDouble(29)?.let { dbValue ->
          queries.ScheduleSuggestionLogAdapter.durationAfterAdapter.decode(dbValue) as kotlin.Float
        },
      cursor.getDouble(30)?.let { dbValue ->
          queries.ScheduleSuggestionLogAdapter.remainingDurationBeforeAdapter.decode(dbValue) as kotlin.Float
        },
      cursor.getDouble(31)?.let { dbValue ->
          queries.ScheduleSuggestionLogAdapter.remainingDurationAfterAdapter.decode(dbValue) as kotlin.Float
        },
      queries.ScheduleSuggestionLogStatusAdapter.statusUidAdapter.decode(cursor.getString(32)!!),
      queries.ScheduleSuggestionLogStatusAdapter.statusTypeAdapter.decode(cursor.getString(33)!!),
      cursor.getString(34),
      cursor.getString(35)?.let { dbValue ->
          queries.ScheduleSuggestionLogStatusAdapter.statusCreatedAtAdapter.decode(dbValue) as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
        },
      cursor.getString(36),
      cursor.getString(37)?.let { dbValue ->
          queries.ScheduleSuggestionLogStatusAdapter.statusUpdatedAtAdapter.decode(dbValue) as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
        },
      cursor.getString(38),
    )
}
