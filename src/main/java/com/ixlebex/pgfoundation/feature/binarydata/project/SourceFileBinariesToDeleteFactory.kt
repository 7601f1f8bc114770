/*
 * Adapts the SourceFileBinariesToDelete constructor to the 17-argument function shape that the
 * cursor mapper calls, forwarding every value unchanged.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders

internal object SourceFileBinariesToDeleteFactory : Function17<BinaryUid, String?, RequestHeaders.Headers?, String, String, Long, BinaryType, BinaryResourceRemote, BinaryDownloadPriority, BinaryUid?, Boolean, Boolean, Long?, AbsoluteDateTime?, BinaryDownloadStatus, BinaryDownloadPriority, Boolean, SourceFileBinariesToDelete> {
  /**
   * Arguments are passed on by position, so this parameter order must match both the cursor
   * mapper's column order and the constructor. Swapping two parameters of the same type, such as
   * shouldDownload and shouldLoadImage, or initialPriority and priority, would still compile but
   * would silently exchange their values.
   */
  override fun invoke(
    uid: BinaryUid,
    name: String?,
    headers: RequestHeaders.Headers?,
    relativeFilePath: String,
    ownerUid: String,
    size: Long,
    type: BinaryType,
    remoteHost: BinaryResourceRemote,
    initialPriority: BinaryDownloadPriority,
    parentUid: BinaryUid?,
    shouldDownload: Boolean,
    shouldLoadImage: Boolean,
    storageSize: Long?,
    userCreatedAt: AbsoluteDateTime?,
    status: BinaryDownloadStatus,
    priority: BinaryDownloadPriority,
    lastDownloadAttemptFailed: Boolean
  ): SourceFileBinariesToDelete = SourceFileBinariesToDelete(
    uid,
    name,
    headers,
    relativeFilePath,
    ownerUid,
    size,
    type,
    remoteHost,
    initialPriority,
    parentUid,
    shouldDownload,
    shouldLoadImage,
    storageSize,
    userCreatedAt,
    status,
    priority,
    lastDownloadAttemptFailed
  )
}
