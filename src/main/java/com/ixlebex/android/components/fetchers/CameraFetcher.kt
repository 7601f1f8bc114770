/*
 * Turns one camera capture into a single-item list of attachment or photo creation results. By
 * default both methods read the temp file named by FILE_NAME, convert it to a URI with getFileUri,
 * and pass it to the inherited createAttachment or createPhoto. Callers can pass their own URI
 * instead, as MultiCaptureFetcher does for each captured file.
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

class CameraFetcher(
    context: Context,
    fileSystem: FileSystem,
    projectUid: ProjectUid,
    projectMode: ProjectMode,
    photoUtils: PhotoModelUtils
) : BasePhotoFetcher(context, fileSystem, projectUid, projectMode, photoUtils) {

    companion object {
        const val FILE_NAME = "camera_photo.jpeg"
    }

    /**
     * The default uri is evaluated again on each call, so it always points at the current temp
     * file for FILE_NAME. The result is always a one-element list tagged PHOTO and CAMERA.
     */
    fun resultToAttachments(defaults: AttachmentModelDefaults,
                            uri: Uri = getFileUri(fileSystem.getTempFile(FILE_NAME))) : List<AttachmentCreationResult>{
        return listOf(createAttachment(uri, defaults, AttachmentCreationType.PHOTO,
            AttachmentCreationSource.CAMERA))
    }

    fun resultToPhotos(defaults: PhotoModelDefaults, photoEditResult: PhotoEditResult?,
                       uri: Uri = getFileUri(fileSystem.getTempFile(FILE_NAME)),
                       gpsLocation: Location? = null): List<PhotoCreationResult> {
        // The photo is tagged take_photo. gpsLocation stays null unless the caller supplies one.
        return listOf(createPhoto(uri, defaults, FetcherSourceOption.take_photo, photoEditResult, gpsLocation))
    }
}
