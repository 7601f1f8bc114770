/*
 * Launches photo, video, multi-capture, gallery and markup activities from a fragment under fixed
 * request codes, then turns the activity results back into photo creation results or attachments.
 * Camera and fine-location permissions are requested one at a time under codes 500–503, and
 * maybeHandlePermissionResult answers them by relaunching the capture flow. Results go through
 * resultToPhotos or resultsToAttachments, which pick a fetcher by request code and build it each
 * time from the same injected dependencies. The caller's order is launch, then optionally the
 * permission result, then the activity result routed back here with the same request code.
 */
package com.ixlebex.android.photos

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixlebex.android.R
import com.ixlebex.android.activities.MarkupPhotoActivity
import com.ixlebex.android.components.attachments.AttachmentModelDefaults
import com.ixlebex.android.components.attachments.component.AttachmentCreationResult
import com.ixlebex.android.components.extensions.canTakePhotos
import com.ixlebex.android.components.extensions.canTakeVideos
import com.ixlebex.android.components.fetchers.CameraFetcher
import com.ixlebex.android.components.fetchers.GalleryFetcher
import com.ixlebex.android.components.fetchers.MultiCaptureFetcher
import com.ixlebex.android.components.fetchers.PhotosBulkShareFetcher
import com.ixlebex.android.components.fetchers.VideoFetcher
import com.ixlebex.android.components.utils.ImageRequestIntentHandler
import com.ixlebex.android.components.utils.ProjectIntentProvider
import com.ixlebex.android.components.utils.ProjectIntentType
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.helpers.FileHelper
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

/**
 * Intent extra key for a photo's title: getAnnotatedCopy puts it on the markup intent, and
 * generateAnnotatedCopyTitle reads it back from the result data.
 */
private const val KEY_ORIGINAL_TITLE = "original_title"

