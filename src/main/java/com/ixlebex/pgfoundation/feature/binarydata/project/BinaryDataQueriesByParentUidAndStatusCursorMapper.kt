/*
 * Converts one row of the byParentUidAndStatus query into whatever value the caller's mapper
 * lambda builds. invoke reads seventeen columns by fixed index and decodes custom-typed columns
 * through the adapters held by BinaryDataQueries. It then passes all values to the mapper in
 * column order and returns the mapper's result unchanged. The cursor must already sit on a row
 * when invoke runs.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlCursor

/** Decodes one byParentUidAndStatus row from the cursor and hands its columns to [mapper]. */
internal class BinaryDataQueriesByParentUidAndStatusCursorMapper(
  private val mapper: (com.ixlebex.pgfoundation.BinaryUid, kotlin.String?, com.ixlebex.pgfoundation.domain.network.RequestHeaders.Headers?, kotlin.String, kotlin.String, kotlin.Long, com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType, com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote, com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority, com.ixlebex.pgfoundation.BinaryUid?, kotlin.Boolean, kotlin.Boolean, kotlin.Long?, com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?, com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus, com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority, kotlin.Boolean) -> Any,
  private val queries: BinaryDataQueries,
) : Function1<SqlCursor, Any> {
  /**
   * Each index must match the query's select list. A column read with !! throws
   * NullPointerException if it holds NULL. Columns 1, 2, 9, 12 and 13 pass null through, and a
   * null there never reaches its adapter. Columns 14 and 15 decode through BinaryDataStateAdapter
   * and all earlier custom columns through BinaryDataAdapter.
   */
  override fun invoke(cursor: SqlCursor): Any = mapper(
    queries.BinaryDataAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1),
    cursor.getString(2)?.let { queries.BinaryDataAdapter.headersAdapter.decode(it) },
    cursor.getString(3)!!,
    cursor.getString(4)!!,
    cursor.getLong(5)!!,
    queries.BinaryDataAdapter.typeAdapter.decode(cursor.getString(6)!!),
    queries.BinaryDataAdapter.remoteHostAdapter.decode(cursor.getString(7)!!),
    queries.BinaryDataAdapter.initialPriorityAdapter.decode(cursor.getLong(8)!!),
    cursor.getString(9)?.let { queries.BinaryDataAdapter.parentUidAdapter.decode(it) },
    cursor.getBoolean(10)!!,
    cursor.getBoolean(11)!!,
    cursor.getLong(12),
    cursor.getString(13)?.let { queries.BinaryDataAdapter.userCreatedAtAdapter.decode(it) },
    queries.BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(14)!!),
    queries.BinaryDataStateAdapter.priorityAdapter.decode(cursor.getLong(15)!!),
    cursor.getBoolean(16)!!
  )
}
