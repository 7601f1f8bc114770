/*
 * Classifies an attachment Uri as photo, video, PDF or other, and records for each type whether it
 * can be shown full screen; only VIDEO sets that flag, the rest keep the false default.
 */
package com.ixlebex.android.components.attachments.component.model

import android.content.Context
import android.net.Uri

import com.ixlebex.android.photos.extensions.isImage
import com.ixlebex.android.photos.extensions.isPDF
import com.ixlebex.android.photos.extensions.isVideo

enum class AttachmentFileType(private val fullScreenCompatible: Boolean = false) {
    PHOTO, VIDEO(fullScreenCompatible = true), PDF, OTHER;

    val isFullScreenCompatible: Boolean get() = fullScreenCompatible

    companion object {
        /**
         * Deduces the file type of the given Uri
         */
        fun fromUri(uri: Uri?, context: Context): AttachmentFileType = uri?.let {
            // The checks run in this order, so a Uri matching several of them takes the first
            // match; a null Uri skips them and yields OTHER.
            when {
                it.isVideo(context) -> VIDEO
                it.isPDF(context) -> PDF
                it.isImage(context) -> PHOTO
                else -> OTHER
            }
        } ?: OTHER
    }
}
