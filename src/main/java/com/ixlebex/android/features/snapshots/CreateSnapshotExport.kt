/*
 * Moves an existing screenshot file into a new snapshot's storage, makes a square JPEG thumbnail
 * from it, records the snapshot and opens the snapshot screen. saveToSnapshots builds a Snapshot
 * with a random UUID, the current user id, two timestamps and the viewport edges. It then asks
 * FileSystem for the snapshot's source and thumb file locations, moves the screenshot into the
 * source location and calls createThumbnail on the moved file. It returns false and stops at the
 * first failure before the move completes. After the move, the record is stored and
 * SnapshotActivity is started even if the thumbnail could not be written.
 */
package com.ixlebex.android.features.snapshots

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.media.ThumbnailUtils
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.helpers.FileHelper
import com.ixlebex.android.io.filesystem.FileSystem
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.time.Instant
import java.util.UUID
import timber.log.Timber

/**
 * Responsible for saving a full sized screen capture, creating a thumbnail from that image, and saving it to disk.
 */
class CreateSnapshotExport(private val activity: Activity) {

    fun saveToSnapshots(
        sheetUid: String,
        title: String,
        projectUid: String,
        screenshotPath: File,
        viewport: RectF
    ): Boolean {
        // Without a current user the snapshot cannot be attributed to anyone, so nothing is
        // created and false is returned.
        val currentUserId = (activity.applicationContext as IxleBexApp).preferences.currentUserId
        if (currentUserId == null) {
            Timber.w(ShareSnapshotBottomSheet.SnapshotCreationException("No current user id"))
            return false
        }

        val id = UUID.randomUUID().toString()

        // Created and updated times come from two separate Instant.now() calls, so they may differ
        // slightly; the viewport's float edges are widened to Double.
        val snapshot = Snapshot(
            id, projectUid, sheetUid, currentUserId, title,
            Instant.now(), Instant.now(),
            null,
            viewport.left.toDouble(), viewport.top.toDouble(),
            viewport.right.toDouble(), viewport.bottom.toDouble()
        )

        val fileSystem = FileSystem(activity)

        val fullCachePath: File
        val smallCachePath: File
        try {
            // If creating either local file throws IOException, the method returns false before
            // the screenshot is touched.
            fullCachePath = fileSystem.createLocalFile(snapshot.sourceFileItem)
            smallCachePath = fileSystem.createLocalFile(snapshot.thumbFileItem)
        } catch (e: IOException) {
            Timber.i(e, "Unable to create a file to storage snapshot image/thumb")
            return false
        }

        if (!screenshotPath.exists()) {
            Timber.w(
                ShareSnapshotBottomSheet.SnapshotCreationException(
                    String.format("File screenshotPath " + screenshotPath.absolutePath + " does not exist.")
                )
            )
            return false
        }

        // renameTo moves the file rather than copying it, so on success the screenshot no longer
        // exists at its old path; it signals failure by returning false instead of throwing.
        if (!screenshotPath.renameTo(fullCachePath)) {
            Timber.w(
                ShareSnapshotBottomSheet.SnapshotCreationException(
                    "Unable to rename screenshotPath " + screenshotPath.absolutePath +
                            " to fullCachePath " + fullCachePath.absolutePath
                )
            )
            return false
        }

        // Thumbnail errors are swallowed inside createThumbnail, so the record is still saved and
        // the activity still launched without a thumb file.
        createThumbnail(fullCachePath, smallCachePath)

        SnapshotRepository(IxleBexApp.getApp(activity)).create(snapshot)

        activity.startActivity(SnapshotActivity.getLaunchIntent(activity, projectUid, sheetUid))

        return true
    }

    /**
     * Decodes the full image, then crops and scales it to a 512 by 512 bitmap, letting
     * OPTIONS_RECYCLE_INPUT free the decoded full-size bitmap. A null thumbnail fails at thumb!!
     * and lands in the catch block with any other exception, so the caller is never told.
     */
    private fun createThumbnail(imagePath: File, thumbPath: File) {
        try {
            val thumb = ThumbnailUtils.extractThumbnail(
                FileInputStream(imagePath).use { BitmapFactory.decodeStream(it) },
                SNAPSHOT_THUMB_SIZE, SNAPSHOT_THUMB_SIZE,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT
            )
            FileHelper.writeBitmapToJpeg(thumb!!, thumbPath)
        } catch (e: Exception) {
            Timber.w(e, "Failed to create snapshot thumbnail at ${imagePath.name}")
        }
    }

    companion object {
        /**
         * Width and height of the thumbnail in pixels.
         */
        const val SNAPSHOT_THUMB_SIZE = 512
    }
}
