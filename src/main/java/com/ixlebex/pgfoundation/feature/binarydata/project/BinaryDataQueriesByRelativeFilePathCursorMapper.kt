/*
 * Maps one row of the byRelativeFilePath query to a value produced by the caller's mapper lambda.
 * Every column is read by its index, 0 through 16. Columns with domain types are decoded by the
 * adapters on the BinaryDataQueries instance given at construction. The decoded values go to the
 * mapper in column order, and whatever the mapper returns is the row result. invoke expects the
 * cursor to be positioned on a row already.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders

/** Decodes one byRelativeFilePath row from the cursor and hands its columns to [mapper]. */
internal class BinaryDataQueriesByRelativeFilePathCursorMapper(
  private val mapper: (BinaryUid, String?, RequestHeaders.Headers?, String, String, kotlin.Long, BinaryType, BinaryResourceRemote, BinaryDownloadPriority, BinaryUid?, kotlin.Boolean, kotlin.Boolean, kotlin.Long?, AbsoluteDateTime?, BinaryDownloadStatus, BinaryDownloadPriority, kotlin.Boolean) -> Any,
  private val queries: BinaryDataQueries,
) : Function1<SqlCursor, Any> {
  /**
   * The indices assume the query's select list order, so a reordered column decodes with the wrong
   * adapter or fails. A NULL in a !!-read column throws NullPointerException. Nullable columns 1,
   * 2, 9, 12 and 13 yield null and call no adapter. Status and priority, at 14 and 15, use
   * BinaryDataStateAdapter.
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
