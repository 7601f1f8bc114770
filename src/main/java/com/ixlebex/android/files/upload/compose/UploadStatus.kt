/*
 * Enumerates the five states an upload's status can take.
 */
package com.ixlebex.android.files.upload.compose

enum class UploadStatus {
    SUCCESS,
    ERROR,
    UPLOADING,
    PENDING,
    UNSUPPORT_RETRY
}
