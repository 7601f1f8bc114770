/*
 * Pairs a photo uid with an optional binary uid and an optional download status; either may be
 * null.
 */
package com.ixlebex.pgfoundation.feature.photos.models.photo

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

data class GGPhotoDownloadStatusModel(
    val uid: GGPhotoUid,
    val binaryUid: BinaryUid?,
    val status: BinaryDownloadStatus?,
)
