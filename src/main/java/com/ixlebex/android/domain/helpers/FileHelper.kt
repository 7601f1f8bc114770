package com.ixlebex.android.domain.helpers

import android.graphics.Bitmap
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * File helpers of the domain layer.
 */
object FileHelper {
    // What a file name may not hold on Android and the usual desktop file systems: path separators and * ? " < > | :
    private val reservedChars = Regex("[/\\\\*?\"<>|:]")

    /**
     * The name with each reserved character replaced by '_'; FileItem uses it as the last segment of its path.
     */
    @JvmStatic
    fun sanitizeFileName(fileName: String): String = fileName.replace(reservedChars, "_")

    /**
     * Writes the stream to the file, replacing what it held, and closes the stream.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copy(input: InputStream, destination: File) {
        input.use { source ->
            FileOutputStream(destination).use { out -> source.copyTo(out) }
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copy(source: File, destination: File) {
        copy(FileInputStream(source), destination)
    }

    /**
     * The bitmap as a JPEG at full quality; false where it could not be written.
     */
    @JvmStatic
    fun writeBitmapToJpeg(bitmap: Bitmap, file: File): Boolean {
        return try {
            FileOutputStream(file).use { out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) }
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Deletes the file, or the folder with all it holds; a null or missing file is left alone.
     */
    @JvmStatic
    fun deleteRecursive(file: File?) {
        file?.deleteRecursively()
    }

    /**
     * Like deleteRecursive, one file at a time, children before their folder.
     */
    @JvmStatic
    fun deleteRecursiveSlow(file: File) {
        file.listFiles()?.forEach { deleteRecursiveSlow(it) }
        file.delete()
    }

    /**
     * Copies everything under the current cache folder into the new one; the caller deletes the old
     * folder after.
     */
    @JvmStatic
    fun switchCachedFolder(currentFolder: File, newFolder: File) {
        currentFolder.copyRecursively(newFolder, overwrite = true)
    }
}
