/*
 * Wraps one recorded video in a one-element list, either as an attachment result through
 * createAttachment or as a photo result through createVideo. Both methods default to the URI of
 * the temp file FILE_NAME in the file system. That means the recording must already be written
 * there unless the caller passes another URI. The two methods do not share any state beyond that
 * file name.
 */
package com.ixlebex.android.components.fetchers

import android.content.Context
import android.location.Location
import android.net.Uri
import com.ixlebex.android.components.attachments.AttachmentModelDefaults
import com.ixlebex.android.components.attachments.component.AttachmentCreationResult
import com.ixlebex.android.components.attachments.component.AttachmentCreationSource
import com.ixlebex.android.components.attachments.component.AttachmentCreationType
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.photos.PhotoCreationResult
import com.ixlebex.android.photos.PhotoEditResult
import com.ixlebex.android.photos.PhotoModelDefaults
import com.ixlebex.android.photos.PhotoModelUtils
import com.ixlebex.pgfoundation.ProjectUid

class VideoFetcher
constructor(
    context: Context,
    fileSystem: FileSystem,
    projectUid: ProjectUid,
    projectMode: ProjectMode,
    photoUtils: PhotoModelUtils
) : BasePhotoFetcher(context, fileSystem, projectUid, projectMode, photoUtils) {

    companion object {
        const val DURATION_LIMIT = 120
        /**
         * Both default URIs resolve to this file, so the code that records and the code that later
         * converts the result must agree on this name.
         */
        const val FILE_NAME = "camera_photo.mp4"
    }

    // The default uri is the temp file named FILE_NAME. Callers whose recording is elsewhere must
    // pass the uri.
    fun resultToAttachments(
        defaults: AttachmentModelDefaults,
        uri: Uri = getFileUri(fileSystem.getTempFile(FILE_NAME))
    ): List<AttachmentCreationResult> {
        // The item is tagged as a VIDEO attachment whose source is the camera.
        return listOf(createAttachment(uri, defaults, AttachmentCreationType.VIDEO, AttachmentCreationSource.CAMERA))
    }

    fun resultToPhotos(
        defaults: PhotoModelDefaults,
        photoEditResult: PhotoEditResult?,
        uri: Uri = getFileUri(fileSystem.getTempFile(FILE_NAME)),
        gpsLocation: Location? = null
    ): List<PhotoCreationResult> {
        // The location defaults to null here, unlike the bulk share fetcher, which looks one up.
        // The edit result and location are passed through to createVideo unchanged.
        return listOf(createVideo(uri, defaults, FetcherSourceOption.video, photoEditResult, gpsLocation))
    }
}
