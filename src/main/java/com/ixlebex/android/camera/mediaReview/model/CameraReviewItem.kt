package com.ixlebex.android.camera.mediaReview.model

import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Size
import androidx.core.net.toFile
import androidx.core.net.toUri
import com.ixlebex.android.photos.extensions.isVideo
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

/**
 * Edge length in pixels of the square bound passed to the API 29+ thumbnail call. Older releases
 * use MINI_KIND and ignore this value.
 */
private const val THUMBNAIL_VIDEO_PX = 720

/**
 * This sealed class represents an item as seen when Reviewing photos in the Camera feature.
 *
 * The types of reviewable items are tracked as children of this class.
 */
sealed class CameraReviewItem private constructor(
    val uri: Uri,
    var isSelected: Boolean
) {
    // region PUBLIC

    /**
     * Creates a copy of this Item with new values for [uri] and [isSelected].
     * A [Video] keeps its own uri and reuses its current thumbnail.
     */
    fun copy(uri: Uri = this.uri, isSelected: Boolean = this.isSelected): CameraReviewItem = when (this) {
        is Photo -> Photo(uri, isSelected)
        is Video -> Video(
            uri = this.uri,
            isSelected = isSelected,
            recycledThumbnail = this.thumbnailBitmap.value,
            coroutineScope = this.coroutineScope
        )
    }

    /**
     * Wraps a Java File in the UI model specific to this screen and determines whether it is a
     * video or a photo.
     */
    companion object {
        /**
         * Anything that isVideo does not recognise becomes a Photo, so Photo is the fallback type.
         */
        fun fromFile(
            context: Context,
            file: File,
            coroutineScope: CoroutineScope
        ): CameraReviewItem {
            val uri = file.toUri()
            return if (uri.isVideo(context)) {
                Video(uri, coroutineScope = coroutineScope)
            } else {
                Photo(uri)
            }
        }
    }
    // endregion

    // region SUBCLASS
    class Photo(
        uri: Uri,
        isSelected: Boolean = false
    ) : CameraReviewItem(
        uri = uri,
        isSelected = isSelected
    )

    class Video(
        uri: Uri,
        isSelected: Boolean = false,
        recycledThumbnail: Bitmap? = null,
        val coroutineScope: CoroutineScope
    ) : CameraReviewItem(
        uri = uri,
        isSelected = isSelected
    ) {

        /**
         * Starts as null and only decodes when first collected, because the flow is Lazily
         * started. The result is then shared for as long as coroutineScope lives.
         */
        val thumbnailBitmap: StateFlow<Bitmap?> = flow {
            // copy passes the current value, which is still null if the decode has not finished.
            // In that case the copy decodes again.
            if (recycledThumbnail != null) {
                // Bitmap is already created
                emit(recycledThumbnail)
            } else {
                val bitmap: Bitmap? = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // toFile only accepts file-scheme uris, which fromFile produces via
                        // File.toUri.
                        ThumbnailUtils.createVideoThumbnail(
                            uri.toFile(),
                            Size(THUMBNAIL_VIDEO_PX, THUMBNAIL_VIDEO_PX),
                            CancellationSignal()
                        )
                    } else {
                        // A uri without a path makes the !! throw. Only IOException is caught
                        // below, so other failures propagate.
                        @Suppress("DEPRECATION")
                        ThumbnailUtils.createVideoThumbnail(
                            uri.path!!,
                            MediaStore.Images.Thumbnails.MINI_KIND
                        )
                    }
                } catch (e: IOException) {
                    Timber.e(e)
                    null
                }
                // Null is emitted on failure, so collectors cannot tell a failed decode from one
                // still loading.
                emit(bitmap)
            }
        }
            .flowOn(Dispatchers.IO)
            .stateIn(
                scope = coroutineScope,
                started = SharingStarted.Lazily,
                initialValue = null
            )
    }
    // endregion
}
