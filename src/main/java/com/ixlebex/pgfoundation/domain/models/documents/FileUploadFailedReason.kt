package com.ixlebex.pgfoundation.domain.models.documents

/**
 * No serial names are set, so renaming a constant changes its name() and valueOf spelling.
 */
enum class FileUploadFailedReason {
    /** The input file name is invalid */
    INVALID_FILE_NAME,

    /** The input file is locked */
    FILE_LOCKED,

    /** The input file name match with folder name */
    CONFLICTED_WITH_FOLDER_NAME,

    /** The input file name does not match file naming standard */
    NAMING_STANDARD_NOT_MATCH,

    /** Folder is not found for uploading a file**/
    FOLDER_NOT_FOUND,

    /** Forbidden action: not allowed to upload file in this project. */
    FORBIDDEN,

    /** Prerequisite (e.g. file existence) check failed in this project. */
    PRECHECK_FAILED,

    /** Upload content failed. */
    UPLOAD_FILE_FAILED,

    /** Create file failed. */
    CREATE_FILE_FAILED,

    /** This file is too large to upload. */
    FILE_TOO_LARGE,

    /** This file type is not supported. */
    FILE_TYPE_NOT_SUPPORTED,

    /** Unknown reasons caused by the client */
    CLIENT_ERROR,
}
