/*
 * Converts a gallery picker result Intent into attachment or photo creation results, and copies a
 * picked item into a file. Both result methods go through resultToItems, which accepts either a
 * multi-item ClipData or a single data URI and maps each URI with a caller-supplied lambda. The
 * nested FileWriter copies only one item through the context's ContentResolver.
 */
package com.ixlebex.android.components.fetchers

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ixlebex.android.components.attachments.AttachmentModelDefaults
import com.ixlebex.android.components.attachments.component.AttachmentCreationResult
import com.ixlebex.android.components.attachments.component.AttachmentCreationSource
import com.ixlebex.android.components.attachments.component.AttachmentCreationType
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.photos.PhotoCreationResult
import com.ixlebex.android.photos.PhotoModelDefaults
import com.ixlebex.android.photos.PhotoModelUtils
import com.ixlebex.android.photos.extensions.copyToFile
import com.ixlebex.android.photos.extensions.isImage
import com.ixlebex.android.photos.extensions.isVideo
import com.ixlebex.pgfoundation.ProjectUid
import java.io.File

class GalleryFetcher(
    context: Context,
    fileSystem: FileSystem,
    projectUid: ProjectUid,
    projectMode: ProjectMode,
    photoModelUtils: PhotoModelUtils
) : BasePhotoFetcher(context, fileSystem, projectUid, projectMode, photoModelUtils) {

    fun resultToAttachments(defaults: AttachmentModelDefaults, data: Intent?) : List<AttachmentCreationResult> {
        return resultToItems(data) { uri: Uri ->
            val type = when {
                uri.isImage(context) -> AttachmentCreationType.PHOTO
                uri.isVideo(context) -> AttachmentCreationType.VIDEO
                else -> AttachmentCreationType.OTHER
            }

            createAttachment(uri, defaults, type, AttachmentCreationSource.GALLERY)
        }
    }

    fun resultToPhotos(data: Intent?, defaults: PhotoModelDefaults): List<PhotoCreationResult> {
        return resultToItems(data) { uri: Uri ->
            when {
                // Only videos go to createVideo. Every other URI, including a non-image, is
                // created as a photo, and both are tagged device_library.
                uri.isVideo(context) -> createVideo(uri, defaults, FetcherSourceOption.device_library)
                else -> createPhoto(uri, defaults, FetcherSourceOption.device_library)
            }
        }
    }

    /**
     * Results keep the ClipData item order. A ClipData with zero items gives an empty list.
     */
    private fun <T> clipDataToList(clipData: ClipData, getItem: (Uri) -> T): List<T> =
        ArrayList<T>().apply {
            for (i in 0 until clipData.itemCount) {
                val clipDataUri = clipData.getItemAt(i).uri
                this.add(getItem(clipDataUri))
            }
        }

    private fun <T> resultToItems(data: Intent?, getItem: (Uri) -> T) : List<T> {
        return when {
            // ClipData from a multi-select takes precedence over the single data URI. A null
            // Intent, or one with neither, gives an empty list rather than an error.
            data?.clipData != null -> {
                val clipData = data.clipData!!
                clipDataToList(clipData, getItem)
            }
            data?.data != null -> {
                listOf(getItem(data.data!!))
            }
            else -> emptyList()
        }
    }

    /**
     * Copies a picked gallery item to dest and reports success as a Boolean.
     */
    class FileWriter(override val context: Context, private val fileSystem: FileSystem) : PhotoFetcherFileWriter {
        override fun resultToFile(data: Intent?, dest: File): Boolean {
            return when {
                data?.clipData != null -> {
                    // Only the first clip item is copied and any others are ignored. A null at any
                    // step, or a null result from copyToFile, falls through the elvis operator to
                    // false.
                    data.clipData?.getItemAt(0)?.uri?.copyToFile(context.contentResolver, fileSystem, dest)
                }
                data?.data != null -> {
                    data.data?.copyToFile(context.contentResolver, fileSystem, dest)
                }
                else -> false
            } ?: false
        }
    }
}
