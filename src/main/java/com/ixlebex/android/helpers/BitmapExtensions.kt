package com.ixlebex.android.helpers

import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import java.io.FileOutputStream
import java.io.IOException

/**
 * Writes a copy of the bitmap out to a file
 * @param filePath - path to write the bitmap to
 */
fun Bitmap.writeToFile(filePath: String, recycleBitmap: Boolean) {
    // Exif is read before the file is overwritten, so the old tags are written back onto the new
    // JPEG.
    val ei = ExifInterface(filePath)
    val out = FileOutputStream(filePath)
    this.compress(Bitmap.CompressFormat.JPEG, 100, out)
    out.flush()
    out.close()

    if (recycleBitmap) {
        recycle()
    }

    ei.resetOrientation()
    ei.setAttribute(ExifInterface.TAG_THUMBNAIL_ORIENTATION, "1")
    try {
        // Exif write failures are ignored; the compressed image is already on disk.
        ei.saveAttributes()
    } catch (ignore: IOException) {
        // fail silently
    }
}
