/*
 * Maps a File to its path as constructed, not to its absolute path.
 */
package com.ixlebex.android.sheets

import java.io.File

internal object ScreenshotPathMapper : (File) -> String {
    override fun invoke(file: File) = file.path
}
