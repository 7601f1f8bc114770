/*
 * Builds storage path strings for a project's binary files in the form projects/<project
 * uid>/<folder>/<first two chars of owner id>/<owner id>/<sub path>/<filename>. The constructor
 * checks and normalizes the optional sub path, build validates its inputs and joins the shared
 * owner prefix with the sub path and filename, and ownerIdRelativePath strips that same prefix
 * from a full path.
 */
package com.ixlebex.pgfoundation.filesystem

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

data class ProjectBinaryFilePath(
    private val binaryFilename: String,
    private val subPathString: String = ""
) {
    /**
     * Checked once at construction, so a bad filename or slashed sub path throws before build is
     * called; "a/b" becomes "a/b/" and an empty string stays empty, so no doubled slash appears
     * before the filename.
     */
    private val subPath: String = when {
        binaryFilename.contains("/") -> throw IllegalArgumentException("$binaryFilename contains one or more /. This param should only contain the last path component of your file (e.g. test.png in path/to/test.png)")
        subPathString.startsWith("/") || subPathString.endsWith("/") -> throw IllegalArgumentException("subPathString should neither start nor begin with slashes.")
        subPathString.isEmpty() -> subPathString
        else -> "$subPathString/"
    }

    fun build(
        binaryType: BinaryType,
        projectUid: ProjectUid,
        ownerId: String
    ): String {
        require(projectUid.uidString.isNotEmpty()) { "projectUid must not be empty" }
        // ownerIdPrefix slices the first two characters, so a shorter id would fail there with an
        // index error.
        require(ownerId.length >= 2) { "ownerId must have a length greater than or equal to 2" }
        require(binaryFilename.isNotEmpty()) { "binaryFilename must not be empty" }

        return ProjectBinaryFilePath.ownerIdPrefix(binaryType, projectUid, ownerId) +
                subPath +
                binaryFilename
    }

    companion object {
        fun projectBinaryRoot(projectUid: ProjectUid): String {
            return "projects/$projectUid"
        }

        private fun ownerIdPrefix(
            binaryType: BinaryType,
            projectUid: ProjectUid,
            ownerId: String
        ): String {
            // For owner "ab12" the tail is "/<folder>/ab/ab12/", which groups owners into buckets
            // by their first two characters.
            return projectBinaryRoot(projectUid) +
                    "/${binaryType.folderName}" +
                    "/${ownerId.slice(0..1)}" +
                    "/$ownerId/"
        }

        fun ownerIdRelativePath(
            path: String,
            binaryType: BinaryType,
            projectUid: ProjectUid,
            ownerId: String
        ): String {
            // A path that does not start with this exact prefix is returned unchanged.
            return path.removePrefix(ownerIdPrefix(binaryType, projectUid, ownerId))
        }
    }
}
