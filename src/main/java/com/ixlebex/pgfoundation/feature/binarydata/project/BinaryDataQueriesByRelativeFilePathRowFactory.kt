/*
 * Creates ByRelativeFilePath rows from the seventeen decoded values of one query row. The
 * Function17 invoke takes untyped arguments, casts each to its expected type and hands them to the
 * typed invoke. The typed invoke passes them unchanged, in the same order, to the
 * ByRelativeFilePath constructor. The typed invoke lists the same parameter types, in the same
 * order, as the mapper lambda of BinaryDataQueriesByRelativeFilePathCursorMapper, so it fits that
 * mapper slot.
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

/** Builds a [ByRelativeFilePath] row from decoded column values. */
internal object BinaryDataQueriesByRelativeFilePathRowFactory : Function17<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
  /**
   * Casts each untyped argument to the typed overload's parameter type. A mismatched type throws
   * ClassCastException, and null passed for a non-null parameter fails the cast too. revision is widened
   * through Number.toLong(), so an Int or other numeric box works; for example, Int 7 becomes 7L.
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
   * Arguments are matched by position, so names differ between the overloads. The untyped
   * overload's revision becomes binaryContentSize, downloadURL becomes fileName, and overwrite
   * becomes isPreviewCacheAvailable. Several adjacent parameters share a type: relativeFilePath_
   * and ownerUid are String, required and projectRequired are Boolean, and initialPriority and
   * priority are BinaryDownloadPriority. A reorder among them compiles silently yet mislabels data
   * in the row. storageSize is only cast to Long?, not widened, so an Int value throws
   * ClassCastException before reaching here.
   */
  fun invoke(
    uid: BinaryUid,
    fileName: String?,
    headers: RequestHeaders.Headers?,
    relativeFilePath_: String,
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
  ): ByRelativeFilePath = ByRelativeFilePath(
      uid,
      fileName,
      headers,
      relativeFilePath_,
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
