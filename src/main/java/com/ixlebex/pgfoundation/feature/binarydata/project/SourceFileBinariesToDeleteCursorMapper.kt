/*
 * Turns the current cursor row into a caller-chosen T by reading 17 columns by position and
 * passing them in the same order to the supplied mapper. Columns 0 to 13 are decoded with the
 * BinaryDataAdapter adapters, and columns 14 and 15 with the BinaryDataStateAdapter status and
 * priority adapters. The column order must match the query's select list, or values land in the
 * wrong parameters or fail to decode.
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

internal class SourceFileBinariesToDeleteCursorMapper<out T : Any>(
  private val mapper: Function17<BinaryUid, String?, RequestHeaders.Headers?, String, String, Long, BinaryType, BinaryResourceRemote, BinaryDownloadPriority, BinaryUid?, Boolean, Boolean, Long?, AbsoluteDateTime?, BinaryDownloadStatus, BinaryDownloadPriority, Boolean, T>,
  private val queries: BinaryDataQueries
) : Function1<SqlCursor, T> {
  override fun invoke(cursor: SqlCursor): T {
     // Columns read with !! must hold a value, or a NullPointerException is thrown. Columns 1, 2,
     // 9, 12 and 13 may be null; a null there reaches the mapper as null and skips decoding.
     return mapper(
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
}
