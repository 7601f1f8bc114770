/*
 * Wraps ggPhotoStatusMapper on the held repository as a three-argument function, turning a photo
 * uid, an optional binary uid and an optional download status into a GGPhotoDownloadStatusModel.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoDownloadStatusModel

internal class BinaryStatusMapper(private val receiver: GGPhotoRepositoryImpl) : Function3<GGPhotoUid, BinaryUid?, BinaryDownloadStatus?, GGPhotoDownloadStatusModel> {
  /**
   * All three arguments pass through unchanged, nulls included.
   */
  override fun invoke(
    uid: GGPhotoUid,
    binaryUid: BinaryUid?,
    status: BinaryDownloadStatus?,
  ): GGPhotoDownloadStatusModel = receiver.ggPhotoStatusMapper(uid, binaryUid, status)
}
