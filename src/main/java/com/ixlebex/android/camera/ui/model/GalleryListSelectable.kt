/*
 * Models gallery entries as either a photo or a video, each carrying a URI and a mutable selection
 * flag. fromFile picks the subtype by asking the file's URI whether it is a video, and copy
 * rebuilds the same subtype with a new flag. A video builds its thumbnail as soon as it is
 * constructed, falling back to null with a log entry when thumbnail creation throws IOException.
 */
package com.ixlebex.android.camera.ui.model

import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Size
import androidx.core.net.toFile
import com.ixlebex.android.photos.extensions.isVideo
import java.io.File
import java.io.IOException
import timber.log.Timber

/**
 * Edge length in pixels of the square thumbnail size requested on Android Q and later.
 */
private const val THUMBNAIL_VIDEO_PX = 160

/**
 * Item in the gallery list view that can be selected: either a [Photo] or a [Video].
 */
sealed class GalleryListSelectable(
    val uri: Uri,
    var isSelected: Boolean
) {
    companion object {
        fun fromFile(context: Context, file: File): GalleryListSelectable {
            val uri = Uri.fromFile(file)
            return if (uri.isVideo(context)) Video(uri, false)
            else Photo(uri, false)
        }
    }

    /**
     * Keeps the runtime subtype, so a Video stays a Video. Because Video computes its thumbnail in
     * its initializer, each copy of a Video decodes the thumbnail again.
     */
    fun copy(isSelected: Boolean = this.isSelected): GalleryListSelectable =
        when (this) {
            is Photo -> Photo(uri, isSelected)
            is Video -> Video(uri, isSelected)
        }

    class Photo(
        uri: Uri,
        isSelected: Boolean = false
    ) : GalleryListSelectable(uri, isSelected)

    class Video(
        uri: Uri,
        isSelected: Boolean = false
    ) : GalleryListSelectable(uri, isSelected) {
        /**
         * Computed once per instance at construction, so building many Video items does this
         * thumbnail work up front.
         */
        val thumbnailBitmap: Bitmap? =
            try {
                // Q and later take a File and a target Size. Earlier versions take a path string
                // and a MediaStore thumbnail kind.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ThumbnailUtils.createVideoThumbnail(uri.toFile(), Size(
                        THUMBNAIL_VIDEO_PX, THUMBNAIL_VIDEO_PX), CancellationSignal())
                } else {
                    // Only IOException is caught below, so an exception of any other type from
                    // this branch leaves the constructor.
                    ThumbnailUtils.createVideoThumbnail(uri.path!!, MediaStore.Images.Thumbnails.MINI_KIND)
                }
            } catch (e: IOException) {
                Timber.e(e)
                null
            }
    }
}
