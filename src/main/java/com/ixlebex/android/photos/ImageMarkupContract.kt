/*
 * Launches MarkupPhotoActivity on a temp JPEG copy of a photo's local source file, so the markup
 * screen never edits the source directly. It passes the original title as an extra, and
 * parseResult wraps the activity's result code and intent unchanged.
 */
package com.ixlebex.android.photos

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.ixlebex.android.activities.MarkupPhotoActivity
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.helpers.FileHelper

class ImageMarkupContract: ActivityResultContract<ImageMarkupBundle, ImageMarkupResult>(){

    override fun createIntent(context: Context, input: ImageMarkupBundle): Intent {
        val uid = input.photo.stringUid()
        val imageType = input.photo.imageType
        val sourceFileItem = input.photoUtils.getSourceFileItem(uid, imageType)
        val tempFile = input.fileSystem.getTempFile("camera_photo.jpeg")
        val temp = input.fileSystem.createImageFile(tempFile)

        FileHelper.copy(input.fileSystem.getLocalFile(sourceFileItem), temp)

        return MarkupPhotoActivity.getFileIntent(context, input.projectUid, temp.absolutePath).apply {
            putExtra(KEY_ORIGINAL_TITLE, input.photo.title)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ImageMarkupResult {
        return ImageMarkupResult(resultCode, intent)
    }


    companion object {
        /**
         * Extra key under which the photo's title travels to the markup activity.
         */
        const val KEY_ORIGINAL_TITLE = "original_title"
    }
}
