/*
 * Turns one cursor row into a value of type T by reading seventeen columns at fixed positions and
 * handing them, in order, to a mapper supplied by the caller. Custom types are decoded through the
 * BinaryDataQueries adapters, with status and priority taken from BinaryDataStateAdapter.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders.Headers

/**
 * Keeping T open lets the caller choose the result, for example AllPurgableBinariesFactory or any
 * lambda with the same seventeen parameters.
 */
internal class AllPurgableBinariesCursorMapper<T : Any>(
    private val mapper: (
      BinaryUid,
      String?,
      Headers?,
      String,
      String,
      Long,
      BinaryType,
      BinaryResourceRemote,
      BinaryDownloadPriority,
      BinaryUid?,
      Boolean,
      Boolean,
      Long?,
      AbsoluteDateTime?,
      BinaryDownloadStatus,
      BinaryDownloadPriority,
      Boolean,
    ) -> T,
    private val queries: BinaryDataQueries,
) : (SqlCursor) -> T {
  /**
   * Each column index matches the mapper parameter at the same position, so the SQL select list
   * must keep this order. Columns 1, 2, 9, 12 and 13 may be null and skip decoding when they are.
   * All other columns use !! and throw on a null value.
   */
  public override fun invoke(cursor: SqlCursor): T = mapper(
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
    cursor.getBoolean(16)!!,
  )
}
