/*
 * Binds a meeting location as parameter 0 and the meeting's uid, encoded by uidAdapter, as
 * parameter 1 of an update statement.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.MeetingUid

private class UpdateLocationBinder(
  private val location: String?,
  private val queries: MeetingQueries,
  private val meetingUid: MeetingUid
):
  (SqlPreparedStatement) -> Unit {
  override operator fun invoke(statement: SqlPreparedStatement): Unit {
    // A null location is bound as SQL NULL.
    statement.bindString(0, location)
    statement.bindString(1, queries.MeetingAdapter.uidAdapter.encode(meetingUid))
  }
}
