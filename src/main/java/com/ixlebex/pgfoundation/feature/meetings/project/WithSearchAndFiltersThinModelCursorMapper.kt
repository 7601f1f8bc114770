/*
 * Turns one cursor row into a WithSearchAndFiltersThinModel by reading eight columns by position
 * and passing them, in column order, to an injected mapper.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

// Reads one reduced meeting row, decoding typed columns through the meeting adapters.
private class WithSearchAndFiltersThinModelCursorMapper(
  private val mapper: (MeetingUid, String, String, MeetingSeriesUid?, Long?, AbsoluteDateTime?, AbsoluteDateTime, String) -> WithSearchAndFiltersThinModel,
  private val queries: MeetingQueries,
) : (SqlCursor) -> Any {
  /**
   * Returns Any, so callers need a cast; a null in column 0, 1, 2, 6 or 7 throws
   * NullPointerException.
   */
  override fun invoke(cursor: SqlCursor): Any {
    // Columns 3 and 5 are decoded only when non-null; column 4 is passed as read and may be null.
    return mapper(
      queries.MeetingAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)?.let { queries.MeetingAdapter.seriesIdAdapter.decode(it) },
      cursor.getLong(4),
      cursor.getString(5)?.let { queries.MeetingAdapter.startsAtAdapter.decode(it) },
      queries.MeetingAdapter.createdAtAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)!!
    )
  }
}
