/*
 * Provides a stateless mapper that packs the seventeen decoded values from
 * BinaryForUidCursorMapper into a BinaryForUid object.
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
 * Default mapper that builds a [BinaryForUid] row object from the decoded columns.
 */
internal object BinaryForUidFactory : (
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
) -> BinaryForUid {
  /**
   * Each parameter is passed straight through in declaration order, and the BinaryForUid
   * constructor is called positionally, so both orders have to agree. Same-typed neighbours such
   * as relativeFilePath and ownerUid, isPrefakeEnabled and tooLongForPrefake, or initialPriority
   * and priority could be swapped without a compile error, and the result would then carry
   * mixed-up fields.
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
  ): BinaryForUid = BinaryForUid(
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
