/*
 * Supplies a ready-made mapper that turns the seventeen values decoded by
 * BinariesForUidsCursorMapper into a BinariesForUids object, holding no state and doing nothing
 * else.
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
 * Default mapper that builds a [BinariesForUids] row object from the decoded columns.
 */
internal object BinariesForUidsFactory : (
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
) -> BinariesForUids {
  /**
   * Values are forwarded positionally, so this order must match the BinariesForUids constructor.
   * Several neighbours share a type: relativeFilePath and ownerUid are both String,
   * isPrefakeEnabled and tooLongForPrefake are both Boolean, and initialPriority and priority are
   * both BinaryDownloadPriority. A swap among them would still compile but would store values in
   * the wrong fields.
   */
  override fun invoke(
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
  ): BinariesForUids = BinariesForUids(
      uid,
      name,
      headers,
      relativeFilePath,
      ownerUid,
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
