package com.ixlebex.android.controllers.markupphoto

import android.graphics.BitmapFactory
import java.io.File

fun File?.isDecodableImageFile(): Boolean {
    if (this != null && exists() && length() != 0L) {
        val options = BitmapFactory.Options()
        // Reads only the header; outWidth and outHeight stay -1 if decoding fails.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        if (options.outWidth != -1 && options.outHeight != -1) {
            return true
        }
    }
    return false
}
