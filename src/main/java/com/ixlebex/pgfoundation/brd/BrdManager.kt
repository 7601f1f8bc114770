/*
 * Contract for managing binary downloads per project: tracking which projects are on the device,
 * reporting storage size, prioritizing or restarting downloads, and reacting to logout or a
 * cancelled sync.
 */
package com.ixlebex.pgfoundation.brd

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.binarydata.project.TotalStorageSize

interface BrdManager {
    fun updateOnDeviceProjects(currentlyOpenProject: ProjectUid?, onDeviceProjects: List<ProjectUid>)

    fun onProjectOpen(projectUid: ProjectUid)

    fun projectTotalStorageSize(projectUid: ProjectUid): Double

    /**
     * The return type is nullable, so callers must handle a project for which no size query comes
     * back.
     */
    fun projectTotalStorageSizeQuery(projectUid: ProjectUid) : OneQuery<TotalStorageSize>?

    @Throws(InterruptedException::class)
    fun onLogout()

    fun restartBinaryDownloads(projectUid: ProjectUid)

    fun restartOnDeviceBinaryDownloads()

    /**
     * shouldDownloadDisabled defaults to false, so callers can leave it out for the usual case.
     */
    fun prioritizeBinaryDownload(
        projectUid: ProjectUid,
        type: BinaryType,
        ownerUid: String,
        shouldDownloadDisabled: Boolean = false
    )

    fun onCancelProjectSync(projectUid: ProjectUid)

    fun isBinaryPrioritized(projectUid: ProjectUid, ownerUid: String): Boolean
}
