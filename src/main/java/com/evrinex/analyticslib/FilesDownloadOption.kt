package com.evrinex.analyticslib

/**
 * Download options for files.
 */
enum class FilesDownloadOption(val rawValue: String) {
    /**
     * Renaming a constant leaves its rawValue string unchanged.
     */
    NO_FILES("no_files"),
    ALL_FILES("all_files")
}
