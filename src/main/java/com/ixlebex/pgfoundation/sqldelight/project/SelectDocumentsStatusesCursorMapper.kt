/*
 * Maps one row of owner uid, revision and status to T, decoding column 2 through
 * queries.BinaryDataStateAdapter.statusAdapter; a NULL in any column throws at !!.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

internal class SelectDocumentsStatusesCursorMapper<T : Any>(
  private val mapper: (String, Long, BinaryDownloadStatus) -> T,
  private val queries: DocumentCompositeQueries
) : (SqlCursor) -> T {
  public override fun invoke(cursor: SqlCursor): T = mapper(
    cursor.getString(0)!!,
    cursor.getLong(1)!!,
    queries.BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(2)!!)
  )
}
