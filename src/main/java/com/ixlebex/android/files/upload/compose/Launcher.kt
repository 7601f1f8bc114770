/*
 * Turns the camera, the photo picker and the document picker into Compose launchers, each returned
 * as a plain click handler, and converts the URIs they produce into UploadFileInfo records. Every
 * path ends in processUploadFiles, which reads each URI's name and size through
 * getFileInfoFromURI, copies small enough files into local project storage, and passes the list to
 * a callback. getUploadMenuItems tags that callback with its UploadFileSource and puts the three
 * handlers into menu entries. The launchers are registered during composition, so these functions
 * must be called from composable code, not from click handlers.
 */
package com.ixlebex.android.files.upload.compose

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.net.toFile
import com.evrinex.analyticslib.UploadFileSource
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.android.components.R as ComponentsR
import com.ixlebex.android.components.utils.ImageRequestIntentHandler
import com.ixlebex.android.components.utils.ProjectIntentProvider
import com.ixlebex.android.components.utils.ProjectIntentType
import com.ixlebex.android.core.photos.CameraFeatureMode
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.helpers.FileHelper
import com.ixlebex.android.files.R
import com.ixlebex.android.genericviews.extensions.showSnackbar
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.ProjectUid
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Registers a multi-select photo and video picker and returns a lambda that opens it; the chosen
 * URIs go to processFilesAndGalleryIntent along with both callbacks.
 */
@Composable 
fun galleryLauncher(
    projectUid: ProjectUid,
    fileSystem: FileSystem,
    context: Context,
    coroutineScope: CoroutineScope,
    showUploadList: () -> Unit,
    triggerAction: (List<UploadFileInfo>) -> Unit): () -> Unit {
    val launcher = rememberLauncherForActivityResult(
        contract = androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia()
    ) { uris ->
        processFilesAndGalleryIntent(
            coroutineScope = coroutineScope,
            context = context,
            fileSystem = fileSystem,
            projectUid = projectUid,
            items = uris,
            triggerAction = triggerAction,
            showUploadList = showUploadList
        )
    }

    // remember gives callers the same handler on every recomposition, so passing it to menu items
    // does not create a new lambda each time.
    return remember {
        {
            launcher.launch(
                PickVisualMediaRequest(mediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo)
            )
        }
    }
}

/**
 * Same flow as galleryLauncher, but it uses the system document picker, so any file the user can
 * reach is accepted.
 */
@Composable
fun filesLauncher(
    projectUid: ProjectUid,
    fileSystem: FileSystem,
    context: Context,
    coroutineScope: CoroutineScope,
    showUploadList: () -> Unit,
    triggerAction: (List<UploadFileInfo>) -> Unit): () -> Unit {

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenMultipleDocuments()
    ) { uris ->
        processFilesAndGalleryIntent(
            coroutineScope = coroutineScope,
            context = context,
            fileSystem = fileSystem,
            projectUid = projectUid,
            items = uris,
            triggerAction = triggerAction,
            showUploadList = showUploadList
            )
    }

    return remember {
        {
            // The wildcard MIME filter lets the picker offer every file type.
            launcher.launch(arrayOf("*/*"))
        }
    }

}

/**
 * Shows the upload list at once, then reads and copies the files in the background before calling
 * triggerAction with the results.
 */
fun processFilesAndGalleryIntent(
    coroutineScope: CoroutineScope,
    context: Context,
    fileSystem: FileSystem,
    projectUid: ProjectUid,
    items: List<Uri>,
    triggerAction: (List<UploadFileInfo>) -> Unit,
    showUploadList: () -> Unit
) {
    // A dismissed picker returns an empty list, so neither the upload list nor any background work
    // is started.
    if (items.isNotEmpty()) {
        showUploadList()

        // triggerAction runs on an IO thread, not the main thread, so the callback must not touch
        // UI state directly.
        coroutineScope.launch(Dispatchers.IO) {
            val processedUploadFiles = processUploadFiles(fileSystem, projectUid, context, items)
            triggerAction(processedUploadFiles)
        }
    }
}

/**
 * The returned handler first asks for permissions; the multi-capture camera intent starts only
 * when camera permission is granted.
 */
