/*
 * Declares how camera, gallery and annotation results become photo, attachment or file results,
 * and defines the request codes callers share. resultToPhotos and resultsToAttachments take a
 * request code, result code and Intent, the same arguments an activity result delivers, plus
 * defaults for the created models. resultsToFiles instead hands each Uri to a callback.
 */
package com.ixlebex.android.components.utils

import android.content.Intent
import android.net.Uri
import com.ixlebex.android.components.attachments.AttachmentModelDefaults
import com.ixlebex.android.components.attachments.component.AttachmentCreationResult
import com.ixlebex.android.photos.PhotoCreationResult
import com.ixlebex.android.photos.PhotoModelDefaults

interface ImageRequestIntentHandler {
    fun resultToPhotos(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        defaults: PhotoModelDefaults
    ): List<PhotoCreationResult>

    fun resultsToFiles(processUri: (Uri) -> Unit)

    fun resultsToAttachments(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        defaults: AttachmentModelDefaults
    ): List<AttachmentCreationResult>

    companion object {
        const val REQUEST_CODE_CAMERA = 100
        const val REQUEST_CODE_VIDEO = 101
        const val REQUEST_CODE_GALLERY = 200
        const val REQUEST_CODE_ANNOTATE_CAMERA = 300
        const val REQUEST_CODE_ANNOTATE_FILE = 400
        const val REQUEST_CODE_GALLERY_FILES = 250
        const val REQUEST_CODE_PHOTO_BULK_SHARE = 600
        const val REQUEST_CODE_MULTI_CAPTURE = 700
        // The permission codes sit apart at 500–503, in image and video pairs.
        const val REQUEST_CODE_LOCATION_PERMISSION_IMAGE = 500
        const val REQUEST_CODE_LOCATION_PERMISSION_VIDEO = 501
        const val REQUEST_CODE_CAMERA_PERMISSION_IMAGE = 502
        const val REQUEST_CODE_CAMERA_PERMISSION_VIDEO = 503

        // Holds six of the twelve codes. GALLERY_FILES, PHOTO_BULK_SHARE and the four permission
        // codes are not members.
        val REQUEST_CODES = setOf(
            REQUEST_CODE_CAMERA,
            REQUEST_CODE_VIDEO,
            REQUEST_CODE_GALLERY,
            REQUEST_CODE_ANNOTATE_CAMERA,
            REQUEST_CODE_ANNOTATE_FILE,
            REQUEST_CODE_MULTI_CAPTURE
        )
    }
}
