/*
 * Builds a BinariesCount from the four row values, passing uid, type, status and isCurrent
 * straight through in that order, with a null isCurrent kept as null.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

private object BinaryDataCompositeQueriesBinariesCount2 : Function4<Long, BinaryType,
    BinaryDownloadStatus, Boolean?, BinariesCount> {
  override fun invoke(
    uid: Long,
    type: BinaryType,
    status: BinaryDownloadStatus,
    isCurrent: Boolean?,
  ): BinariesCount = BinariesCount(
    uid,
    type,
    status,
    isCurrent
  )
}
