/*
 * Common contract for the image and video extractors that PhotoThumbExtractorFactory builds.
 */
package com.ixlebex.android.helpers.extraction

import io.reactivex.Completable

import java.io.File

interface PhotoThumbnailExtractor {
    val projectUid: String
    val photoUid: String
    val thumbnailCreator: PhotoThumbnailCreator
    fun extract(sourceFile: File): Completable
}
