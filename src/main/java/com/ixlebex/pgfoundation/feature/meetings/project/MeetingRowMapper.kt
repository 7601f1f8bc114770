/*
 * Turns one SQLDelight cursor row into a Meeting. Columns are read by index, and those stored in
 * an encoded form are decoded through the adapters on queries.MeetingAdapter. The resulting values
 * then go positionally to the injected mapper, whose signature matches MeetingFactory.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.meeting.MeetingPermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Null handling differs by column. Indexes 0, 1, 4, 8, 12, 13 and 17 use !!, so a NULL there
 * throws NullPointerException. Indexes 2, 9 and 14 go through ?.let, so a NULL gives null without
 * calling the adapter; for example, NULL in column 9 yields startsAt = null. Indexes 3, 10 and 11
 * pass along whatever getLong or getBoolean returns, including null.
 */
internal class MeetingRowMapper(
  private val mapper: (
    MeetingUid,
    ProjectUid,
    MeetingSeriesUid?,
    Long?,
    String,
    String?,
    String?,
    String?,
    String,
    AbsoluteDateTime?,
    Long?,
    Boolean?,
    AbsoluteDateTime,
    String,
    AbsoluteDateTime?,
    String?,
    String?,
    List<DbEnum<MeetingPermittedActions>>,
  ) -> Meeting,
  val queries: MeetingQueries,
) : (SqlCursor) -> Meeting {
  // Reads the 18 meeting columns in order, decoding adapted columns before handing them to the mapper.
  override fun invoke(cursor: SqlCursor): Meeting =
    mapper(
      queries.MeetingAdapter.uidAdapter.decode(cursor.getString(0)!!),
      queries.MeetingAdapter.projectIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { row ->
        queries.MeetingAdapter.seriesIdAdapter.decode(
          row,
        )
      },
      cursor.getLong(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)!!,
      cursor.getString(9)?.let { row ->
        queries.MeetingAdapter.startsAtAdapter.decode(
          row,
        )
      },
      cursor.getLong(10),
      cursor.getBoolean(11),
      queries.MeetingAdapter.createdAtAdapter.decode(cursor.getString(12)!!),
      cursor.getString(13)!!,
      cursor.getString(14)?.let { row ->
        queries.MeetingAdapter.updatedAtAdapter.decode(
          row,
        )
      },
      cursor.getString(15),
      cursor.getString(16),
      queries.MeetingAdapter.permittedActionsAdapter.decode(cursor.getString(17)!!),
    )
}
