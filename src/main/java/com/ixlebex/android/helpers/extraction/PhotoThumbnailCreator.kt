/*
 * Writes a photo or video thumbnail by passing the args, the file system and the bitmap writer to
 * the matching BasePhotoFetcher method, and returns that method's Boolean result.
 */
package com.ixlebex.android.helpers.extraction

import com.ixlebex.android.components.fetchers.BasePhotoFetcher
import com.ixlebex.android.domain.helpers.FileHelper
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.photos.PhotoThumbnailCreatorArgs

import java.io.IOException
import javax.inject.Inject

class PhotoThumbnailCreator @Inject constructor(private val fileSystem: FileSystem) {
  @Throws(IOException::class)
  fun createThumbnail(args: PhotoThumbnailCreatorArgs): Boolean {
    // This when is an expression with no else branch, so it must cover every args subtype; a new
    // subtype will not compile until it gets a branch here.
    return when(args) {
      is PhotoThumbnailCreatorArgs.ImageThumbnailCreatorArgs -> BasePhotoFetcher.createImageThumbnail(args, fileSystem, FileHelper::writeBitmapToJpeg)
      is PhotoThumbnailCreatorArgs.VideoThumbnailCreatorArgs -> BasePhotoFetcher.createVideoThumbnail(args, fileSystem, FileHelper::writeBitmapToJpeg)
    }
  }
}
