/*
 * Registers a new GG photo or video with the photo repository, together with upload descriptors
 * for its full-size binary and its thumbnail. The downloader supplies one photo binary and one
 * thumbnail binary, both keyed by the photo uid and aimed at the OSS remote. The matching local
 * file items give the byte sizes. pushCreatePhoto then receives the binaries, their relative paths
 * and both sizes in a single call.
 */
package com.ixlebex.android.photos.extensions

import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.model.toPgfGGPhotoModel
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository

fun createGGPhoto(
    photo: PhotoModel.GG,
    referencer: PhotoReferencerType,
    projectUid: ProjectUid,
    photoRepository: GGPhotoRepository,
    binaryResourceDownloader: BinaryResourceDownloader,
    fileSystem: FileSystem,
    operationDescription: String
) {
    // Only the first descriptor returned is used, and first() throws NoSuchElementException if
    // binariesForUpload returns an empty list.
    val photoBinaryDataModel = binaryResourceDownloader.binariesForUpload(
        fileName = photo.uid.uidString,
        projectUid = projectUid,
        ownerId = photo.uid.uidString,
        type = BinaryType.PHOTO,
        remote = BinaryResourceRemote.OSS,
        postProcessedModels = null
    ).first()

    // This is the same request as above except for BinaryType.PHOTO_THUMBNAIL, so the thumbnail
    // shares the photo's uid as both file name and owner id.
    val thumbnailBinaryDataModel = binaryResourceDownloader.binariesForUpload(
        fileName = photo.uid.uidString,
        projectUid = projectUid,
        ownerId = photo.uid.uidString,
        type = BinaryType.PHOTO_THUMBNAIL,
        remote = BinaryResourceRemote.OSS,
        postProcessedModels = null
    ).first()

    // Video and image media live under different local file items, so the size read below depends
    // on imageType.
    val photoFileItem = if (photo.imageType == PhotoImageType.VIDEO) {
        FileItem.newGGVideoItem(
            projectUid = projectUid.uidString,
            photoUid = photo.uid.uidString
        )
    } else {
        FileItem.newGGPhotoItem(
            projectUid = projectUid.uidString,
            photoUid = photo.uid.uidString
        )
    }

    // Videos use the same photo-thumbnail item, so both image and video thumbnails are sized from
    // one location.
    val thumbnailItem = FileItem.newGGPhotoThumbItem(
        projectUid = projectUid.uidString,
        photoUid = photo.uid.uidString
    )

    // The paths come from the binary descriptors, while the sizes are read from the local files
    // found above.
    photoRepository.pushCreatePhoto(
        operationDescription = operationDescription,
        model = photo.toPgfGGPhotoModel(),
        referencer = referencer,
        binaries = listOf(photoBinaryDataModel, thumbnailBinaryDataModel),
        imagePath = photoBinaryDataModel.relativeFilePath,
        thumbnailPath = thumbnailBinaryDataModel.relativeFilePath,
        fileSize = fileSystem.getLocalFile(photoFileItem).length(),
        thumbnailFileSize = fileSystem.getLocalFile(thumbnailItem).length()
    )
}