@Composable 
fun captureMediaLauncher(
    fileSystem: FileSystem,
    projectUid: ProjectUid,
    context: Context,
    coroutineScope: CoroutineScope,
    view: View,
    intentHandler: ImageRequestIntentHandler,
    projectIntentProvider: ProjectIntentProvider,
    showUploadListLoadingSpinner: () -> Unit,
    triggerAction: (List<UploadFileInfo>) -> Unit
): () -> Unit {
    val launcher = rememberActivityResultLauncher(
        projectUid, 
        intentHandler, 
        context, 
        coroutineScope, 
        fileSystem, 
        triggerAction, 
        showUploadListLoadingSpinner
    )

    // Denying location does not block capture, because only the camera result is checked.
    val cameraPermissionsHolder = cameraPermissionsLauncher(onGranted = {
        val intent = projectIntentProvider.getIntent(
            ProjectIntentType.MULTI_CAPTURE,
            CameraFeatureMode.GENERAL
        )
        launcher.launch(intent)
    }, view = view)

    return cameraPermissionsHolder

}


@Composable
private fun cameraPermissionsLauncher(
    onGranted: () -> Unit,
    view: View
): () -> Unit {
    with(rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestMultiplePermissions()) {
        // A missing map entry compares unequal to true, so it counts as a denial.
        val cameraPermissionGranted =
            it[Manifest.permission.CAMERA] == true

        if (cameraPermissionGranted) {
            onGranted()
        } else {
            // The snackbar stays until it is dismissed and offers an OK action; the camera is not
            // opened.
            view.showSnackbar(
                ComponentsR.string.camera_permission_required,
                Snackbar.LENGTH_INDEFINITE, ComponentsR.string.ok
            )
        }

    }) {
        return remember {
            {
                // Location permissions are requested together with the camera permission, in a
                // single system dialog.
                launch(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        }
    }
}

/**
 * The activity's result code and data are ignored; the captured files come from
 * intentHandler.resultsToFiles instead.
 */
@Composable
private fun rememberActivityResultLauncher(
    projectUid: ProjectUid,
    intentHandler: ImageRequestIntentHandler,
    context: Context,
    coroutineScope: CoroutineScope,
    fileSystem: FileSystem,
    triggerAction: (List<UploadFileInfo>) -> Unit,
    showUploadListLoadingSpinner: () -> Unit
) =
    rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // NonCancellable keeps copying and the final triggerAction running even if coroutineScope
        // is cancelled, for example when the screen leaves composition during a copy.
        coroutineScope.launch(Dispatchers.IO + NonCancellable) {
            var uploadListHasShown = false

            val list: MutableList<UploadFileInfo> = mutableListOf()

            // Each delivered file is processed as its own one-item list, and the spinner is shown
            // only once, before the first file.
            intentHandler.resultsToFiles { file ->
                 if (!uploadListHasShown) {
                     showUploadListLoadingSpinner()
                     uploadListHasShown = true
                 }

                  list.addAll(processUploadFiles(fileSystem, projectUid, context, listOf(file)))
            }

            // Called even when no file was delivered, in which case the list is empty.
            triggerAction(list)


        }
    }

/**
 * Blocking I/O that handles the URIs in order, so it must run off the main thread. A URI is
 * dropped without notice when its metadata cannot be read or its copy throws IOException, so the
 * output can be shorter than items.
 */
fun processUploadFiles(fileSystem: FileSystem, projectUid: ProjectUid, context: Context, items: List<Uri>): List<UploadFileInfo> {
    val uploadFiles = ArrayList<UploadFileInfo>()

    for (uri in items) {
        val fileInfo =
            getFileInfoFromURI(context.contentResolver, uri)
                ?: continue
        // The item is keyed by the project uid string plus the random uid from getFileInfoFromURI,
        // so each pick gets its own local file.
        val projectFileItem = projectUid.let {
            FileItem.newFileItem(
                it.uidString,
                fileInfo.uid,
                fileInfo.fileName
            )
        }
        try {
            // Copy to ixlebex internal storage only when the size limit is not reached
            if (fileInfo.fileSize < 1048576000L) {
                // 1048576000 bytes is 1000 × 1048576, about 1000 MiB. A 5 MB photo is copied,
                // while a 2 GB video skips the copy but is still added to the list below.
                context.contentResolver.openInputStream(uri)
                    .use { inputStream ->
                        if (inputStream == null) {
                            // A null stream is turned into IOException so that the catch below
                            // drops this file.
                            throw IOException("No input stream for $uri")
                        }

                        FileHelper.copy(
                            inputStream,
                            fileSystem.createLocalFile(
                                projectFileItem

                            )
                        )
                    }
            }

            // Only copied files get a relative path; oversized files get an empty string and keep
            // only their size.
            val filePath = when {
                fileInfo.fileSize < 1048576000L -> {
                    projectFileItem.relativeFilePath
                }

                else -> ""
            }
            val uploadFile = UploadFileInfo(
                projectFileItem.uid,
                projectFileItem.fileName,
                filePath,
                fileInfo.fileSize
            )
            uploadFiles.add(uploadFile)
        } catch (e: IOException) {
            // The file is logged and skipped; files that were copied before it stay in the result.
            Timber.i("Failed to copy file from $uri to ${projectFileItem.relativeFilePath} ")
            continue
        }
    }
    return uploadFiles
}

