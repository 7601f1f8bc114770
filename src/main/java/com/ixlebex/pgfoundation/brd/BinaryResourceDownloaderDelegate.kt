package com.ixlebex.pgfoundation.brd

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.models.binaryData.BinaryDownloadProgress
import com.ixlebex.pgfoundation.models.binaryData.BinaryDownloadStats
import com.ixlebex.pgfoundation.models.binaryData.PostprocessingBinaryDataModel
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision

/**
 * Host callbacks through which the downloader reports status, progress, stops and errors, and
 * hands off deletion, post-processing and disk-space queries. Most calls carry a ProjectUid, so
 * one delegate can receive events for several projects. Deletion returns only the models actually
 * removed, so callers may get back a subset of what they passed in.
 */
interface BinaryResourceDownloaderDelegate {

    /**
     * Called when binary files have a status change (such as download started) for a front end notification.
     * @param models - Binary Files
     * @param binaryDownloadProgress - Download progress in total bytes, bytes so far, and number of files completed.
     */
    fun binariesStatusChanged(
        projectUid: ProjectUid,
        models: List<BinaryDataModel>,
        binaryDownloadProgress: BinaryDownloadProgress
    )

    /**
     * Called when binary files should be deleted from disk.
     *
     * @param models - The models to delete
     *
     * @return the successfully deleted models
     */
    fun binariesShouldBeDeleted(
        models: List<BinaryDataModel>,
        projectUid: ProjectUid
    ): List<BinaryDataModel>

    /**
     * Called when the downloader has stopped downloading
     *
     * @param lowDiskSpaceWarning - Downloads stopped because of low disk space
     */
    fun binariesDidStopDownloading(projectUid: ProjectUid, lowDiskSpaceWarning: Boolean = false)

    /**
     * Called when the downloader is downloading a binary file
     *
     * @param stats - Statistics of the started downloads
     */
    fun binariesDidStartDownloading(stats: BinaryDownloadStats, projectUid: ProjectUid)

    /**
     * Called when folder document statuses change
     */
    fun folderDocumentStatusChanged(
        projectUid: ProjectUid,
        downloadStatuses: Map<BinaryOwnerAndRevision, BinaryStatusClass>
    )

    /**
     * Called when aggregate download statuses change
     */
    fun aggregateStatusChanged(
        projectUid: ProjectUid,
        aggregateStatuses: Map<BinaryOwnerAndRevision, BinaryDownloadStatus>
    )

    /**
     * Called when a model can be processed
     */
    fun postProcessBinaryModel(
        processingModel: PostprocessingBinaryDataModel,
        projectUid: ProjectUid
    ): Boolean

    /**
     * Free disk space in bytes. It takes no ProjectUid, so the value is the same for every
     * project.
     */
    fun availableDiskSpaceBytes(): Long

    /**
     * Called when a download failed for binary data model
     */
    fun binaryDownloadDidError(
        model: BinaryDataModel,
        projectUid: ProjectUid,
        error: Request.FileResponse.Failure
    )
}
