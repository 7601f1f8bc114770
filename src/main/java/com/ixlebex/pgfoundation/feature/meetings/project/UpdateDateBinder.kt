/*
 * Binds a new start time, a duration and the target meeting's id to a prepared update statement,
 * encoding the typed values through queries.MeetingAdapter.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

private class UpdateDateBinder(
  private val startsAt: AbsoluteDateTime?,
  private val duration: Long?,
  private val queries: MeetingQueries,
  private val meetingUid: MeetingUid
):
  (SqlPreparedStatement) -> Unit {
  override operator fun invoke(statement: SqlPreparedStatement): Unit {
    // A null startsAt skips the adapter and binds SQL NULL, and a null duration on the next line
    // does the same.
    statement.bindString(0, startsAt?.let { queries.MeetingAdapter.startsAtAdapter.encode(it) })
    statement.bindLong(1, duration)
    statement.bindString(2, queries.MeetingAdapter.uidAdapter.encode(meetingUid))
  }
}
