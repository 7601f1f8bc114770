package com.ixlebex.android.files

/**
 * Constant names are persisted by DownloadStatusBarHiddenTypeRepo, so renaming one breaks reading
 * stored values.
 */
enum class DownloadStatusBarType {
    // Spinner info
    INFO,

    // Error
    ERROR,

    // Something has been downloaded
    SUCCESS,

    // no-status
    NONE
}
