package com.ixlebex.android.files

/** The type of folder load currently in progress. */
enum class LoadingType {
    /** Loading has started, but the requested folder is not yet known. */
    INITIALIZING,
    /** A [FolderState.Single] is loading. */
    LOAD_FOLDER,
    /** A [FolderState.AllFiles] is loading. */
    LOAD_ALL_FILES
}
