/*
 * Builds default titles for photos and videos in one project and locates their source files on
 * local storage. A title pairs a taken-on instant with a localized media-type label. That instant
 * is the given taken-on time if present, else a time read from the file's EXIF data, else the
 * user-created time. The file location depends on the project mode and on whether the item is a
 * video. The uid-based title overload resolves that location before reading EXIF.
 */
package com.ixlebex.android.photos

import android.content.Context
import android.net.Uri
import com.ixlebex.android.analytics.ExifAnalytics
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.photos.extensions.getExifData
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import timber.log.Timber
import javax.inject.Inject

class PhotoModelUtils @Inject constructor(
        @AppContext private val context: Context,
        private val projectUid: ProjectUid,
        private val projectMode: ProjectMode,
        private val exifAnalytics: ExifAnalytics,
        private val fileSystem: FileSystem) {

    fun generateDefaultTitle(photoUid: String, photoImageType: PhotoImageType?, takenOn: AbsoluteDateTime?, userCreatedAt: AbsoluteDateTime): String {
        val uri = Uri.fromFile(FileSystem(context).getLocalFile(getSourceFileItem(photoUid, photoImageType)))
        return generateDefaultTitle(uri, photoImageType, takenOn, userCreatedAt)
    }

    /**
     * Any exception while reading or parsing EXIF becomes null, as does a null EXIF result, so
     * callers fall back instead of failing.
     */
    fun extractTakenOnDateFromExif(uri: Uri, exifAnalyticsSource: ExifAnalytics.Source): Instant? = try {
        uri.getExifData(context)?.extractCreationTime(exifAnalytics, exifAnalyticsSource)
    } catch (ex: Exception) {
        null
    }

    private fun getTakenOnDateWithFallback(uri: Uri, takenOn: AbsoluteDateTime?, userCreatedAt: AbsoluteDateTime): Instant {
        // A supplied taken-on instant wins outright, so EXIF is read only when takenOn or its
        // instant is null.
        takenOn?.instant?.let { return it }

        return extractTakenOnDateFromExif(uri, ExifAnalytics.Source.EXISTING) ?: userCreatedAt.instant
    }

    /**
     * Example: a local taken-on time of 14:05:09 with type VIDEO gives eight date digits, then
     * _140509_, then the localized video label.
     */
    fun generateDefaultTitle(uri: Uri, photoImageType: PhotoImageType?, takenOn: AbsoluteDateTime?, userCreatedAt: AbsoluteDateTime): String {
        // Uses the device time zone, so the same instant can title differently across zones. HH is
        // hour 0-23, so midnight prints as 00. The shape is eight date digits, an underscore, then
        // six time digits.
        val initialTitle = LocalDateTime.ofInstant(getTakenOnDateWithFallback(uri, takenOn, userCreatedAt), ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"))

        // The else branch catches null and any unlisted enum value; it logs an error and still
        // titles the item as a photo.
        val mediaType = when (photoImageType) {
            PhotoImageType.VIDEO -> {
                MediaTitleType.VIDEO
            }
            PhotoImageType.PHOTOSPHERE -> {
                MediaTitleType.PHOTOSPHERE
            }
            PhotoImageType.NORMAL -> {
                MediaTitleType.PHOTO
            }
            else -> {
                val type = MediaTitleType.PHOTO
                Timber.e("Unknown media type: $photoImageType. Returning $type as a default.")
                type
            }
        }

        return "${initialTitle}_${context.getString(mediaType.titleResId)}"
    }

    /**
     * Checks the same location that getSourceFileItem resolves, through the injected file system.
     */
    fun doesSourceFileExistOnDisk(photo: PhotoModel) = fileSystem.getLocalFile(getSourceFileItem(photo.stringUid(), photo.imageType)).exists()

    /**
     * BUILD projects use the GG file items and every other mode uses the standard ones. Within
     * each, only VIDEO gets a video item, so null, PHOTOSPHERE and NORMAL all map to the photo
     * item.
     */
    fun getSourceFileItem(photoUid: String, photoImageType: PhotoImageType?) = when(projectMode) {
        ProjectMode.BUILD -> {
            if (photoImageType == PhotoImageType.VIDEO) {
                FileItem.newGGVideoItem(projectUid.uidString, photoUid)
            } else {
                FileItem.newGGPhotoItem(projectUid.uidString, photoUid)
            }
        }
        else -> {
            if (photoImageType == PhotoImageType.VIDEO) {
                FileItem.newVideoItem(projectUid.uidString, photoUid)
            } else {
                FileItem.newPhotoItem(projectUid.uidString, photoUid)
            }
        }
    }
}