/**
 * Builds the three menu entries. It calls all three launcher composables every time, so the
 * launchers stay registered no matter which entry is tapped.
 */
@Composable
fun getUploadMenuItems(
    projectUid: ProjectUid,
    fileSystem: FileSystem,
    context: Context,
    coroutineScope: CoroutineScope,
    view: View,
    imageRequestIntentHandler: ImageRequestIntentHandler,
    projectIntentProvider: ProjectIntentProvider,
    showUploadListLoadingSpinner: () -> Unit,
    processUpload: (List<UploadFileInfo>, UploadFileSource) -> Unit
): List<UploadMenuItemData> {

    // Each source wraps processUpload with its own UploadFileSource, so the caller learns where
    // the files came from.
    val galleryIntent = {it: List<UploadFileInfo> -> processUpload(it, UploadFileSource.GALLERY) }

    val galleryIntentLauncher = galleryLauncher(projectUid, fileSystem, context, coroutineScope, showUploadListLoadingSpinner, galleryIntent)

    val filesIntent = { it : List<UploadFileInfo> -> processUpload(it, UploadFileSource.FILES) }

    val filesIntentLauncher = filesLauncher(projectUid, fileSystem, context, coroutineScope, showUploadListLoadingSpinner, filesIntent)

    val cameraIntent = {it: List<UploadFileInfo> -> processUpload(it, UploadFileSource.CAMERA) }

    val cameraIntentLauncher = captureMediaLauncher(
        fileSystem,
        projectUid,
        context,
        coroutineScope,
        view,
        imageRequestIntentHandler,
        projectIntentProvider,
        showUploadListLoadingSpinner,
        cameraIntent
    )

    // The menu order is camera, then gallery, then files.
    return listOf(
        UploadMenuItemData(
            iconRes = ComponentsR.drawable.ic_camera,
            stringRes = R.string.upload_file_take_photo,
            source = UploadFileSource.CAMERA,
            intent = cameraIntentLauncher
        ),
        UploadMenuItemData(
            iconRes = ComponentsR.drawable.ic_document_picture,
            stringRes = R.string.upload_file_upload_photo,
            source = UploadFileSource.GALLERY,
            intent = galleryIntentLauncher
        ),
        UploadMenuItemData(
            iconRes = ComponentsR.drawable.ic_document_two,
            stringRes = R.string.upload_from_files,
            source = UploadFileSource.FILES,
            intent = filesIntentLauncher
        )
    )
}

/**
 * Returns the display name and size for content and file URIs, with a new random uid each call;
 * other schemes give null.
 */
fun getFileInfoFromURI(
    contentResolver: ContentResolver,
    uri: Uri
): LocalFileInfo? {
    try {
        return when (uri.scheme) {
            UriScheme.Content.scheme -> {
                // A null cursor from query makes this branch yield null.
                contentResolver.query(uri, null, null, null, null)?.use {
                    val nameColumn = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeColumn = it.getColumnIndex(OpenableColumns.SIZE)
                    it.moveToFirst()
                    val name = it.getString(nameColumn)
                    val size = it.getLong(sizeColumn)
                    // The uid is random, so picking the same URI twice gives two separate uploads.
                    LocalFileInfo(UUID.randomUUID().toString(), name, size)
                }
            }

            UriScheme.File.scheme -> {
                val file = uri.toFile()
                // Missing paths and directories give null rather than a zero size.
                if (file.exists() && file.isFile) {
                    val name = file.name
                    val size = file.length()
                    LocalFileInfo(UUID.randomUUID().toString(), name, size)
                } else {
                    null
                }
            }

            else -> {
                null
            }
        }
    } catch (e: Throwable) {
        // Any Throwable, including an unknown column or a security error from the provider, is
        // logged and then turns into null below.
        Timber.e(e)
    }
    // Reached only after an exception, because every branch of the when returns directly.
    return null
}
