/*
 * Reports external storage as unusable only when preferences say it is in use and creating a
 * temporary file there throws IOException. In every other case it reports the storage as usable.
 */
package com.ixlebex.android.project.list.compose.domain

import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.preferences.Preferences
import java.io.IOException
import javax.inject.Inject

class UnusableExternalStorageCheckerImpl @Inject constructor(
    private val preferences: Preferences,
    private val fileSystem: FileSystem
) : UnusableExternalStorageChecker {
    override fun isUnusable(): Boolean {
        return if (preferences.isUsingExternalStorage) {
            try {
                // The probe file is deleted at once and the result of delete is ignored, so only
                // the file's creation decides the outcome.
                fileSystem.createTempFileUnsafe(FileItem.newLogFile("temp", "temp")).delete()
                false
            } catch (e: IOException) {
                true
            }
        } else {
            false
        }
    }
}
