/*
 * Turns one row of a query cursor into a result of the caller's choosing. It decodes the row's
 * three text columns through the query object's adapters and hands them to a mapping function.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

private class UidsByTypeAndStatuesCreatedAfterDateCursorMapper<T : Any>(
  private val mapper: (
    uid: BinaryUid,
    type: BinaryType,
    status: BinaryDownloadStatus
  ) -> T,
  private val `queries`: BinaryDataQueries
) : Function1<SqlCursor, T> {
  /**
   * Columns are read by position 0, 1, 2 as uid, type and status, so the select list must keep
   * that order. A null in any column throws at its !! operator.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    queries.BinaryDataAdapter.uidAdapter.decode(cursor.getString(0)!!),
    queries.BinaryDataAdapter.typeAdapter.decode(cursor.getString(1)!!),
    queries.BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(2)!!)
  )
}
