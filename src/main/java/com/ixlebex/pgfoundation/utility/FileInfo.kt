/*
 * Describes stored files by kind, and each kind builds its own relative path.
 */
package com.ixlebex.pgfoundation.utility

sealed class FileInfo {
    abstract val filePath: String

    data class ProjectSyncBlob(
        val projectUid: String,
        val blobId: Long
    ) : FileInfo() {
        /**
         * For example, projectUid "p1" with blobId 7 gives projects/p1/project_sync_blobs/7.
         */
        override val filePath: String get() = "projects/$projectUid/project_sync_blobs/$blobId"
    }
}
