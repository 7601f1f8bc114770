/*
 * Collects every file left in the temp "camera/" directory after a multi-capture session and turns
 * each one into creation results. getCreationResultList walks the directory and sends each file to
 * an image or a video callback. Those callbacks delegate to a fresh CameraFetcher or VideoFetcher,
 * passing that file's URI in place of their default temp file. The directory is deleted after the
 * walk, so each set of captures is consumed by one call.
 */
package com.ixlebex.android.components.fetchers

import android.content.Context
import android.location.Location
import android.net.Uri
import com.ixlebex.android.components.attachments.AttachmentModelDefaults
import com.ixlebex.android.components.attachments.component.AttachmentCreationResult
import com.ixlebex.android.domain.helpers.FileHelper
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.photos.PhotoCreationResult
import com.ixlebex.android.photos.PhotoEditResult
import com.ixlebex.android.photos.PhotoModelDefaults
import com.ixlebex.android.photos.PhotoModelUtils
import com.ixlebex.android.photos.extensions.isVideo
import com.ixlebex.pgfoundation.ProjectUid
import java.io.File

class MultiCaptureFetcher(
    context: Context,
    fileSystem: FileSystem,
    projectUid: ProjectUid,
    projectMode: ProjectMode,
    photoUtils: PhotoModelUtils,
) : BasePhotoFetcher(
    context,
    fileSystem,
    projectUid,
    projectMode,
    photoUtils
) {

    fun resultToAttachments(defaults: AttachmentModelDefaults) : List<AttachmentCreationResult> {
        return getCreationResultList(File(getOutputDirectory(fileSystem)),
            { uri: Uri ->
                CameraFetcher(context, fileSystem, projectUid, projectMode, photoUtils).resultToAttachments(defaults, uri)
            },
            { uri: Uri ->
                VideoFetcher(context, fileSystem, projectUid, projectMode, photoUtils).resultToAttachments(defaults, uri)
            })
    }

    /**
     * Results follow the directory walk order, which is not sorted. The walk also yields the
     * directory itself, which the isDirectory check skips.
     */
    private fun <T> getCreationResultList(directory: File, getImageResults: (uri: Uri) -> List<T>, getVideoResults: (uri: Uri) -> List<T>) : List<T> {
        val attachments = mutableListOf<T>()

        try {
            val files = directory.walk()
            files.forEach {
                if (!it.isDirectory) {
                    val uri = Uri.fromFile(it)
                    if (uri.isVideo(context)) {
                        attachments.addAll(getVideoResults(uri))
                    } else {
                        attachments.addAll(getImageResults(uri))
                    }
                }
            }
        } finally {
            // Deletion happens even if a callback throws, so a failed conversion still discards
            // the captured files.
            FileHelper.deleteRecursive(directory)
        }
        return attachments
    }

    fun resultToPhotos(defaults: PhotoModelDefaults, photoEditResult: PhotoEditResult?): List<PhotoCreationResult> {
        val location = File(getOutputDirectory(fileSystem))
        // The location is read once before the walk, so every photo and video in the batch gets
        // the same value.
        val gpsLocation = getGPSLocation()
        return getCreationResultList(location,
        { uri: Uri ->
            CameraFetcher(context, fileSystem, projectUid, projectMode, photoUtils).resultToPhotos(defaults, photoEditResult, uri, gpsLocation)
        },
        { uri: Uri ->
            VideoFetcher(context, fileSystem, projectUid, projectMode, photoUtils).resultToPhotos(defaults, photoEditResult, uri, gpsLocation)
        })
    }

    /**
     * Hands each captured file to processUri and returns nothing. The capture directory is still
     * deleted afterwards.
     */
    fun resultToFiles(processUri: (uri: Uri) -> (Unit)) {
        val location = File(getOutputDirectory(fileSystem))
        // Hands each file to processUri and contributes no results
        val processBlocker: (Uri) -> List<Unit> = {
            processUri(it)
            listOf()
        }

        // The same lambda handles both images and videos, so the isVideo check has no effect on
        // this path.
        getCreationResultList(location, processBlocker, processBlocker)
    }

    companion object {

        private const val DIRECTORY_NAME = "camera/"

        /**
         * Returns the path of the temp location named DIRECTORY_NAME. Fetchers and any caller that
         * writes captures use it to agree on where files go.
         */
        fun getOutputDirectory(fileSystem: FileSystem): String {
            val file = fileSystem.getTempFile(DIRECTORY_NAME)
            return file.path
        }
    }
}
