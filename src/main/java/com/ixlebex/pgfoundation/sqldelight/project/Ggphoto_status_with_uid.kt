/*
 * Pairs a photo uid with an optional binary uid and an optional download status.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

data class Ggphoto_status_with_uid(
    val uid: GGPhotoUid,
    val binary_uid: BinaryUid?,
    val status: BinaryDownloadStatus?
)
