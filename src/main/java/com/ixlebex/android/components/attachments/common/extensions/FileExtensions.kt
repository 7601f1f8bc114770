package com.ixlebex.android.components.attachments.common.extensions

import android.content.Context
import android.net.Uri
import com.ixlebex.android.components.extensions.getUriFromFile
import java.io.File

/**
 * Converts a file to absolute path if it exists. If the file is null, an empty string is returned.
 */
fun File?.getAbsolutePath(): String {
    // A path whose file is not on disk yet also gives an empty string.
    return this?.takeIf { it.exists() }?.absolutePath ?: ""
}

/**
 * Converts a file to URI if it exists. If it is null, null is returned
 */
fun File?.getUri(context: Context): Uri? {
    // Only existing files reach getUriFromFile.
    return this?.takeIf { it.exists() }?.let { context.getUriFromFile(it) }
}
