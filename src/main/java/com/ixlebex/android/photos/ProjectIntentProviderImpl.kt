/*
 * Turns each ProjectIntentType into an Intent for the camera, the photo editor, multi-capture or
 * the device gallery, all bound to the one context, file system and project given at construction.
 * getIntent is the only public entry, and each branch calls one private builder. The image and
 * edit builders ask fileSystem for a file under a temp name and pass on that file or its absolute
 * path. The camera-video builder instead passes the file system and name so that PhotoIntents
 * creates the file.
 */
package com.ixlebex.android.photos

import android.content.Context
import android.content.Intent

import com.ixlebex.android.camera.activities.CameraActivity
import com.ixlebex.android.components.fetchers.MultiCaptureFetcher
import com.ixlebex.android.components.utils.ProjectIntentProvider
import com.ixlebex.android.components.utils.ProjectIntentType
import com.ixlebex.android.core.photos.CameraFeatureMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.photos.edit.PhotoEditActivity
import com.ixlebex.pgfoundation.ProjectUid

class ProjectIntentProviderImpl(
    private val context: Context,
    private val fileSystem: FileSystem,
    private val projectUid: ProjectUid) : ProjectIntentProvider {

    private fun getEditImageIntent(): Intent {
        return PhotoEditActivity.getCameraImageIntent(context, ProjectUid(projectUid.uidString), fileSystem.createImageFile(fileSystem.getTempFile("camera_photo.jpeg")).absolutePath)
    }

    private fun getEditVideoIntent(): Intent {
        return PhotoEditActivity.getCameraVideoIntent(context, projectUid, fileSystem.createImageFile(fileSystem.getTempFile("camera_photo.mp4")).absolutePath)
    }

    private fun getCameraImageIntent(): Intent {
        return PhotoIntents.cameraImage(context, fileSystem.createImageFile(fileSystem.getTempFile("camera_photo.jpeg")))
    }

    private fun getCameraVideoIntent(): Intent {
        // Unlike the image path, no file is created here; the name and the file system go to
        // PhotoIntents together.
        return PhotoIntents.cameraVideo(context, fileSystem, "camera_photo.mp4", 120)
    }

    /**
     * Only this type uses cameraFeatureMode; a null mode falls back to GENERAL, and every other
     * type ignores the argument.
     */
    private fun getMultiCaptureIntent(cameraFeatureMode: CameraFeatureMode?): Intent {
        return CameraActivity.getLaunchIntent(context, MultiCaptureFetcher.getOutputDirectory(fileSystem), projectUid.uidString, cameraFeatureMode
                ?: CameraFeatureMode.GENERAL)
    }

    private fun getGalleryMediaIntent(): Intent {
        return PhotoIntents.deviceGallery(DEVICE_MEDIA_MIME_TYPES)
    }

    /**
     * Used as an expression, the when must cover every ProjectIntentType value, so a new type will
     * not compile until it has a branch here.
     */
    override fun getIntent(type: ProjectIntentType, cameraFeatureMode: CameraFeatureMode?) =
        when (type) {
            ProjectIntentType.EDIT_IMAGE -> getEditImageIntent()
            ProjectIntentType.EDIT_VIDEO -> getEditVideoIntent()
            ProjectIntentType.CAMERA_IMAGE -> getCameraImageIntent()
            ProjectIntentType.CAMERA_VIDEO -> getCameraVideoIntent()
            ProjectIntentType.MULTI_CAPTURE -> getMultiCaptureIntent(cameraFeatureMode)
            ProjectIntentType.GALLERY_MEDIA -> getGalleryMediaIntent()

    }
}
