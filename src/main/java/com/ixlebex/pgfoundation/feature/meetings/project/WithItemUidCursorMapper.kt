/*
 * Builds a Meeting from one cursor row by reading 18 columns by position, decoding the id,
 * timestamp and permitted-action columns through the MeetingQueries adapters, and passing the
 * values in column order to an injected mapper function.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.meeting.MeetingPermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

// Reads one meeting row column by column, decoding typed columns through the meeting adapters.
private class WithItemUidCursorMapper(
  private val mapper: (MeetingUid, ProjectUid, MeetingSeriesUid?, Long?, String, String?, String?, String?, String, AbsoluteDateTime?, Long?, Boolean?, AbsoluteDateTime, String, AbsoluteDateTime?, String?, String?, List<DbEnum<MeetingPermittedActions>>) -> Meeting,
  private val queries: MeetingQueries,
) : (SqlCursor) -> Any {
  /**
   * Returns Any, so callers must cast the result back to Meeting; a null in column 0, 1, 4, 8, 12,
   * 13 or 17 throws NullPointerException at its !!.
   */
  override fun invoke(cursor: SqlCursor): Any {
    // Argument i comes from column i, so the query's select order must match the mapper's
    // parameter order; for example, a null column 2 gives a null series id without calling
    // seriesIdAdapter.
    return mapper(
      queries.MeetingAdapter.uidAdapter.decode(cursor.getString(0)!!),
      queries.MeetingAdapter.projectIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { queries.MeetingAdapter.seriesIdAdapter.decode(it) },
      cursor.getLong(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)!!,
      cursor.getString(9)?.let { queries.MeetingAdapter.startsAtAdapter.decode(it) },
      cursor.getLong(10),
      cursor.getBoolean(11),
      queries.MeetingAdapter.createdAtAdapter.decode(cursor.getString(12)!!),
      cursor.getString(13)!!,
      cursor.getString(14)?.let { queries.MeetingAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(15),
      cursor.getString(16),
      queries.MeetingAdapter.permittedActionsAdapter.decode(cursor.getString(17)!!)
    )
  }
}
