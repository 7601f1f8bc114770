package com.ixlebex.android.photos.extensions

import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import androidx.exifinterface.media.ExifInterface
import com.ixlebex.android.domain.helpers.FileHelper
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.photos.SUPPORTED_VIDEO_FILE_EXTENSIONS
import java.io.File
import java.io.IOException
import timber.log.Timber

/**
 * @return the filename from Uri.
 * For IxleBex image files (such as Markup, Photos, or Attachments)
 * this is expected to be the UID.
 */
fun Uri.fileName(context: Context): String? {
    // A content Uri is resolved through the provider's DISPLAY_NAME. If the cursor is null or has
    // no row, this falls through to the path.
    scheme?.let { scheme ->
        if (scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.query(this, null, null, null, null).use { cursor ->
                cursor?.let { cursor ->
                    if (cursor.moveToFirst()) {
                        return cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    }
                }
            }
        }
    }
    // For example, "/storage/x/abc.jpg" gives "abc.jpg", and a path ending in "/" gives "".
    path?.let { path ->
        val cut = path.lastIndexOf('/')
        return if (cut != -1) {
            path.substring(cut + 1)
        } else {
            path
        }
    }
    return null
}

/**
 * release() is reached when block returns normally, throws, or returns non-locally, and also when
 * setDataSource throws.
 */
inline fun <T> Uri.metadataRetriever(context: Context, block: (retriever: MediaMetadataRetriever) -> T): T {
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(context, this)
        return block(retriever)
    } finally {
        retriever.release()
    }
}

/**
 * Returns null when the key is absent or the value is not a whole number of milliseconds.
 */
fun Uri.videoDuration(context: Context): Long? = metadataRetriever(context) {
    it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
}

/**
 * Copies the contents of resource that is pointed to by this Uri to `file`.
 *
 * @param contentResolver a content resolver used to open an InputStream from this Uri
 * @param fileSystem how this will interact with FileSystem to create a LocalFile
 * @param file destination of the copy
 * @return true on success
 */
fun Uri.copyToFile(contentResolver: ContentResolver, fileSystem: FileSystem, file: File): Boolean {
    return try {
        // A null stream returns false before the destination file is created.
        val inputStream = contentResolver.openInputStream(this) ?: return false
        inputStream.use { stream ->
            fileSystem.createLocalFile(file)
            FileHelper.copy(stream, file)
        }
        true
    } catch (e: IOException) {
        Timber.i(e)
        false
    }
}

/**
 * Checks the filename of this Uri for its filename extension and determines if this Uri
 * is associated with a video.
 *
 * @return true if the file has one of [SUPPORTED_VIDEO_FILE_EXTENSIONS]
 */
private fun Uri.hasSupportedVideoFilenameExtension(context: Context): Boolean {
    // The suffix match is case-sensitive. A Uri whose name cannot be resolved is not treated as a
    // video.
    return fileName(context)?.let { filename ->
        SUPPORTED_VIDEO_FILE_EXTENSIONS.any { extension ->
            filename.endsWith(extension)
        }
    } ?: false
}

/**
 * Checks the filenames and mime type of this URI
 */
fun Uri.isVideo(context: Context): Boolean {
    // The MIME type is checked first, and the filename covers providers that report no video type.
    if (context.contentResolver.getType(this).isVideoMimeType()) {
        return true
    }
    return hasSupportedVideoFilenameExtension(context)
}

fun Uri.isImage(context: Context) = context.contentResolver.getType(this).isImageMimeType()

fun Uri.isPDF(context: Context) = context.contentResolver.getType(this).isPdfMimeType()

/**
 * These are prefix checks, and a null MIME type always gives false.
 */
private fun String?.isVideoMimeType(): Boolean = this?.startsWith("video") == true

private fun String?.isImageMimeType(): Boolean = this?.startsWith("image") == true

private fun String?.isPdfMimeType(): Boolean = this?.startsWith("application/pdf") == true

fun Uri.getExifData(context: Context): ExifInterface? {
    return try {
        // Returns null, with a log entry, when no stream is available. An IOException from opening
        // or parsing also yields null.
        val inputStream = context.contentResolver.openInputStream(this) ?: run {
            Timber.i("Failed to get InputStream from uri %s", this.toString())
            return null
        }
        inputStream.use { stream ->
            ExifInterface(stream)
        }
    } catch (e: IOException) {
        Timber.i(e)
        null
    }
}
