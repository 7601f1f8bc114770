/*
 * Turns one row of a meeting query result into a caller-chosen value T by reading eighteen columns
 * from a SqlDelight cursor in fixed positional order and passing them to the mapper function.
 * Columns stored as strings become typed ids, timestamps and the permitted-actions list through
 * the adapters on queries.MeetingAdapter, so a MeetingQueries instance is needed only for
 * decoding.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.meeting.MeetingPermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

private class SelectAllCursorMapper<out T : Any>(
  private val mapper: (
    id: MeetingUid,
    projectId: ProjectUid,
    seriesId: MeetingSeriesUid?,
    sequence: Long?,
    title: String,
    description: String?,
    location: String?,
    summary: String?,
    status: String,
    startsAt: AbsoluteDateTime?,
    duration: Long?,
    isArchived: Boolean?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    extra1: String?,
    extra2: String?,
    permittedActions: List<DbEnum<MeetingPermittedActions>>,
  ) -> T,
  private val queries: MeetingQueries
):
  (SqlCursor) -> T {
  /**
   * Indexes 0 to 17 must match the query's column order. Columns read with !! (0, 1, 4, 8, 12, 13,
   * 17) throw a NullPointerException if the row holds NULL. Nullable string columns skip their
   * adapter and pass null through.
   */
  override operator fun invoke(cursor: SqlCursor): T = mapper(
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
