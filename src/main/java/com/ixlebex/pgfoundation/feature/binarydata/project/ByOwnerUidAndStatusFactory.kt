/*
 * Offers a stateless mapper that builds a ByOwnerUidAndStatus object from the seventeen values
 * decoded by ByOwnerUidAndStatusCursorMapper.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders

/**
 * Default mapper that builds a [ByOwnerUidAndStatus] row object from the decoded columns.
 */
internal object ByOwnerUidAndStatusFactory : (
  BinaryUid,
  kotlin.String?,
  RequestHeaders.Headers?,
  kotlin.String,
  kotlin.String,
  kotlin.Long,
  BinaryType,
  BinaryResourceRemote,
  BinaryDownloadPriority,
  BinaryUid?,
  kotlin.Boolean,
  kotlin.Boolean,
  kotlin.Long?,
  AbsoluteDateTime?,
  BinaryDownloadStatus,
  BinaryDownloadPriority,
  kotlin.Boolean,
) -> ByOwnerUidAndStatus {
  /**
   * The values go to the ByOwnerUidAndStatus constructor positionally, in the order they arrive,
   * so this order and the constructor's must stay aligned. Pairs of equal type, such as
   * relativeFilePath with ownerUid_, isPrefakeEnabled with tooLongForPrefake, and initialPriority
   * with priority, would compile even if swapped. Such a swap would then place each value in its
   * neighbour's field.
   */
  override fun invoke(
    uid: BinaryUid,
    name: kotlin.String?,
    headers: RequestHeaders.Headers?,
    relativeFilePath: kotlin.String,
    ownerUid_: kotlin.String,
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
  ): ByOwnerUidAndStatus = ByOwnerUidAndStatus(
      uid,
      name,
      headers,
      relativeFilePath,
      ownerUid_,
      length,
      type,
      remoteHost,
      initialPriority,
      parentUid,
      isPrefakeEnabled,
      tooLongForPrefake,
      prefakeDuration,
      userCreatedAt,
      status,
      priority,
      requestPriorityUpdate,
  )
}
