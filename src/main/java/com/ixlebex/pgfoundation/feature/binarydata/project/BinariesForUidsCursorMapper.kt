/*
 * Turns one row of the binariesForUids result into a caller-chosen value T. invoke reads seventeen
 * columns by position, decodes most of them through adapters held by the queries object, and
 * passes them to mapper in the same order. It keeps no state between calls, and
 * BinariesForUidsFactory is one matching mapper.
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

/**
 * Decodes a binariesForUids result row through the query's column adapters and hands the columns to [mapper].
 */
internal class BinariesForUidsCursorMapper<T : Any>(
  private val mapper: (
    uid: BinaryUid,
    name: kotlin.String?,
    headers: RequestHeaders.Headers?,
    relativeFilePath: kotlin.String,
    ownerUid: kotlin.String,
    length: kotlin.Long,
    type: BinaryType,
    remoteHost: BinaryResourceRemote,
    initialPriority: BinaryDownloadPriority,
    parentUid: BinaryUid?,
    isPrefakeEnabled: kotlin.Boolean,
    tooLongForPrefake: kotlin.Boolean,
    prefakeDuration: kotlin.Long?,
    userCreatedAt: AbsoluteDateTime?,
    status: BinaryDownloadStatus,
    priority: BinaryDownloadPriority,
    requestPriorityUpdate: kotlin.Boolean,
  ) -> T,
  private val queries: BinaryDataQueries,
) : (SqlCursor) -> T {
  /**
   * Index and argument position must line up, from column 0 for uid to column 16 for
   * requestPriorityUpdate, so reordering the query's columns misassigns values without a compile
   * error. Non-null columns use !!, so a NULL in column 4 throws NullPointerException before
   * mapper runs. Nullable columns 2, 9 and 13 skip their adapter on NULL and pass null. Columns 1
   * and 12 are passed through unadapted. Columns 14 and 15 decode through BinaryDataStateAdapter
   * instead of BinaryDataAdapter.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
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
