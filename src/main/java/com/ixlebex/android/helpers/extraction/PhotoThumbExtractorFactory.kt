/*
 * Picks the thumbnail extractor for a photo item from its file type, handing it the shared
 * thumbnail creator and the item's project and photo ids.
 */
package com.ixlebex.android.helpers.extraction

import android.os.CancellationSignal

import com.ixlebex.android.domain.filesystem.FileItem.FileItemType
import com.ixlebex.android.domain.projects.ProjectMode
import javax.inject.Inject

class PhotoThumbExtractorFactory @Inject constructor(private val thumbnailCreator: PhotoThumbnailCreator) {
    fun createExtractor(projectUid: String, photoUid: String, fileItemType: FileItemType?): PhotoThumbnailExtractor {
        // Only PHOTO and VIDEO are supported; any other type, including null, throws
        // IllegalStateException. Both extractors run in ProjectMode.IXLEBEX.
        return when (fileItemType) {
            FileItemType.PHOTO -> ImageThumbExtractor(thumbnailCreator, projectUid, photoUid, ProjectMode.IXLEBEX)
            // Each video extractor gets a new CancellationSignal because VideoThumbExtractor
            // cancels its signal once its work ends, and a cancelled signal stays cancelled.
            FileItemType.VIDEO -> VideoThumbExtractor(thumbnailCreator, projectUid, photoUid, CancellationSignal(), ProjectMode.IXLEBEX)
            else -> throw IllegalStateException("This extractor only works with ${FileItemType.PHOTO} and ${FileItemType.VIDEO} FileItemTypes. FileItemType: $fileItemType")
        }
    }
}
