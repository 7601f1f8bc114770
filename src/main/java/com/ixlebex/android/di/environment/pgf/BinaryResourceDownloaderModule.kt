/*
 * Builds the binary resource downloader's configuration, mainly a delegate object that the
 * downloader calls back into. The callbacks copy run state, progress, aggregate status and folder
 * status into per-project state holders. They also post AssetCreatedEvent on the UI thread for
 * each successful file, delete files on request and report free disk space. The configuration caps
 * downloads at four at a time, asks FileSystem for the download directory whenever the path lambda
 * runs, and sends token refresh through TokenHandler.
 */
package com.ixlebex.android.di.environment.pgf

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.analytics.ViewableSyncAnalyticsImpl
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.sync.BrdAggregateStatusState
import com.ixlebex.android.domain.sync.BrdDownloadProgressState
import com.ixlebex.android.domain.sync.BrdDownloadStatusState
import com.ixlebex.android.domain.sync.BrdRunState
import com.ixlebex.android.events.AssetCreatedEvent
import com.ixlebex.android.io.auth.TokenHandler
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.postprocessing.PostProcessorFactory
import com.ixlebex.android.nettasks.PGFoundationNetwork
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloaderDelegate
import com.ixlebex.pgfoundation.domain.exceptions.BRDFileDeleteError
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.models.binaryData.BinaryDownloadProgress
import com.ixlebex.pgfoundation.models.binaryData.BinaryDownloadStats
import com.ixlebex.pgfoundation.models.binaryData.PostprocessingBinaryDataModel
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision
import com.squareup.anvil.annotations.ContributesTo

import dagger.Module
import dagger.Provides

import timber.log.Timber

@Suppress("TooManyFunctions")
@Module
@ContributesTo(EnvironmentScope::class)
class BinaryResourceDownloaderModule {

    /**
     * Because this provider is environment-scoped, one configuration and one delegate serve the
     * whole scope, and all callbacks share the injected state holders.
     */
    @Provides
    @EnvironmentScope
    fun provideBrdConfiguration(
        fileSystem: FileSystem,
        network: PGFoundationNetwork,
        brdRunState: BrdRunState,
        brdDownloadProgressState: BrdDownloadProgressState,
        brdAggregateStatusState: BrdAggregateStatusState,
        brdDownloadStatusState: BrdDownloadStatusState,
        viewableSyncAnalytics: ViewableSyncAnalyticsImpl,
        tokenHandler: TokenHandler
    ): BinaryResourceDownloader.Configuration = BinaryResourceDownloader.Configuration.Impl(
        delegate = object : BinaryResourceDownloaderDelegate {
            override fun binariesDidStartDownloading(
                stats: BinaryDownloadStats,
                projectUid: ProjectUid) {
                // Marks the project as downloading in the run state.
                brdRunState.setStateForProject(projectUid, true)
            }

            override fun binariesDidStopDownloading(
                projectUid: ProjectUid,
                lowDiskSpaceWarning: Boolean
            ) {
                Timber.d("binariesDidStopDownloading: Proj: $projectUid, lowDiskSpaceWarning: $lowDiskSpaceWarning")
                // First clears the running flag, then signals a project-size reset.
                // lowDiskSpaceWarning reaches only the log.
                brdRunState.setStateForProject(projectUid, false)
                brdRunState.setResetProjectSizeEvent(projectUid)
            }

            override fun binariesStatusChanged(
                projectUid: ProjectUid,
                models: List<BinaryDataModel>,
                binaryDownloadProgress: BinaryDownloadProgress
            ) {
                // Progress is stored at once on the calling thread, while the event posts below
                // are queued to the UI thread.
                brdDownloadProgressState.setStateForProject(projectUid, binaryDownloadProgress)
                // post the asset events on the UI thread
                IxleBexApp.runOnUiThread {
                    for (model in models) {
                        val briefDescription = model.briefDescription
                        Timber.d("binariesStatusChanged: Proj: $projectUid new: $briefDescription")
                        // Only SUCCESS models produce an AssetCreatedEvent, which carries the
                        // relative file path; models with other statuses are only logged.
                        if (model.status == BinaryDownloadStatus.SUCCESS)
                            IxleBexApp.bus.post(AssetCreatedEvent(model.relativeFilePath))
                    }
                }
            }

            override fun binariesShouldBeDeleted(
                models: List<BinaryDataModel>,
                projectUid: ProjectUid
            ): List<BinaryDataModel> {
                // returns the models whose files were removed or were already missing
                brdRunState.setResetProjectSizeEvent(projectUid)
                // If the base path is null, every binaryFile is null and existed is false, so
                // every model is reported as deleted without any disk access.
                val downloadsDir = fileSystem.getBasePath()
                val deleted = mutableListOf<BinaryDataModel>()
                for (binaryModel in models) {
                    val binaryFile = downloadsDir?.resolve(binaryModel.relativeFilePath)
                    val existed = binaryFile?.exists() ?: false
                    // existed can only be true when binaryFile is non-null; the extra check lets
                    // Kotlin treat binaryFile as non-null inside the branch.
                    if (existed && binaryFile != null) {
                        val result = binaryFile.delete()
                        // A failed delete is logged as BRDFileDeleteError and its model is left
                        // out of the result. For example, with A present and deleted, B present
                        // but failing and C missing, the result is [A, C].
                        if (!result && existed) {
                            Timber.e(BRDFileDeleteError("Error deleting BRD file: ${binaryFile.absolutePath}"))
                        }
                        if (result) {
                            deleted.add(binaryModel)
                        }
                    } else {
                        deleted.add(binaryModel)
                    }
                }
                return deleted
            }

            override fun binaryDownloadDidError(model: BinaryDataModel,
                                                projectUid: ProjectUid,
                                                error: Request.FileResponse.Failure) {
                // An error is only logged at debug level; no state holder changes.
                Timber.d("DidError: $model - $error")
            }

            // Creates a new PostProcessorFactory on every call and passes the chosen processor's
            // Boolean result straight back to the downloader.
            override fun postProcessBinaryModel(
                processingModel: PostprocessingBinaryDataModel,
                projectUid: ProjectUid
            ): Boolean = PostProcessorFactory(fileSystem).getProcessor(processingModel).process(processingModel, projectUid)

            override fun aggregateStatusChanged(
                projectUid: ProjectUid,
                aggregateStatuses: Map<BinaryOwnerAndRevision, BinaryDownloadStatus>
            ) {
                // The owner-and-revision status map is handed to its state holder unchanged.
                brdAggregateStatusState.setStateForProject(projectUid, aggregateStatuses)
            }

            override fun folderDocumentStatusChanged(projectUid: ProjectUid, downloadStatuses: Map<BinaryOwnerAndRevision, BinaryStatusClass>) {
                brdDownloadStatusState.setStateForProject(projectUid, downloadStatuses)
            }

            override fun availableDiskSpaceBytes(): Long {
                // The FileSystem figure is converted to the Long the delegate interface returns.
                return fileSystem.getAvailableBytes().toLong()
            }
        },
        maxConcurrentDownloads = 4,
        network = network,
        brdDownloadDirectoryPathProvider = {
            // throws if the base path isn't available
            fileSystem.getBasePath()!!.absolutePath
        },
        refreshToken = {
            tokenHandler.handleAuthFailure()
        },
        viewableSyncAnalytics = viewableSyncAnalytics
    )
}
