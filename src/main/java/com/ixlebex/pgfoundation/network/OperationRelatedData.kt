/*
 * Tags an upload with the operation it belongs to: Photo carries project, photo and thumbnail
 * flag, while Attachment and Form carry no data.
 */
package com.ixlebex.pgfoundation.network

import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.ProjectUid

sealed class OperationRelatedData {
    data class Photo(
        val projectUid: ProjectUid,
        val photoUid: GGPhotoUid,
        val isThumbnail: Boolean,
    ) : OperationRelatedData()

    object Attachment : OperationRelatedData()

    object Form : OperationRelatedData()
}
