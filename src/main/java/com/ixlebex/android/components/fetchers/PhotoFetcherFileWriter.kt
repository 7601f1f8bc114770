/*
 * Contract for writing a fetch result into a file, with a default helper that maps files to
 * FileProvider content URIs.
 */
package com.ixlebex.android.components.fetchers

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

interface PhotoFetcherFileWriter {

    val context: Context

    fun getFileUri(file: File): Uri {
        // The authority is the package name plus ".provider". A FileProvider must be declared
        // under exactly that authority, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.packageName + ".provider", file)
    }

    fun resultToFile(data: Intent?, dest: File) : Boolean
}
