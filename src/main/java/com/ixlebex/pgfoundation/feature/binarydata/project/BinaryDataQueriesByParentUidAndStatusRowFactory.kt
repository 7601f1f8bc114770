/*
 * Turns the seventeen decoded values of one query row into a ByParentUidAndStatus. The untyped
 * invoke required by Function17 does no work of its own. It only casts each argument and forwards
 * it to the typed invoke. The typed invoke then calls the ByParentUidAndStatus constructor with
 * those values in the same order. The typed invoke's parameter types match, one for one and in
 * order, those of the mapper lambda in BinaryDataQueriesByParentUidAndStatusCursorMapper, so it
 * can be passed as that mapper.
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

/** Builds a [ByParentUidAndStatus] row from decoded column values. */
internal object BinaryDataQueriesByParentUidAndStatusRowFactory : Function17<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
  /**
   * This untyped overload casts each argument to the typed overload's parameter type. A value of
   * the wrong type throws ClassCastException, and a null for a non-null parameter also fails the
   * cast. revision goes through Number.toLong(), so any numeric box is accepted; an Int 42 becomes 42L.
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
   * Values travel by position, not by name. The untyped overload's sixth argument, called revision
   * there, arrives here as binaryContentSize, and downloadURL arrives as fileName. Several
   * neighbouring parameters share a type: relativeFilePath and ownerUid are both String, required
   * and projectRequired both Boolean, and initialPriority and priority both
   * BinaryDownloadPriority. Swapping any such pair would still compile but would store values in
   * the wrong properties. storageSize reaches here through a plain Long? cast, so an Int box fails
   * before this point, unlike revision.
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
    status_: BinaryDownloadStatus,
    priority: BinaryDownloadPriority,
    isPreviewCacheAvailable: Boolean
  ): ByParentUidAndStatus = ByParentUidAndStatus(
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
      status_,
      priority,
      isPreviewCacheAvailable
  )
}