@ProjectScope
@ContributesBinding(ProjectScope::class, ImageRequestIntentHandler::class)
class ImageRequestHandler @Inject constructor(
    @AppContext private val context: Context,
    private val projectUid: ProjectUid,
    private val fileSystem: FileSystem,
    private val projectMode: ProjectMode,
    private val photoUtils: PhotoModelUtils,
    private val projectFlags: ProjectFlags,
    private val projectIntentProvider: ProjectIntentProvider
) : ImageRequestIntentHandler {

    /**
     * Each call does at most one step, and the permission answers re-enter through
     * maybeHandlePermissionResult. With the flag on in BUILD mode it goes to multi-capture.
     * Otherwise it asks for CAMERA under 502, then for location under 500, and with both granted
     * it launches the image editor under 100.
     */
    fun getPhotoFromCamera(fragment: Fragment) {
        if (context.canTakePhotos()) {
            when {
                // This branch is tested first, so multi-capture starts without this method
                // checking camera or location permission.
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.SVN_MULTI_CAPTURE) && projectMode == ProjectMode.BUILD -> multiCapture(fragment)
                // CAMERA is checked before location, so a single call never asks for both
                // permissions.
                ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED -> {
                    fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.CAMERA),
                        502
                    )
                }
                // Reached only once CAMERA is granted. Code 500 is answered by launching the
                // capture directly.
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED -> {
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        500
                    )
                }
                else -> fragment.startActivityForResult(
                    projectIntentProvider.getIntent(ProjectIntentType.EDIT_IMAGE),
                    100
                )
            }
        } else {
            // Shown when canTakePhotos reports no usable camera, and nothing is launched.
            Toast.makeText(context, R.string.no_camera, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Same flow as getPhotoFromCamera but gated by canTakeVideos. It uses permission codes 503
     * (camera) and 501 (location) and launches EDIT_VIDEO under 101.
     */
    fun getVideoFromCamera(fragment: Fragment) {
        if (context.canTakeVideos()) {
            when {
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.SVN_MULTI_CAPTURE) && projectMode == ProjectMode.BUILD -> multiCapture(fragment)
                ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED -> {
                    fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.CAMERA),
                        503
                    )
                }
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED -> {
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        501
                    )
                }
                else -> fragment.startActivityForResult(
                    projectIntentProvider.getIntent(ProjectIntentType.EDIT_VIDEO),
                    101
                )
            }
        } else {
            Toast.makeText(context, R.string.no_camera, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Code 700 comes back to MultiCaptureFetcher in both resultToPhotos and resultsToAttachments.
     */
    fun multiCapture(fragment: Fragment) {
        fragment.startActivityForResult(
            projectIntentProvider.getIntent(ProjectIntentType.MULTI_CAPTURE),
            700
        )
    }

    /**
     * Code 200 is handled by GalleryFetcher in both result methods, which receive the raw result
     * intent.
     */
    fun getPhotosFromGallery(fragment: Fragment) {
        fragment.startActivityForResult(
            projectIntentProvider.getIntent(ProjectIntentType.GALLERY_MEDIA),
            200
        )
    }

    /**
     * Copies the photo's source file into a temp image, so markup works on a copy and leaves the
     * source file untouched. The caller supplies the launcher, and the result comes back under 400
     * with the title carried in KEY_ORIGINAL_TITLE.
     */
    fun getAnnotatedCopy(photo: Photo, startActivityForResult: (Intent, Int) -> Unit) {
        val sourceFileItem = photo.getSourceFileItem(projectMode)
        val tmpImage = fileSystem.getTempFile("camera_photo.jpeg").let(fileSystem::createImageFile)
        FileHelper.copy(fileSystem.getLocalFile(sourceFileItem), tmpImage)
        val filePath = tmpImage.absolutePath

        MarkupPhotoActivity.getFileIntent(context, projectUid, filePath).apply {
            putExtra(KEY_ORIGINAL_TITLE, photo.title)
            startActivityForResult(this, 400)
        }
    }

    /**
     * Any result code other than RESULT_OK, or an unknown request code, yields an empty list. The
     * camera, video, markup and multi-capture fetchers get the parsed edit result, while the
     * gallery and bulk-share fetchers get the raw intent.
     */
    override fun resultToPhotos(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        defaults: PhotoModelDefaults
    ): List<PhotoCreationResult> = when (resultCode) {
        Activity.RESULT_OK -> {
            // Null when data is null or the extra is absent, and the fetchers then receive null.
            val photoEdit: PhotoEditResult? = data?.getParcelableExtra("RESULT_PHOTO_EDIT")
            when (requestCode) {
                100 -> {
                    CameraFetcher(
                        context = context,
                        fileSystem = fileSystem,
                        projectUid = projectUid,
                        projectMode = projectMode,
                        photoUtils = photoUtils
                    ).resultToPhotos(defaults = defaults, photoEditResult = photoEdit)
                }
                101 -> {
                    VideoFetcher(
                        context = context,
                        fileSystem = fileSystem,
                        projectUid = projectUid,
                        projectMode = projectMode,
                        photoUtils = photoUtils
                    ).resultToPhotos(defaults = defaults, photoEditResult = photoEdit)
                }
                // A markup result is turned into a photo the same way as a fresh camera shot. The
                // default title is replaced by generateAnnotatedCopyTitle, which is null when no
                // original title came back.
                400 ->
                    CameraFetcher(
                        context = context,
                        fileSystem = fileSystem,
                        projectUid = projectUid,
                        projectMode = projectMode,
                        photoUtils = photoUtils
                    ).resultToPhotos(
                        defaults = defaults.copy(title = generateAnnotatedCopyTitle(data)),
                        photoEditResult = photoEdit
                    )
                200 ->
                    GalleryFetcher(
                        context = context,
                        fileSystem = fileSystem,
                        projectUid = projectUid,
                        projectMode = projectMode,
                        photoModelUtils = photoUtils
                    ).resultToPhotos(data, defaults)
                // No method here starts a request with 600; it is only mapped to
                // PhotosBulkShareFetcher on return.
                600 ->
                    PhotosBulkShareFetcher(
                        context = context,
                        fileSystem = fileSystem,
                        projectUid = projectUid,
                        projectMode = projectMode,
                        photoUtils = photoUtils
                    ).resultToPhotos(data, defaults)
                700 -> {
                    MultiCaptureFetcher(
                        context = context,
                        fileSystem = fileSystem,
                        projectUid = projectUid,
                        projectMode = projectMode,
                        photoUtils = photoUtils
                    ).resultToPhotos(defaults = defaults, photoEditResult = photoEdit)
                }
                else -> listOf()
            }
        }
        else -> listOf()
    }

    /**
     * Only the gallery codes (200 and 250) and multi-capture (700) produce attachments. Camera,
     * video and markup codes give an empty list here. MultiCaptureFetcher is not given the result
     * intent.
     */
    override fun resultsToAttachments(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        defaults: AttachmentModelDefaults
    ): List<AttachmentCreationResult> = when (resultCode) {
        Activity.RESULT_OK ->
            when (requestCode) {
                200,
                250 ->
                    GalleryFetcher(
                        context = context,
                        fileSystem = fileSystem,
                        projectUid = projectUid,
                        projectMode = projectMode,
                        photoModelUtils = photoUtils
                    ).resultToAttachments(defaults, data)
                700 ->
                    MultiCaptureFetcher(
                        context = context,
                        fileSystem = fileSystem,
                        projectUid = projectUid,
                        projectMode = projectMode,
                        photoUtils = photoUtils
                    ).resultToAttachments(defaults)
                else -> listOf()
            }
        else -> listOf()
    }

    /**
     * Hands each file URI from MultiCaptureFetcher to processUri. No request code or result code
     * is checked first.
     */
    override fun resultsToFiles(processUri: (uri: Uri) -> Unit) {
        MultiCaptureFetcher(
            context = context,
            fileSystem = fileSystem,
            projectUid = projectUid,
            projectMode = projectMode,
            photoUtils = photoUtils
        ).resultToFiles(processUri)
    }

    /**
     * The suffix is added only if it is not already present, so annotating an annotated copy does
     * not stack suffixes. For suffix S, "Roof" becomes "RoofS" and "RoofS" stays "RoofS". The
     * result is null when data is null or no title is found.
     */
    private fun generateAnnotatedCopyTitle(data: Intent?): String? {
        val intentTitle = data?.getStringExtraNotNull(KEY_ORIGINAL_TITLE)

        return if (intentTitle != null) {
            val annotatedTitle = context.getString(R.string.annotated_copy_title_suffix)
            intentTitle.takeIf { intentTitle.endsWith(annotatedTitle) } ?: "$intentTitle$annotatedTitle"
        } else {
            null
        }
    }

    /**
     * This tests membership in the interface's REQUEST_CODES list, independent of the codes this
     * class handles.
     */
    fun canHandleRequestCode(requestCode: Int) =
        requestCode in ImageRequestIntentHandler.REQUEST_CODES

    /**
     * Returns true for the four permission codes 500–503 even when nothing was launched, which
     * marks the result as consumed. Any other code returns false, so the caller can pass it
     * elsewhere.
     */
    fun maybeHandlePermissionResult(
        fragment: Fragment,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        when (requestCode) {
            // The location grant is not inspected here: image capture starts whether location was
            // granted or denied.
            500 ->
                fragment.startActivityForResult(
                    projectIntentProvider.getIntent(ProjectIntentType.EDIT_IMAGE),
                    100
                )

            502 -> {
                // CAMERA is looked up by name instead of by position. An interrupted request
                // returns empty arrays, which gives -1 and launches nothing.
                val index = permissions.indexOfFirst { it == Manifest.permission.CAMERA }
                if (index > -1 && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    // Re-entering the method lets it move on to the next step, the location check,
                    // now that CAMERA is granted.
                    getPhotoFromCamera(fragment)
                }
            }

            // As with 500, video capture starts without looking at the location grant.
            501 ->
                fragment.startActivityForResult(
                    projectIntentProvider.getIntent(ProjectIntentType.EDIT_VIDEO),
                    101
                )

            503 -> {
                val index = permissions.indexOfFirst { it == Manifest.permission.CAMERA }
                if (index > -1 && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    // Re-enters getVideoFromCamera so the location check runs next.
                    getVideoFromCamera(fragment)
                }
            }

            else -> return false
        }

        return true
    }
}
