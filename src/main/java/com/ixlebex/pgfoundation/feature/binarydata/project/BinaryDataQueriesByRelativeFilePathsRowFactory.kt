package com.ixlebex.pgfoundation.feature.binarydata.project

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import kotlin.jvm.functions.Function17

/** Builds a [ByRelativeFilePaths] row from decoded column values. */
internal object BinaryDataQueriesByRelativeFilePathsRowFactory : Function17<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
  /**
   * Each untyped argument is cast to the matching typed parameter. A wrong type throws
   * ClassCastException, and null for a non-null parameter also fails. Only p6 is converted rather
   * than cast: any Number is accepted and widened with toLong(), so an Int 1024 becomes 1024L.
   */
  override fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?,
    p4: Any?,
    p5: Any?,
    p6: Any?,
    p7: Any?,
    p8: Any?,
    p9: Any?,
    p10: Any?,
    p11: Any?,
    p12: Any?,
    p13: Any?,
    p14: Any?,
    p15: Any?,
    p16: Any?,
    p17: Any?
  ): Any = invoke(
    p1 as com.ixlebex.pgfoundation.BinaryUid,
    p2 as kotlin.String?,
    p3 as com.ixlebex.pgfoundation.domain.network.RequestHeaders.Headers?,
    p4 as kotlin.String,
    p5 as kotlin.String,
    (p6 as kotlin.Number).toLong(),
    p7 as com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType,
    p8 as com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote,
    p9 as com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority,
    p10 as com.ixlebex.pgfoundation.BinaryUid?,
    p11 as kotlin.Boolean,
    p12 as kotlin.Boolean,
    p13 as kotlin.Long?,
    p14 as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?,
    p15 as com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus,
    p16 as com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority,
    p17 as kotlin.Boolean
  )

  /**
   * Values reach the constructor by position, not name, so this order must match its declaration.
   * Same-typed neighbours make swaps compile silently: relativeFilePath/ownerUid are both String,
   * required/projectRequired both Boolean, and initialPriority/priority both
   * BinaryDownloadPriority. Such a swap would populate the wrong fields.
   */
  fun invoke(
    uid: BinaryUid,
    fileName: String?,
    headers: RequestHeaders.Headers?,
    relativeFilePath: String,
    ownerUid: String,
    binaryContentSize: Long,
    type: BinaryType,
    remoteHost: BinaryResourceRemote,
    initialPriority: BinaryDownloadPriority,
    parentUid: BinaryUid?,
    required: Boolean,
    projectRequired: Boolean,
    bytesDownloaded: Long?,
    userCreatedAt: AbsoluteDateTime?,
    status: BinaryDownloadStatus,
    priority: BinaryDownloadPriority,
    isPreviewCacheAvailable: Boolean
  ): ByRelativeFilePaths = ByRelativeFilePaths(
      uid,
      fileName,
      headers,
      relativeFilePath,
      ownerUid,
      binaryContentSize,
      type,
      remoteHost,
      initialPriority,
      parentUid,
      required,
      projectRequired,
      bytesDownloaded,
      userCreatedAt,
      status,
      priority,
      isPreviewCacheAvailable
  )
}
