/*
 * Binds a meeting status as parameter 0 and the meeting's uid, encoded by uidAdapter, as parameter
 * 1 of an update statement.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.MeetingUid

private class UpdateStatusBinder(
  private val status: String,
  private val queries: MeetingQueries,
  private val meetingUid: MeetingUid
):
  (SqlPreparedStatement) -> Unit {
  override operator fun invoke(statement: SqlPreparedStatement): Unit {
    // status is a non-nullable String, so this binder never binds NULL for it.
    statement.bindString(0, status)
    statement.bindString(1, queries.MeetingAdapter.uidAdapter.encode(meetingUid))
  }
}
