/*
 * Creates a photo thumbnail from an image file by passing the project and photo ids, the file and
 * the project mode to the thumbnail creator.
 */
package com.ixlebex.android.helpers.extraction

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.photos.PhotoThumbnailCreatorArgs
import io.reactivex.Completable
import java.io.File

class ImageThumbExtractor(
        override val thumbnailCreator: PhotoThumbnailCreator,
        override val projectUid: String,
        override val photoUid: String,
        private val projectMode: ProjectMode
) : PhotoThumbnailExtractor {

    override fun extract(sourceFile: File): Completable {
        val args = PhotoThumbnailCreatorArgs.ImageThumbnailCreatorArgs(
            projectUid, photoUid, sourceFile, projectMode
        )
        // The args are built at call time, but the thumbnail is only created on subscription;
        // anything it throws becomes the Completable's error.
        return Completable.fromCallable {
            thumbnailCreator.createThumbnail(args)
        }
    }
}
