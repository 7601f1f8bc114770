/*
 * Turns one SqlCursor row of the byOwnerUidsAndTypes query into a caller-chosen T by reading
 * seventeen columns at fixed indexes 0 to 16 and passing them in order to [mapper]. Typed columns
 * are decoded with adapters from [queries]: BinaryDataAdapter for indexes 0 to 13 and
 * BinaryDataStateAdapter for 14 and 15, so each row joins binary-data and state fields. The
 * indexes must match the query's select list, and ByOwnerUidsAndTypesRowFactory fits [mapper]'s
 * signature.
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

// Decodes one row of the byOwnerUidsAndTypes query and hands the columns to [mapper].
internal class ByOwnerUidsAndTypesCursorMapper<T : Any>(
  private val mapper: (
    uid: BinaryUid,
    secondaryUid: String?,
    openRosaHeaders: RequestHeaders.Headers?,
    relativeFilePath: String,
    ownerUid: String,
    expectedLength: Long,
    type: BinaryType,
    remoteHost: BinaryResourceRemote,
    initialPriority: BinaryDownloadPriority,
    parentUid: BinaryUid?,
    dependsOnParentUploadSuccess: Boolean,
    dependsOnParentUploadSkipped: Boolean,
    retryCount: Long?,
    userCreatedAt: AbsoluteDateTime?,
    status: BinaryDownloadStatus,
    priority: BinaryDownloadPriority,
    keepAlive: Boolean,
  ) -> T,
  private val queries: BinaryDataQueries
) : Function1<SqlCursor, T> {
  /**
   * Every column read with !! must be non-null, or NullPointerException is thrown before [mapper]
   * runs. Columns 1 and 12 pass through as a nullable String and Long. Columns 2, 9 and 13 run
   * their adapter only when a value is present, so a NULL headers column at index 2 gives
   * openRosaHeaders = null without calling headersAdapter. Indexes 8 and 15 decode priorities from
   * Long, and the other adapted columns decode from String.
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
