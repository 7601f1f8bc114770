package com.ixlebex.android.domain.helpers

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
}
