/*
 * Picasso handler that makes thumbnails for URIs with the "video" scheme, reading the video from
 * the URI's local path.
 */
package com.ixlebex.android.camera

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Size
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import java.io.File

const val SCHEME_VIDEO = "video"

/**
 * A [com.squareup.picasso.RequestHandler] for fetching video thumbnails.
 */
class VideoRequestHandler(private val thumbnailSizePx: Int) : RequestHandler() {

    /**
     * Only the scheme is checked.
     */
    override fun canHandleRequest(data: Request): Boolean = SCHEME_VIDEO == data.uri.scheme

    override fun load(data: Request, networkPolicy: Int): Result {
        // From Android Q the file-based API bounds the thumbnail to a thumbnailSizePx square; on
        // older versions MINI_KIND sets the size and thumbnailSizePx is unused.
        val thumbNail: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ThumbnailUtils.createVideoThumbnail(
                File(data.uri.path!!),
                Size(thumbnailSizePx, thumbnailSizePx),
                CancellationSignal()
            )
        } else {
            ThumbnailUtils.createVideoThumbnail(
                data.uri.path!!, MediaStore.Images.Thumbnails.MINI_KIND
            )
        }
        // Reported as loaded from disk because the thumbnail is made from a local file.
        return Result(thumbNail!!, Picasso.LoadedFrom.DISK)
    }
}
