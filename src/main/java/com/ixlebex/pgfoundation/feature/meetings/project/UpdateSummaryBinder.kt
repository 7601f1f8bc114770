/*
 * Binds a meeting summary as parameter 0 and the meeting's uid, encoded by uidAdapter, as
 * parameter 1 of an update statement.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.MeetingUid

private class UpdateSummaryBinder(
  private val summary: String?,
  private val queries: MeetingQueries,
  private val meetingUid: MeetingUid
):
  (SqlPreparedStatement) -> Unit {
  override operator fun invoke(statement: SqlPreparedStatement): Unit {
    // A null summary is bound as SQL NULL.
    statement.bindString(0, summary)
    statement.bindString(1, queries.MeetingAdapter.uidAdapter.encode(meetingUid))
  }
}
