/*
 * Binds a title and a series id, encoded by seriesIdAdapter, to an update statement. Unlike the
 * other update binders here, it binds no meeting id.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.MeetingSeriesUid

private class UpdateSeriesTitleBinder(
  private val title: String,
  private val seriesUid: MeetingSeriesUid?,
  private val queries: MeetingQueries
):
  (SqlPreparedStatement) -> Unit {
  override operator fun invoke(statement: SqlPreparedStatement): Unit {
    statement.bindString(0, title)
    // A null seriesUid skips the adapter and binds SQL NULL.
    statement.bindString(1, seriesUid?.let { queries.MeetingAdapter.seriesIdAdapter.encode(it) })
  }
}
