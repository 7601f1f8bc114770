/*
 * Writes every stored preference entry to a file, one per line.
 */
package com.ixlebex.android.extensions

import android.content.SharedPreferences
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import timber.log.Timber

fun SharedPreferences.toLogFile(outputFile: File): File {
    try {
        // `use` closes the writer even if a write fails. Each line is the entry's `toString`,
        // which is `key=value` for map entries.
        OutputStreamWriter(FileOutputStream(outputFile)).use { osw ->
            all.forEach { entry ->
                osw.write("${entry} \n")
            }
        }
    } catch (e: IOException) {
        // An IOException is only logged. The file is still returned and may be partial or empty.
        Timber.e(e, "File write failed: %s", outputFile.path)
    }
    return outputFile
}
