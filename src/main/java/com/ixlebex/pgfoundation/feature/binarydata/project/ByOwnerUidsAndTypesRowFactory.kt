/*
 * Builds a ByOwnerUidsAndTypes from the seventeen decoded column values by handing them, unchanged
 * and in the same order, to its constructor.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders

// Default mapper that builds a ByOwnerUidsAndTypes row from the decoded columns.
internal object ByOwnerUidsAndTypesRowFactory : Function17<BinaryUid, String?, RequestHeaders.Headers?,
    String, String, Long, BinaryType, BinaryResourceRemote, BinaryDownloadPriority, BinaryUid?, Boolean, Boolean, Long?,
    AbsoluteDateTime?, BinaryDownloadStatus, BinaryDownloadPriority, Boolean, ByOwnerUidsAndTypes> {
  /**
   * The parameter order matches the mapper taken by ByOwnerUidsAndTypesCursorMapper, so this
   * object can be passed where that mapper is expected. Reordering one side alone still compiles
   * wherever neighbouring types agree, such as relativeFilePath and ownerUid, both String, and
   * would silently swap their values.
   */
  override fun invoke(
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
    keepAlive: Boolean
  ): ByOwnerUidsAndTypes {
    // Arguments are positional, so the constructor's parameter order must equal this list. Nothing
    // is checked or converted, and nullable values such as parentUid, retryCount and userCreatedAt
    // keep whatever the cursor produced, including null.
    return ByOwnerUidsAndTypes(
      uid,
      secondaryUid,
      openRosaHeaders,
      relativeFilePath,
      ownerUid,
      expectedLength,
      type,
      remoteHost,
      initialPriority,
      parentUid,
      dependsOnParentUploadSuccess,
      dependsOnParentUploadSkipped,
      retryCount,
      userCreatedAt,
      status,
      priority,
      keepAlive
    )
  }
}
