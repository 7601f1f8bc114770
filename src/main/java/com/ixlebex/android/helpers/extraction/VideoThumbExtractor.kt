/*
 * Builds video thumbnail args from the extractor's ids, signal and mode, then runs
 * PhotoThumbnailCreator lazily inside a Completable.
 */
package com.ixlebex.android.helpers.extraction

import android.os.CancellationSignal

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.photos.PhotoThumbnailCreatorArgs

import io.reactivex.Completable

import java.io.File

class VideoThumbExtractor(override val thumbnailCreator: PhotoThumbnailCreator,
                          override val projectUid: String,
                          override val photoUid: String,
                          private val cancellationSignal: CancellationSignal,
                          private val projectMode: ProjectMode) : PhotoThumbnailExtractor {
    override fun extract(sourceFile: File): Completable =
        PhotoThumbnailCreatorArgs.VideoThumbnailCreatorArgs(
            projectUid,
            photoUid,
            sourceFile,
            cancellationSignal,
            projectMode).let {
            // The Boolean from createThumbnail is dropped, so false still completes; doOnTerminate
            // cancels the signal after either success or error, but not on dispose.
            Completable.fromCallable { thumbnailCreator.createThumbnail(it) }
                .doOnTerminate { it.cancellationSignal.cancel() }
        }
}
