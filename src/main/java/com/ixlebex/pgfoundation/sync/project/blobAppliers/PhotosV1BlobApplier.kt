/*
 * Applies version 1 photo sync responses by storing each downloaded photo record and describing
 * the photo and thumbnail files that belong to it. saveResponse wipes all photos when asked to
 * overwrite, maps the models, hands the response to queueBinaries, and saves the photos. It then
 * removes deleted photos together with their stored binaries. extractBinaries is the
 * BinariesDownloadable hook, and it expands each photo model into two ExtractedBinary entries
 * through toBinaryData.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable.ExtractedBinary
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
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.photo.GGPhotoV1Json

class PhotosV1BlobApplier(
    private val objectRepository: ProjectObjectRepository,
    override val binaryResourceDownloader: BinaryResourceDownloader?
) : BlobApplier<GGStandardDownloadSyncResponseJson<GGPhotoV1Json, GGPhotoUid>>, BinariesDownloadable<GGStandardDownloadSyncResponseJson<GGPhotoV1Json, GGPhotoUid>> {

    override val serializer = GGStandardDownloadSyncResponseJson.serializer(GGPhotoV1Json.serializer(), GGPhotoUid.serializer())

    private val TAG = "GGPhotosV1Sync"

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<GGPhotoV1Json, GGPhotoUid>) {
        // The wipe comes before the save, so an overwrite response replaces the photo table rather
        // than merging into it.
        if (response.overwrite) {
            objectRepository.internalGGPhotoRepository.deleteAll()
        }

        val photos = response.current.models.lazyMap { it.toPhoto() }

        queueBinaries(response)

        objectRepository.internalGGPhotoRepository.saveFromServer(photos)

        // The guard skips both binary and row deletion when nothing was deleted.
        if (response.deleted.uids.isNotEmpty()) {
            // File ids are the uid strings, matching the ownerId and binaryFilename that
            // toBinaryData assigns, so both the full photo and its thumbnail are matched.
            val fileIds = response.deleted.uids.map { it.uidString }
            deleteBinaries(fileIds, listOf(BinaryType.PHOTO, BinaryType.PHOTO_THUMBNAIL))
            objectRepository.internalGGPhotoRepository.deleteByUids(response.deleted.uids)
        }
    }

    private fun GGPhotoV1Json.toBinaryData(thumbnail: Boolean = false): ExtractedBinary {
        // A missing urls object gives a null downloadUrl rather than failing.
        val remoteUrl: String? = if (thumbnail) {
            urls?.thumbnailUrl
        } else {
            urls?.fileUrl
        }

        // Photo and thumbnail share the same filename, the uid string, and only their BinaryType
        // tells them apart.
        val filePath = ProjectBinaryFilePath(
            binaryFilename = uid.uidString
        )

        return ExtractedBinary(
            ownerId = uid.uidString,
            downloadUrl = remoteUrl,
            type = if (thumbnail) BinaryType.PHOTO_THUMBNAIL else BinaryType.PHOTO,
            status = BinaryDownloadStatus.DISABLED,
            projectBinaryFilePath = filePath,
            userCreatedAt = userCreatedAt
        )
    }

    override fun extractBinaries(
        response: GGStandardDownloadSyncResponseJson<GGPhotoV1Json, GGPhotoUid>,
        projectUid: ProjectUid,
        environment: ForgeAPIEnvironment,
        region: ForgeRegion
    ): List<ExtractedBinary> {
        val models = response.current.models
        val binaries = mutableListOf<ExtractedBinary>()
        models.forEach {
            // Every model yields exactly two entries, so a response with 3 photos returns 6
            // binaries, all created with DISABLED status.
            val blobBinaries = listOf(it.toBinaryData(), it.toBinaryData(thumbnail = true))
            binaries.addAll(blobBinaries)
        }

        Logging.debug(TAG, "Downloading GGPhotoV1 Binaries: ${binaries.joinToString("\n")}")
        return binaries
    }
}
