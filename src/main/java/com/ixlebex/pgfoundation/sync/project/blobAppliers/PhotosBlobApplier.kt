/*
 * Applies photo sync responses and handles the binaries that belong to each photo. saveResponse
 * optionally clears all photos and queues binaries from the raw response. It then saves the
 * current photos and, when there are deletions, removes both binary types and the photo rows for
 * the deleted uids. extractBinaries turns each current photo into two download entries, a full
 * image and a thumbnail, both keyed by the photo uid string. The delete step targets those same
 * two types under that same uid string.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable
import com.ixlebex.pgfoundation.models.extensions.toPhoto
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.ForgeRegion
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.photos.GGPhotoResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.photo.GGPhotoJson

/*
 * Applies photo sync responses to the local photo repository and queues their binaries.
 */
class PhotosBlobApplier(
    private val objectRepository: ProjectObjectRepository,
    override val binaryResourceDownloader: BinaryResourceDownloader?
) : BlobApplier<GGStandardDownloadSyncResponseJson<GGPhotoJson, GGPhotoUid>>, BinariesDownloadable<GGStandardDownloadSyncResponseJson<GGPhotoJson, GGPhotoUid>> {
    override val serializer = GGPhotoResponseSerializer()

    /**
     * This tag belongs to each instance and is used only by the debug log in extractBinaries.
     */
    private val TAG = "GGPhotosSync"

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<GGPhotoJson, GGPhotoUid>) {
        if (response.overwrite) {
            objectRepository.internalGGPhotoRepository.deleteAll()
        }

        val mappedPhotos = response.current.models.lazyMap { it.toPhoto() }
        val mappedDeletedPhotos = response.deleted.uids

        // Binaries are queued from the full response before the photo rows are saved.
        queueBinaries(response)

        objectRepository.internalGGPhotoRepository.saveFromServer(mappedPhotos)

        // When the server lists no deleted photos, both delete calls are skipped. Otherwise the
        // binaries are removed by uid string before the photo rows are removed by uid.
        if (mappedDeletedPhotos.isNotEmpty()) {
            deleteBinaries(mappedDeletedPhotos.map { it.uidString }, listOf(BinaryType.PHOTO, BinaryType.PHOTO_THUMBNAIL))
            objectRepository.internalGGPhotoRepository.deleteByUids(mappedDeletedPhotos)
        }
    }

    /**
     * Full image and thumbnail share the same destination path and binary id and differ only by
     * type. downloadUrl is null when the photo has no urls. Every entry starts as DISABLED.
     */
    private fun GGPhotoJson.toBinaryData(thumbnail: Boolean = false): BinariesDownloadable.ExtractedBinary {
        return BinariesDownloadable.ExtractedBinary(
            downloadUrl = if (thumbnail) {
                urls?.thumbnailUrl
            } else {
                urls?.fileUrl
            },
            projectBinaryFilePath = ProjectBinaryFilePath(uid.uidString),
            ownerId = uid.uidString,
            type = if (thumbnail) {
                BinaryType.PHOTO_THUMBNAIL
            } else {
                BinaryType.PHOTO
            },
            status = BinaryDownloadStatus.DISABLED,
            userCreatedAt = userCreatedAt
        )
    }

    override fun extractBinaries(
        response: GGStandardDownloadSyncResponseJson<GGPhotoJson, GGPhotoUid>,
        projectUid: ProjectUid,
        environment: ForgeAPIEnvironment,
        region: ForgeRegion,
    ): List<BinariesDownloadable.ExtractedBinary> {
        // Each current photo yields its full entry followed by its thumbnail entry. For example,
        // photos P1 and P2 give [P1 full, P1 thumb, P2 full, P2 thumb]. Deleted uids play no part
        // in this list.
        return response.current.models.flatMap {
            listOf(it.toBinaryData(), it.toBinaryData(true))
        }.also {
            // The whole list is logged with one entry per line before it is returned.
            Logging.debug(TAG, "Downloading GGPhoto Binaries: ${it.joinToString("\n")}")
        }
    }
}
