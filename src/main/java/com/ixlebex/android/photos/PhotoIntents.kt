package com.ixlebex.android.photos

import android.content.Context
import android.content.Intent
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.ixlebex.android.io.filesystem.FileSystem

import java.io.File

object PhotoIntents {

    /**
     * Create an Intent for the [MediaStore.ACTION_IMAGE_CAPTURE] action
     *
     * @param context [Context]
     * @param destination File destination to write image
     * @return [Intent]
     */
    fun cameraImage(context: Context, destination: File): Intent {
        // The authority must equal the FileProvider authority declared for this app, packageName
        // plus ".provider". getUriForFile throws IllegalArgumentException if the destination is
        // outside that provider's configured paths.
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider
                    .getUriForFile(
                        context,
                        "${context.packageName}.provider",
                        destination
                    )
            )
        }
    }

    /**
     * Create an Intent for the [MediaStore.ACTION_VIDEO_CAPTURE] action
     *
     * @param context [Context]
     * @param fileSystem [FileSystem]
     * @param fileName Name of the output file
     * @param durationLimit Recording time limit in seconds
     * @return [Intent]
     */
    fun cameraVideo(
        context: Context,
        fileSystem: FileSystem,
        fileName: String,
        durationLimit: Int
    ): Intent {
        return Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
            putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider
                    .getUriForFile(
                        context,
                        "${context.packageName}.provider",
                        fileSystem.createImageFile(fileSystem.getTempFile(fileName))
                    )
            )
            // The limit is in seconds and is passed through unchanged, so the camera app applies
            // it.
            putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationLimit)
        }
    }

    /**
     * Create an Intent for the [Intent.ACTION_OPEN_DOCUMENT] action
     *
     * @param mimeTypes Supported MIME types
     * @return [Intent]
     */
    fun deviceGallery(mimeTypes: Array<String>, allowMultiple: Boolean = true): Intent {
        return Intent(Intent.ACTION_OPEN_DOCUMENT)
            .apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                // The wildcard type is narrowed by EXTRA_MIME_TYPES, which lets several unrelated
                // types be offered at once.
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
                // Leaves out documents that would first have to be downloaded.
                putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            }
    }
}
