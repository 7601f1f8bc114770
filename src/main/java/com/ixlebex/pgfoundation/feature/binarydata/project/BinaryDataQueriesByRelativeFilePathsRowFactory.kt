/*
 * Produces ByRelativeFilePaths rows out of the seventeen decoded values of one query row. Callers
 * that only have Function17 call the untyped invoke. That invoke casts its arguments and delegates
 * to the typed invoke, which calls the ByRelativeFilePaths constructor with the values in
 * unchanged order. The typed invoke's parameter types line up, in order, with those of the mapper
 * lambda in BinaryDataQueriesByRelativeFilePathsCursorMapper, so it can serve as that mapper.
 */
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
   * ClassCastException, and null for a non-null parameter also fails. Only revision is converted rather
   * than cast: any Number is accepted and widened with toLong(), so an Int 1024 becomes 1024L.
   */
  override fun invoke(
    uid: Any?,
    downloadURL: Any?,
    headers: Any?,
    relativeFilePath: Any?,
    ownerUid: Any?,
    revision: Any?,
    type: Any?,
    remoteHost: Any?,
    initialPriority: Any?,
    parentUid: Any?,
    overwritable: Any?,
    shouldPurge: Any?,
    storageSize: Any?,
    userCreatedAt: Any?,
    status: Any?,
    priority: Any?,
    overwrite: Any?
  ): Any = invoke(
    uid as com.ixlebex.pgfoundation.BinaryUid,
    downloadURL as kotlin.String?,
    headers as com.ixlebex.pgfoundation.domain.network.RequestHeaders.Headers?,
    relativeFilePath as kotlin.String,
    ownerUid as kotlin.String,
    (revision as kotlin.Number).toLong(),
    type as com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType,
    remoteHost as com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote,
    initialPriority as com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority,
    parentUid as com.ixlebex.pgfoundation.BinaryUid?,
    overwritable as kotlin.Boolean,
    shouldPurge as kotlin.Boolean,
    storageSize as kotlin.Long?,
    userCreatedAt as com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?,
    status as com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus,
    priority as com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority,
    overwrite as kotlin.Boolean
  )

  /**
   * The overloads are linked by argument position only. revision from the untyped call lands in
   * binaryContentSize, downloadURL in fileName, and overwritable in required. Parameters of the
   * same type sit next to each other: relativeFilePath and ownerUid are String, required and
   * projectRequired are Boolean, and initialPriority and priority are BinaryDownloadPriority.
   * Reordering them still compiles but fills the wrong ByRelativeFilePaths properties. A null for
   * a nullable parameter, such as parentUid or bytesDownloaded, passes its cast and reaches the
   * row as null.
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
