/*
 * Provides a row mapper that takes the seventeen decoded column values of a binary row and builds
 * an AllBinaries from them, without changing or checking any value.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders.Headers

/**
 * A stateless singleton, so one shared instance can be passed wherever a mapper with this
 * parameter list is expected.
 */
internal object AllBinariesFactory : (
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
    ) -> AllBinaries {
  /**
   * Arguments are forwarded by position, so AllBinaries must declare its parameters in this same
   * order. initialPriority and priority share a type, and isRelativePath, isPurgeable and
   * downloadRequested all take Boolean, so swapping any of them would still compile.
   */
  public override fun invoke(
    uid: BinaryUid,
    localPath: String?,
    headers: Headers?,
    relativeFilePath: String,
    ownerUid: String,
    size: Long,
    type: BinaryType,
    remoteHost: BinaryResourceRemote,
    initialPriority: BinaryDownloadPriority,
    parentUid: BinaryUid?,
    isRelativePath: Boolean,
    isPurgeable: Boolean,
    completedAtTimestamp: Long?,
    userCreatedAt: AbsoluteDateTime?,
    status: BinaryDownloadStatus,
    priority: BinaryDownloadPriority,
    downloadRequested: Boolean,
  ): AllBinaries = AllBinaries(
    uid,
    localPath,
    headers,
    relativeFilePath,
    ownerUid,
    size,
    type,
    remoteHost,
    initialPriority,
    parentUid,
    isRelativePath,
    isPurgeable,
    completedAtTimestamp,
    userCreatedAt,
    status,
    priority,
    downloadRequested,
  )
}
