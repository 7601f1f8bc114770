/*
 * Runs per-project binary downloads. It stores binary models through a repository, picks the next
 * model per transport (HTTP or websocket) with a small priority stack checked first, downloads
 * with bounded concurrency, post-processes finished derivatives and reports every status change.
 * Status changes go through notifyDelegateStatusChanged or notifyBatchStatusChanged, which update
 * in-memory stats, the delegate, the folder/document handler and a cached map of aggregate
 * statuses keyed by owner and revision. One download job at a time is held in downloadJob under a
 * lock. Public operations prioritize, cancel, purge, reset or re-enqueue binaries by changing
 * stored status, and most then try to start that job.
 */
package com.ixlebex.pgfoundation.brd

import co.touchlab.stately.concurrency.AtomicBoolean
import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BrdAnalyticsEvent.DownloadEnded
import com.ixlebex.pgfoundation.brd.BrdAnalyticsEvent.DownloadStarted
import com.ixlebex.pgfoundation.brd.BrdAnalyticsEvent.PostProcessEnded
import com.ixlebex.pgfoundation.brd.BrdAnalyticsEvent.PostProcessStarted
import com.ixlebex.pgfoundation.documents.downloads.FolderDocumentDownloadStatusHandler
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.ProjectType.BUILD
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDataTransportType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus.CANCELED
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus.DISABLED
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus.DOWNLOADING
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus.FAILED
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus.PENDING
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus.PERMANENTLY_FAILED
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus.POSTPROCESSING
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus.SUCCESS
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.binaryData.retryableBinaryDownloadStatuses
import com.ixlebex.pgfoundation.domain.utility.OpenTracerKey
import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.domain.utility.error
import com.ixlebex.pgfoundation.domain.utility.setBinaryDownloadSize
import com.ixlebex.pgfoundation.domain.utility.setPayloadDeltaCount
import com.ixlebex.pgfoundation.domain.utility.setTag
import com.ixlebex.pgfoundation.domain.utility.startSpan
import com.ixlebex.pgfoundation.domain.utility.time
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.feature.binarydata.BinaryDataModelConsumer
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.FolderRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable
import com.ixlebex.pgfoundation.models.binaryData.BinaryDownloadProgress
import com.ixlebex.pgfoundation.models.binaryData.BinaryDownloadStats
import com.ixlebex.pgfoundation.models.binaryData.MutableBinaryDownloadStats
import com.ixlebex.pgfoundation.models.binaryData.PostProcessedBinaryModel
import com.ixlebex.pgfoundation.models.binaryData.PostprocessingBinaryDataModel
import com.ixlebex.pgfoundation.network.HttpStatusCode
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.network.Request.FileResponse
import com.ixlebex.pgfoundation.network.brd.WebsocketTask
import com.ixlebex.pgfoundation.network.downloadAsset
import com.ixlebex.pgfoundation.network.executeWebSocketTask
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision
import com.ixlebex.pgfoundation.repositories.BinaryDataRepository
import com.ixlebex.pgfoundation.repositories.ProjectBinaryDownloadOptionsRepository
import com.ixlebex.pgfoundation.viewables.ViewableSyncAnalytics
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepositoryImpl
import com.ixlebex.pgfoundation.viewables.websockets.OTGHashListWebsocketTask
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.Lazy
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "BRD"
private const val BATCH_STATUS_NOTIFY_THRESHOLD = 10
private const val NEXT_DERIVATIVE_TO_PROCESS_QUERY_LIMIT = 20
const val MAX_PRIORITY_QUEUE_SIZE = 50

/**
 * Holds all download logic. The state it works on (repositories, configuration, backing storage
 * for the priority stack) comes from abstract properties, which Impl fills from Dependencies and
 * Configuration.Impl.
 */
abstract class BinaryResourceDownloader :
    BinaryDataModelConsumer {
    companion object {
        // After this limit, the least recently added values in the priority stack will be removed.
        private const val PRIORITY_STACK_LIMIT = 50
        /**
         * Batch-size threshold for handlePostProcess. When a fetched batch of ready derivatives
         * has at least this many items, the next batch is queried at once; smaller batches make
         * the loop wait for a new wake signal.
         */
        private const val MIN_CONCURRENT_POST_PROCESSES = 20

        /**
         * Used only in the error message thrown when a websocket model's type has no registered
         * task factory.
         */
        private const val WEBSOCKET = "websocket"

        /**
         * Interval at which the post-processing loop re-checks its wake flag and the
         * downloads-complete flag while idle.
         */
        private const val POST_PROCESSOR_CHECK_DELAY_MS = 5000L

        /**
         * A decimal byte count (100,000,000). isLowDiskSpace compares the delegate's available
         * bytes against it with a strict less-than, so exactly this many bytes is not low.
         */
        const val minDiskSpace = 100 * 1000 * 1000 // 100MB

        /**
         * Builds the project-relative path through ProjectBinaryFilePath for an explicit project.
         * projectBinaryPath uses the same layout for this instance's own project.
         */
        fun relativeFilePathForFile(
            fileName: String,
            fileType: BinaryType,
            ownerId: String,
            projectUid: ProjectUid,
        ): String {
            return ProjectBinaryFilePath(binaryFilename = fileName)
                .build(
                    binaryType = fileType,
                    projectUid = projectUid,
                    ownerId = ownerId
                )
        }

        /**
         * Shorthand for a model describing a file already present locally. The status is SUCCESS
         * and there is no download URL.
         */
        fun binaryForUpload(
            fileName: String,
            projectUid: ProjectUid,
            ownerId: String,
            type: BinaryType,
            remote: BinaryResourceRemote
        ): BinaryDataModel = binaryForUpload(
            fileName = fileName,
            projectUid = projectUid,
            ownerId = ownerId,
            type = type,
            remote = remote,
            status = BinaryDownloadStatus.SUCCESS,
            downloadUrl = null
        )

        /**
         * Builds the model without storing it. Headers are null, priority is DEFAULT and the
         * creation time is the current moment, so repeated calls give different timestamps.
         */
        fun binaryForUpload(
            fileName: String,
            projectUid: ProjectUid,
            ownerId: String,
            type: BinaryType,
            remote: BinaryResourceRemote,
            status: BinaryDownloadStatus,
            downloadUrl: String?
        ): BinaryDataModel {
            val relativeFilePath = relativeFilePathForFile(
                fileName, type, ownerId, projectUid
            )
            return BinaryDataModel(
                downloadUrl = downloadUrl,
                headers = null,
                relativeFilePath = relativeFilePath,
                ownerId = ownerId,
                type = type,
                userCreatedAt = AbsoluteDateTime.now(),
                status = status,
                remoteHost = remote,
                priority = BinaryDownloadPriority.DEFAULT
            )
        }

        /**
         * Root directory for all of a project's binaries, relative to the download directory
         * supplied by brdDownloadDirectoryPathProvider.
         */
        fun relativeBinaryDirectoryForProject(
            projectUid: ProjectUid
        ) = ProjectBinaryFilePath.projectBinaryRoot(projectUid)
    }

    /**
     * Impl carries everything a running downloader needs. Disabled has no fields, and the Impl
     * downloader's constructor takes Configuration.Impl, so a Disabled configuration cannot be
     * passed to it.
     */
    sealed class Configuration {
        data class Impl(
            internal val delegate: BinaryResourceDownloaderDelegate,
            internal val maxConcurrentDownloads: Int,
            internal val network: Network,
            internal val brdDownloadDirectoryPathProvider: () -> String,
            internal val refreshToken: () -> Unit,
            internal val viewableSyncAnalytics: ViewableSyncAnalytics,
        ) : Configuration()

        object Disabled : Configuration()
    }

    /**
     * Project-scoped collaborators. The constructor is internal, so only code in this module can
     * assemble them.
     */
    class Dependencies internal constructor(
        internal val projectUid: ProjectUid,
        internal val binaryDataRepository: BinaryDataRepository,
        internal val projectBinaryDownloadOptionsRepository: ProjectBinaryDownloadOptionsRepository,
        internal val projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        internal val usesrFeatureFlagsStore: Lazy<UserFeatureFlagsStore>,
        internal val appBuildFlags: AppBuildFlags,
        internal val folderRepository: FolderRepository,
        internal val documentRepository: DocumentRepository,
        internal val issueRepository: GGIssueRepository,
        internal val viewableRepository: ViewableRepositoryImpl,
        internal val networkLogger: PgfNetworkLogger?
    )

    /**
     * Concrete downloader: it maps Dependencies and Configuration.Impl onto the abstract
     * properties of the base class.
     */
    class Impl(
        dependencies: Dependencies,
        override val backgroundDispatcher: CoroutineDispatcher,
        override val configuration: Configuration.Impl,
        override val didFinishProcessing: (ProjectUid) -> Unit,
        override val projectType: ProjectType,
        override val keyValueStore: KeyValueStore,
    ) : BinaryResourceDownloader() {
        override val projectUid: ProjectUid = dependencies.projectUid
        override val binaryDataRepository: BinaryDataRepository = dependencies.binaryDataRepository
        override val projectBinaryDownloadOptionsRepository: ProjectBinaryDownloadOptionsRepository =
            dependencies.projectBinaryDownloadOptionsRepository
        override val folderRepository: FolderRepository = dependencies.folderRepository
        override val documentRepository: DocumentRepository = dependencies.documentRepository
        override val issueRepository: GGIssueRepository = dependencies.issueRepository
        override val viewableRepository: ViewableRepositoryImpl = dependencies.viewableRepository
        override val projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore> = dependencies.projectFeatureFlagsStore
        override val appBuildFlags: AppBuildFlags = dependencies.appBuildFlags
        override val userFeatureFlagsStore: Lazy<UserFeatureFlagsStore> = dependencies.usesrFeatureFlagsStore
        override val delegate: BinaryResourceDownloaderDelegate = configuration.delegate
        override val maxConcurrentDownloads: Int = configuration.maxConcurrentDownloads
        override val network: Network = configuration.network
        /**
         * A plain ArrayList with no synchronisation of its own. Every read and write of it in the
         * base class happens inside priorityQueueLock.
         */
        override val priorityStack: MutableList<BinaryDataModel> = ArrayList()
        override val brdDownloadDirectoryPathProvider: () -> String = configuration.brdDownloadDirectoryPathProvider
        override val refreshToken: () -> Unit = configuration.refreshToken
        override val viewableSyncAnalytics: ViewableSyncAnalytics = configuration.viewableSyncAnalytics
        override val networkLogger: PgfNetworkLogger? = dependencies.networkLogger

        /**
         * Lazy because it needs mutableBinaryDownloadStats from the base class, and it is handed a
         * callback that reads isFirstSync on each call.
         */
        override val binaryDownloadOptionHelper: BinaryDownloadOptionHelper by lazy {
            BinaryDownloadOptionHelper(
                binaryDataRepository,
                projectBinaryDownloadOptionsRepository,
                issueRepository,
                userFeatureFlagsStore,
                projectFeatureFlagsStore,
                projectType,
                networkLogger,
                mutableBinaryDownloadStats,
                { isFirstSync }
            )
        }
    }

    // region properties

    internal abstract val projectUid: ProjectUid
    internal abstract val binaryDataRepository: BinaryDataRepository
    internal abstract val projectBinaryDownloadOptionsRepository: ProjectBinaryDownloadOptionsRepository

    internal abstract val folderRepository: FolderRepository
    internal abstract val documentRepository: DocumentRepository
    internal abstract val issueRepository: GGIssueRepository
    internal abstract val viewableRepository: ViewableRepositoryImpl
    internal abstract val keyValueStore: KeyValueStore

    internal abstract val projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>
    internal abstract val appBuildFlags: AppBuildFlags
    internal abstract val userFeatureFlagsStore: Lazy<UserFeatureFlagsStore>

    abstract val configuration: Configuration

    /**
     * Invoked from finishedProcessing with this project's uid, after the completion handlers have
     * run.
     */
    internal abstract val didFinishProcessing: (ProjectUid) -> Unit

    internal abstract val delegate: BinaryResourceDownloaderDelegate

    /**
     * Used twice per transport type: as the capacity of that type's channel and as the number of
     * worker coroutines reading it.
     */
    internal abstract val maxConcurrentDownloads: Int

    internal abstract val backgroundDispatcher: CoroutineDispatcher

    internal abstract val network: Network

    // stack for high priority binaries
    protected abstract val priorityStack: MutableList<BinaryDataModel>

    /**
     * Guards every access to priorityStack, including the membership check made while dequeuing.
     */
    private val priorityQueueLock = ReentrantLock()

    /**
     * In-memory counts per binary type and status that back the progress queries. It is reset from
     * a repository snapshot at the start of each run and changed by every status notification.
     */
    internal val mutableBinaryDownloadStats = MutableBinaryDownloadStats()

    /**
     * Keyed by binary type; a later registration for the same type replaces the earlier one. Types
     * without an entry are treated as post-processed successfully.
     */
    private val binaryPostProcessors: MutableMap<BinaryType, BinaryPostProcessor> =
        mutableMapOf()

    /**
     * Every handler runs on each finishedProcessing, in registration order; exceptions from a
     * handler are caught and logged.
     */
    private val completionHandlers: MutableList<() -> Unit> = mutableListOf()

    private val aggregateStatusesLock = ReentrantLock()
    /**
     * Loaded from the repository on first access, and loading it also notifies the delegate and
     * the folder handler. Most reads and writes hold aggregateStatusesLock.
     */
    private val aggregateStatuses: MutableMap<BinaryOwnerAndRevision, BinaryDownloadStatus> by lazy {
        createInitialAggregateStatuses()
    }

    /**
     * Exists only for BUILD projects; for any other type it is null, so every caller uses a safe
     * call. The performance flag is read once, when the handler is created.
     */
    private val _folderDocumentDownloadStatusHandler by lazy {
        if (projectType != BUILD) {
            null
        } else {
            FolderDocumentDownloadStatusHandler(
                folderRepository = folderRepository,
                documentRepository = documentRepository,
                { projectUid, statuses -> delegate.folderDocumentStatusChanged(projectUid, statuses) },
                projectFeatureFlagsStore.value.booleanValueForProjectFlag(
                    IxleBexProjectFeatureFlag.ACC_FILE_DOWNLOAD_STATUS_PERFORMANCE
                )
            )
        }
    }

    internal val folderDocumentDownloadStatusHandler: FolderDocumentDownloadStatusHandler?
        get() = _folderDocumentDownloadStatusHandler

    /**
     * Starts true. onBeginSync's compareAndSet expects true, so once it becomes false nothing
     * shown sets it back.
     */
    private val isFirstSyncFlag: AtomicBoolean = AtomicBoolean(true)

    /**
     * Taken around the owner-disabled check for post-processor commits and around disabling
     * document binaries in purgeDocumentBinaries, so the two do not interleave.
     */
    private val binariesStatusLock = ReentrantLock()

    /**
     * Non-null while a download run is active. The run clears it in its finally block, and
     * downloadQueuedBinaries, resetFailedAndCanceledToPending and
     * enqueueDisabledBinariesByOwnerUids read it to decide whether a run is in progress.
     */
    internal val downloadJob: AtomicReference<Job?> = AtomicReference(null)
    /**
     * Makes the checks and the launch in downloadQueuedBinaries one step, and keeps
     * resetFailedAndCanceledToPending from running while a job is being started.
     */
    private val downloadJobLock = ReentrantLock()

    internal abstract val brdDownloadDirectoryPathProvider: () -> String

    internal abstract val refreshToken: () -> Unit

    internal abstract val viewableSyncAnalytics: ViewableSyncAnalytics

    internal abstract val projectType: ProjectType

    internal abstract val networkLogger: PgfNetworkLogger?

    abstract val binaryDownloadOptionHelper: BinaryDownloadOptionHelper

    /**
     * Lazy so that projectUid and networkLogger are available. The lambdas read the first-sync
     * flag and the repository state each time analytics asks.
     */
    internal val brdAnalytics by lazy {
        BrdAnalytics(projectUid, networkLogger, { isFirstSync }, { hasBinariesToDownload() })
    }

    /**
     * Starts true, so the first post-processing loop queries at once. Producers of post-processing
     * work set it to true; handlePostProcess consumes it with compareAndSet and resets it to
     * false.
     */
    internal val moreBinariesNeedPostprocessing: AtomicBoolean = AtomicBoolean(true)

    /**
     * Binary types that have a websocket task factory. websocketDownloadImpl throws for a model
     * whose type is missing here.
     */
    private val binaryTypeWebsocketTaskFactoryBinding:
        MutableMap<BinaryType, WebsocketTaskFactory> = mutableMapOf()

    /**
     * Keeps each uid at most once: an existing entry with the same uid is removed and the binary
     * is pushed on top. Beyond 50 entries the oldest is dropped; for example, adding a 51st
     * distinct binary removes index 0.
     */
    private fun addToPriorityStack(binary: BinaryDataModel) {
        priorityQueueLock.withLock {
            priorityStack.indexOfFirst { item -> item.uid == binary.uid }.let {
                if (it != -1) {
                    priorityStack.removeAt(it)
                }
            }
            priorityStack.add(binary)
            if (priorityStack.size > PRIORITY_STACK_LIMIT) {
                priorityStack.removeFirst() // remove the least recently added binary
            }
        }
    }

    /**
     * Removes the binaries from the stack, stores CANCELED, then notifies with the passed models
     * as the old statuses. A running download job is not touched.
     */
    private fun cancelBinariesDownload(binariesToCancel: List<BinaryDataModel>) {
        priorityQueueLock.withLock {
            priorityStack.removeAll(binariesToCancel)
        }

        notifyBatchStatusChanged(
            updatedModels = binaryDataRepository.setBinariesDownloadStatus(
                models = binariesToCancel,
                status = BinaryDownloadStatus.CANCELED
            ),
            binariesToCancel
        )
    }

    /**
     * Pops from the top of the stack: the most recently added binary whose type belongs to the
     * requested transport. Any transport other than WEBSOCKET_DOWNLOAD maps to the HTTP type set.
     */
    private fun findAndRemoveItemFromPriorityQueue(
        transportType: BinaryDataTransportType
    ): BinaryDataModel? {
        priorityQueueLock.withLock {
            val typeSet = when (transportType) {
                BinaryDataTransportType.WEBSOCKET_DOWNLOAD -> BinaryType.websocketTypes
                else -> BinaryType.httpTypes
            }

            val index = priorityStack.indexOfLast { typeSet.contains(it.type) }
            return if (index >= 0) priorityStack.removeAt(index) else null
        }
    }

    /**
     * Old statuses come from one of three sources: originalModels paired by position, the single
     * oldStatus for every model, or neither, in which case the models count as newly added.
     * Batches over 10 items update stats, aggregates and the delegate once; smaller batches go
     * through notifyDelegateStatusChanged one model at a time.
     */
    private fun notifyBatchStatusChanged(
        updatedModels: List<BinaryDataModel>,
        originalModels: Collection<BinaryDataModel> = emptyList(),
        oldStatus: BinaryDownloadStatus? = null
    ) {
        if (updatedModels.isEmpty()) return

        val hasOldStatuses = originalModels.isNotEmpty()
        // For example, 11 updated models take this batch path with a single delegate call, while
        // 10 models lead to 10 separate calls.
        if (updatedModels.size > 10) {
            Logging.time(
                "[notifyBatchStatusChanged] update memory stats with ${updatedModels.size} items!",
                tag = "BRD"
            ) {
                if (!hasOldStatuses) {
                    updatedModels.forEach { updatedModel ->
                        if (oldStatus != null) {
                            mutableBinaryDownloadStats.statChanged(
                                binaryType = updatedModel.type,
                                oldStatus = oldStatus,
                                newStatus = updatedModel.status,
                                uid = updatedModel.uid
                            )
                        } else {
                            mutableBinaryDownloadStats.initialItemsAdded(
                                updatedModel.type,
                                updatedModel.status
                            )
                        }
                    }
                } else {
                    // zip pairs by position and drops the extra items of the longer list, so the
                    // stats are right only when both lists are in the same order.
                    originalModels.zip(updatedModels).forEach { (old, newModel) ->
                        mutableBinaryDownloadStats.statChanged(
                            binaryType = newModel.type,
                            oldStatus = old.status,
                            newStatus = newModel.status,
                            uid = newModel.uid
                        )
                    }
                }
            }

            // Only batches that contain a type from the "bim" folder trigger a reload. The whole
            // aggregate table is re-read and replaces the cache, rather than being updated owner
            // by owner.
            val shouldReportAggregates = updatedModels.any { shouldReportAggregateStatus(it) }
            if (shouldReportAggregates) {
                binaryDataRepository
                    .findAggregateStatus()
                    .list()
                    .associateBy(
                        { BinaryOwnerAndRevision(it.ownerUid, it.revision) },
                        { it.binaryDownloadStatus }
                    ).toMutableMap().let { statuses ->
                        aggregateStatusesLock.withLock {
                            aggregateStatuses.clear()
                            aggregateStatuses.putAll(statuses)
                            // The notification is sent while the lock is held, so receivers see
                            // the map just replaced and not a later change.
                            notifyAggregateStatusChanged(
                                projectUid = projectUid, aggregateStatuses = aggregateStatuses
                            )
                        }
                    }
            }

            folderDocumentDownloadStatusHandler?.binariesStatusChanged(projectUid, updatedModels)

            Logging.time(
                "[notifyBatchStatusChanged] notify binariesStatusChanged with ${updatedModels.size} items!",
                tag = "BRD"
            ) {
                // Progress is taken after the stats update above, so the delegate receives counts
                // that already include this batch.
                delegate.binariesStatusChanged(
                    projectUid = projectUid,
                    models = updatedModels,
                    progressForAllTypes()
                )
            }
        } else {
            // Small batches: each model updates stats and notifies on its own, including its own
            // aggregate check.
            if (!hasOldStatuses) {
                updatedModels.forEach { updatedModel ->
                    notifyDelegateStatusChanged(updatedModel, oldStatus = oldStatus)
                }
            } else {
                updatedModels.zip(originalModels).forEach { (update, old) ->
                    notifyDelegateStatusChanged(update, oldStatus = old.status)
                }
            }
        }
    }

    /**
     * The order matters. Stats change first, then postStatsUpdateHandler runs (callers use it to
     * store the new status), then the delegate and folder handler are told, and finally the
     * aggregate is re-read. Because the store write happens before the aggregate query, the query
     * sees the new status.
     */
    private fun notifyDelegateStatusChanged(
        newModel: BinaryDataModel,
        oldStatus: BinaryDownloadStatus?,
        postStatsUpdateHandler: (() -> Unit)? = null
    ) {
        // Update stats.
        if (oldStatus != null) {
            mutableBinaryDownloadStats.statChanged(
                binaryType = newModel.type,
                oldStatus = oldStatus,
                newStatus = newModel.status,
                uid = newModel.uid
            )
        } else {
            mutableBinaryDownloadStats.initialItemsAdded(
                newModel.type,
                newModel.status
            )
        }

        postStatsUpdateHandler?.invoke()

        // Inform delegate.
        delegate.binariesStatusChanged(
            projectUid = projectUid,
            models = listOf(newModel),
            binaryDownloadProgress = progressForAllTypes()
        )

        folderDocumentDownloadStatusHandler?.binariesStatusChanged(projectUid, listOf(newModel))

        // Aggregates are tracked only for "bim" folder types. The owner-and-revision query is
        // expected to give one row.
        if (shouldReportAggregateStatus(newModel)) {
            val newStatus = binaryDataRepository
                .findAggregateStatus(newModel.ownerAndRevision)
                .single()
                .binaryDownloadStatus
            val key = newModel.ownerAndRevision

            aggregateStatusesLock.withLock {
                // Listeners hear only about real changes. The folder handler is called only when
                // the status class also changed, for example on the first status seen for a key,
                // whose previous class is null.
                if (aggregateStatuses[key] != newStatus) {
                    val didStateClassChange =
                        newStatus.statusClass != aggregateStatuses[key]?.statusClass
                    aggregateStatuses[key] = newStatus
                    delegate.aggregateStatusChanged(
                        projectUid = projectUid,
                        aggregateStatuses = aggregateStatuses
                    )
                    if (didStateClassChange) {
                        folderDocumentDownloadStatusHandler?.aggregateStatusChanged(
                            projectUid = projectUid,
                            aggregateStatuses = aggregateStatuses
                        )
                    }
                }
            }
        }
    }

    /**
     * The delegate decides which files may be removed. Only the binaries it returns become
     * DISABLED and marked purged; the others keep their stored status but still leave the priority
     * stack.
     */
    private fun purgeBinaries(
        binaries: List<BinaryDataModel>,
    ) {
        priorityQueueLock.withLock {
            priorityStack.removeAll(binaries)
        }

        val binariesOkToPurge = delegate.binariesShouldBeDeleted(
            models = binaries, projectUid = projectUid
        )
        val updatedBinaries = binaryDataRepository.setBinariesDownloadStatus(
            models = binariesOkToPurge, status = DISABLED
        )
        // Marked by uid, for the same approved subset, after their status has been set to
        // DISABLED.
        binaryDataRepository.markBinariesAsAlreadyPurged(binariesOkToPurge.map { it.uid })

        notifyBatchStatusChanged(
            updatedModels = updatedBinaries,
            binariesOkToPurge
        )
    }
    // endregion
    // region public interface

    internal fun aggregateStatusesDidChange() {
        // Re-broadcasts the cached map. If the map has not been loaded yet, loading it sends one
        // notification first, so listeners hear twice.
        aggregateStatusesLock.withLock {
            notifyAggregateStatusChanged(
                projectUid = projectUid,
                aggregateStatuses = aggregateStatuses
            )
        }
    }

    /**
     * Store the list of binaries models to the database,
     * communicates to brd to enqueue them for downloading,
     * and notifying clients.
     */
    internal fun commitExtractedBinaries(
        extractedBinaries: Collection<BinariesDownloadable.ExtractedBinary>,
        isFromPostProcessor: Boolean = false
    ): List<BinaryDataModel> {
        // Each extracted binary becomes a main model plus one child model per post-processed
        // output. Children have no download URL and point to the main model by parentUid.
        val binaryModels: MutableList<BinaryDataModel> = mutableListOf()
        val nonOverwritableFilePaths: MutableList<String> = mutableListOf()

        extractedBinaries.forEach { binaryData ->
            if (binaryData.downloadUrl != null && binaryData.downloadUrl.isEmpty()) {
                log(LogLevel.WARN, "Unable to commit ExtractedBinary with non-null empty downloadUrl $binaryData")
                return@forEach
            }

            val url = binaryData.downloadUrl
            val headers = binaryData.headers
            val relativeFilePath = binaryData.projectBinaryFilePath
                .build(binaryData.type, projectUid, binaryData.ownerId)
            val binaryModel = BinaryDataModel(
                downloadUrl = url,
                headers = headers,
                relativeFilePath = relativeFilePath,
                ownerId = binaryData.ownerId,
                revision = binaryData.revision,
                type = binaryData.type,
                userCreatedAt = binaryData.userCreatedAt,
                status = binaryData.status,
                remoteHost = binaryData.remoteHost,
                priority = binaryData.priority,
                overwrite = binaryData.overwritable
            )
            binaryModels.add(binaryModel)

            // Paths of binaries flagged overwritable are collected so the rows stored at those
            // paths can be set back to PENDING after the commit.
            if (binaryData.overwritable) {
                nonOverwritableFilePaths.add(binaryModel.relativeFilePath)
            }

            binaryData.postProcessedBinaries.forEach {
                val postProcessedRelativePath = ProjectBinaryFilePath(it.filename)
                    .build(it.type, projectUid, binaryData.ownerId)
                val postProcessedModel = BinaryDataModel(
                    downloadUrl = null,
                    relativeFilePath = postProcessedRelativePath,
                    ownerId = binaryData.ownerId,
                    type = it.type,
                    userCreatedAt = binaryData.userCreatedAt,
                    status = it.status,
                    priority = binaryData.priority,
                    parentUid = binaryModel.uid
                )
                binaryModels.add(postProcessedModel)
            }
        }

        // Nothing valid was extracted, so nothing is stored and no notification is sent.
        if (binaryModels.isEmpty()) {
            return emptyList()
        }

        // Post-processor commits are dropped when the owner was disabled in the meantime. Only the
        // first model's type and owner are checked, under the same lock purgeDocumentBinaries uses
        // while disabling.
        if (isFromPostProcessor) {
            binariesStatusLock.withLock {
                if (isBinaryOwnerDisabled(binaryModels.first().type, binaryModels.first().ownerId)) {
                    // Binary owner has already been disabled
                    return emptyList()
                }
            }
        }

        binaryDataRepository.commitBinariesData(binaryModels)

        // Queried after the commit so the rows just written at those paths are found. With no
        // collected paths, the query runs on an empty list.
        val binariesForNonOverwritableNames = binaryDataRepository
            .binaryForRelativeFilePaths(nonOverwritableFilePaths)
            .list()

        if (nonOverwritableFilePaths.isNotEmpty()) {
            // Binaries with overwritable file paths are set back to pending so BRD downloads them again.
            val updatedModels = binaryDataRepository.setBinariesDownloadStatus(
                models = binariesForNonOverwritableNames,
                status = PENDING
            )

            notifyBatchStatusChanged(updatedModels, binariesForNonOverwritableNames)
        }

        // The committed rows are re-read by uid to report their stored state. They are notified
        // with no old status, so they are counted as newly added.
        val mainBinariesModels = binaryDataRepository
            .binariesForUids(binaryModels.map { it.uid }.toSet())
            .list()

        notifyBatchStatusChanged(mainBinariesModels)

        // A binary returned by both queries appears twice in the result.
        return binariesForNonOverwritableNames + mainBinariesModels
    }

    /**
     * The guards are checked in order under downloadJobLock. An active job or no network returns
     * without side effects. Nothing to download calls finishedProcessing; low disk space also
     * tells the delegate that downloads stopped.
     */
    internal open fun downloadQueuedBinaries() {
        downloadJobLock.withLock {
            if (downloadJob.get() != null) {
                log(LogLevel.DEBUG, "Not starting downloads because downloads appear to be in progress.")
                return
            }
            if (!network.isAvailable()) {
                log(LogLevel.INFO, "Network is not available. Not starting brd downloads.")
                return
            }
            if (!hasBinariesToDownload()) {
                log(LogLevel.INFO, "Not starting downloads because there is nothing left to download.")
                finishedProcessing()
                return
            }
            if (isLowDiskSpace()) {
                log(LogLevel.INFO, "Not starting downloads because there is low disk space on the client.")
                notifyDelegateBinariesStopped()
                finishedProcessing()
                return
            }

            // Launched in a fresh scope on the background dispatcher, so the job has no parent. It
            // ends only by finishing, failing or being cancelled through downloadJob.
            downloadJob.set(
                CoroutineScope(backgroundDispatcher).launch {
                    brdAnalytics.onStartRun()
                    // Each run starts by moving undownloaded, non-failed rows back to PENDING, so
                    // rows left DOWNLOADING by an interrupted run are picked up again.
                    resetUndownloadedNonFailedToPending()
                    val totalCount = AtomicInteger(0)
                    val totalSize = AtomicLong(0)

                    val tracer = network.tracer
                    val span = tracer?.startSpan("sync_binaries")
                    span?.setTag(OpenTracerKey.IS_FIRST_SYNC, isFirstSync)

                    try {
                        // The accumulator only counts successful downloads and sums their bytes
                        // for the span tags; the uid and transport arguments are ignored.
                        downloadQueuedBinariesImpl(span) { _, _, size ->
                            totalCount.addAndGet(1)
                            totalSize.addAndGet(size)
                        }
                    } finally {
                        // The finally block also runs on cancellation. downloadJob is cleared
                        // before the completion callbacks, so code they trigger sees no active
                        // run.
                        downloadJob.set(null)
                        finishedProcessing()
                        notifyDelegateBinariesStopped()
                        span?.setPayloadDeltaCount(totalCount.get())
                        span?.setBinaryDownloadSize(totalSize.get())
                        span?.finish()

                        log(LogLevel.DEBUG, "downloadQueueBinaries downloadJob is being killed.")
                    }
                }
            )
        }
    }

    /**
     * Document-type binaries of the given owners are set to DISABLED under binariesStatusLock,
     * then notified. Rows other than DOCUMENT and the two bubble manifests are deleted. Files
     * whose status before the purge was SUCCESS or FAILED are handed to the delegate for removal.
     */
    internal fun purgeDocumentBinaries(ownerUids: Collection<String>) {
        val modifiedModels: List<BinaryDataModel>
        val allBinaries: List<BinaryDataModel>
        binariesStatusLock.withLock {
            allBinaries =
                binaryDataRepository.binariesForOwnerUidsAndTypes(
                    ownerUids,
                    BinaryType.documentTypes
                ).list()

            modifiedModels = binaryDataRepository.setBinariesDownloadStatus(
                models = allBinaries,
                status = DISABLED
            )
        }

        priorityQueueLock.withLock {
            priorityStack.removeAll(allBinaries)
        }

        Logging.time(
            "[purgeDocumentBinaries] notify changes for ${modifiedModels.size} / ${allBinaries.size} items!",
            tag = "BRD"
        ) { notifyBatchStatusChanged(modifiedModels, allBinaries) }

        binaryDataRepository.deleteBinaries(
            allBinaries.filterNot {
                it.type == BinaryType.DOCUMENT
                    || it.type == BinaryType.DOCUMENT_BUBBLE_MANIFEST
                    || it.type == BinaryType.PDF_BUBBLE_MANIFEST
            }.map { it.uid }
        )

        // Offload data is deleted for the key-value store as a whole, not per owner.
        viewableRepository.deleteOffloadData(keyValueStore = keyValueStore)

        val binariesNeedTobeRemoved = allBinaries.filter {
            // allBinaries was read before the status update, so these are the statuses the
            // binaries had before being disabled.
            it.status == BinaryDownloadStatus.SUCCESS || it.status == BinaryDownloadStatus.FAILED
        }

        delegate.binariesShouldBeDeleted(models = binariesNeedTobeRemoved, projectUid)
    }

    /**
     * Does nothing while a run is active. The notification uses locally built PENDING copies
     * instead of re-reading the rows after the reset.
     */
    internal open fun resetFailedAndCanceledToPending() {
        downloadJobLock.withLock {
            if (downloadJob.get() != null) return
            val failedOrCanceled = listOf(
                CANCELED,
                BinaryDownloadStatus.FAILED
            )

            val binaries = binaryDataRepository.binariesForStatuses(failedOrCanceled).list()
            if (binaries.isEmpty()) return
            binaryDataRepository.resetFailedAndCanceledToPending()

            notifyBatchStatusChanged(
                updatedModels = binaries.map { it.copy(status = PENDING) },
                originalModels = binaries
            )
        }
    }

    internal val isFirstSync: Boolean
        get() = isFirstSyncFlag.value

    internal fun onBeginSync() {
        val anyDownloaded = binaryDataRepository.hasAnyDownloaded()
        // Example: on a project with nothing downloaded the flag stays true; once anything has
        // been downloaded, the first call after that flips it to false for good.
        isFirstSyncFlag.compareAndSet(
            expected = true,
            new = !anyDownloaded
        )
    }

    /**
     * Sums DOWNLOADING and PENDING counts per transport across all binary types; other statuses
     * and transports are ignored, and a missing count adds 0.
     */
    fun currentDownloadStats(): String {
        var pendingHttpTask = 0
        var downloadingHttpTask = 0
        var otgPendingTask = 0
        var otgDownloadingTask = 0

        binaryDataRepository.currentDownloadStats().stats.entries.forEach {
            when (it.key.transportType) {
                BinaryDataTransportType.HTTP_DOWNLOAD -> {
                    downloadingHttpTask += it.value[DOWNLOADING] ?: 0
                    pendingHttpTask += it.value[PENDING] ?: 0
                }
                BinaryDataTransportType.WEBSOCKET_DOWNLOAD -> {
                    otgDownloadingTask += it.value[DOWNLOADING] ?: 0
                    otgPendingTask += it.value[PENDING] ?: 0
                }

                else -> {}
            }
        }

        return "http pending task: $pendingHttpTask \n" +
            "http downloading task: $downloadingHttpTask \n" +
            "websocket pending task: $otgPendingTask \n" +
            "websocket downloading task: $otgDownloadingTask \n"
    }

    // endregion
    // region Implement BinaryDataModelConsumer

    override fun absolutePath(relativeFilePath: String): String {
        // The directory provider is called on every use, so a change in the directory is picked up
        // at once.
        return "${brdDownloadDirectoryPathProvider.invoke()}/$relativeFilePath"
    }

    override fun projectBinaryPath(
        binaryFileName: String,
        binaryType: BinaryType,
        ownerId: String
    ): String = ProjectBinaryFilePath(binaryFilename = binaryFileName)
        .build(
            binaryType = binaryType,
            projectUid = projectUid,
            ownerId = ownerId
        )

    // endregion
    // region utilities

    internal fun absolutePath(binaryDataModel: BinaryDataModel): String {
        return "${brdDownloadDirectoryPathProvider.invoke()}/${binaryDataModel.relativeFilePath}"
    }

    // endregion
    // region public status queries

    internal fun log(logLevel: LogLevel, message: String) {
        // Every message is tagged "BRD" and prefixed with the project uid.
        Logging.log(logLevel, "BRD", "$projectUid: $message")
    }

    fun progressForType(type: BinaryType): BinaryDownloadProgress {
        return mutableBinaryDownloadStats.progressForType(type)
    }

    fun progressForAllTypes(): BinaryDownloadProgress {
        return mutableBinaryDownloadStats.progressForAllTypes()
    }

    fun downloadStats(): BinaryDownloadStats {
        return mutableBinaryDownloadStats.downloadStats()
    }

    fun binariesDownloadCount() =
        binaryDataRepository.binariesDownloadCount()

    fun binariesForType(type: BinaryType) =
        binaryDataRepository.binariesForType(type)

    /**
     * Passes every BinaryType, so all of the owner's binaries are matched, children included.
     */
    fun binariesForOwnerUid(ownerUid: String) =
        binaryDataRepository.binariesForOwnerUidsAndTypes(
            ownerIds = listOf(ownerUid),
            types = BinaryType.entries.toList()
        )

    fun binariesForOwnerUidsAndType(ownerUids: List<String>, types: List<BinaryType>) =
        binaryDataRepository.binariesForOwnerUidsAndTypes(
            ownerIds = ownerUids,
            types = types
        )

    fun binaryForOwnerUid(uid: String, type: BinaryType) =
        binaryDataRepository.binaryForOwnerUid(uid, type)

    fun allBinaries() = binaryDataRepository.allBinaries()

    /**
     * Fire-and-forget: the stop runs in a new scope on the background dispatcher. Completion runs
     * only after the suspend stopDownloads returns normally.
     */
    internal open fun stopDownloads(completion: (() -> Unit)?) {
        CoroutineScope(backgroundDispatcher)
            .launch {
                stopDownloads()
                completion?.invoke()
            }
    }

    /**
     * Returns true if the binary owner ID is in the [priorityStack].
     */
    fun isBinaryPrioritized(ownerUid: String): Boolean =
        priorityQueueLock.withLock { priorityStack.any { it.ownerId == ownerUid } }

    /**
     * Defaults to leaving DISABLED and CANCELED binaries alone.
     */
    fun prioritizeDownload(type: BinaryType, ownerUid: String) = prioritizeDownload(type, ownerUid, false)

    open fun prioritizeDownload(type: BinaryType, ownerUid: String, shouldDownloadDisabled: Boolean) {
        Logging.debug(
            "BRD",
            "[prioritizeDownload] attempting to prioritize $type owner $ownerUid to front of queue"
        )

        // Matches every binary of that owner and type, parents and post-processed children alike.
        // prioritizeDownloads sorts them out.
        val binaryModels = binaryDataRepository.binariesForOwnerUidsAndTypes(
            ownerIds = listOf(ownerUid),
            types = listOf(type)
        ).list()

        prioritizeDownloads(binaryModels, shouldDownloadDisabled = shouldDownloadDisabled)
    }

    fun prioritizeDownload(relativeFilePath: String, shouldDownloadDisabled: Boolean) {
        prioritizeDownloads(
            listOf(binaryDataRepository.binaryForRelativeFilePath(relativeFilePath).single()),
            shouldDownloadDisabled = shouldDownloadDisabled
        )
    }

    fun prioritizeDownload(relativeFilePath: String) {
        prioritizeDownload(relativeFilePath, false)
    }

    /**
     * Raises all given binaries to HIGHEST in the store, then splits them. A finished parent gets
     * its failed post-processed children set back to PENDING. An unfinished parent is prioritized
     * for download. An eligible child is reset to PENDING and its unfinished parent is
     * prioritized. The method ends by trying to start a run.
     */
    private fun prioritizeDownloads(binaries: List<BinaryDataModel>, shouldDownloadDisabled: Boolean) {
        // These copies carry only the new priority; statuses are still those read before the call.
        val updatedModels = binaries.map { it.copy(priority = BinaryDownloadPriority.HIGHEST) }

        binaryDataRepository.setBinariesPriority(updatedModels.map { it.uid }, BinaryDownloadPriority.HIGHEST)

        val (parentModels, childModels) = updatedModels.partition { it.parentUid == null }

        val (completedModels, incompleteModels) = parentModels.partition { it.status == SUCCESS }

        val failedPostprocessing = completedModels.map { parentModel ->
            val failedPostprocessingModels = binaryDataRepository.failedPostprocessedBinaries(parentModel.uid)
            binaryDataRepository.setBinariesDownloadStatus(
                models = failedPostprocessingModels,
                status = PENDING
            )
        }.flatten()
        // Every model in the list is counted as moving from FAILED.
        notifyBatchStatusChanged(failedPostprocessing, oldStatus = FAILED)
        // Set for any completed parent, even one with no failed children; the post-processing loop
        // then just runs one query and finds nothing.
        if (completedModels.isNotEmpty()) {
            // we need to wake up the post processor if there are newly failed models to post process.
            moreBinariesNeedPostprocessing.value = true
        }

        if (incompleteModels.isNotEmpty()) {
            prioritizeDownloadableBinaryModels(
                binaries = incompleteModels,
                shouldDownloadDisabled = shouldDownloadDisabled
            )
        }

        if (childModels.isNotEmpty()) {
            val childModelsToUpdate = childModels.filter {
                // Example: a child in CANCELED is reset only when shouldDownloadDisabled is true;
                // FAILED and PENDING children are reset in both cases.
                val eligibleStatusList = mutableListOf(FAILED, PENDING)
                if (shouldDownloadDisabled) {
                    eligibleStatusList += listOf(DISABLED, CANCELED)
                }
                eligibleStatusList.contains(it.status)
            }
            val updateResults = binaryDataRepository.setBinariesDownloadStatus(
                models = childModelsToUpdate,
                status = PENDING
            )
            notifyBatchStatusChanged(updateResults, childModelsToUpdate)
            // The parent is looked up once per child. A parent with several children is therefore
            // prioritized several times, but addToPriorityStack keeps each uid only once.
            updateResults.forEach { result ->
                result.parentUid?.let { parentUid ->
                    val parentUpdateResult =
                        binaryDataRepository.binaryForUid(parentUid).single()
                    if (parentUpdateResult.status != SUCCESS) {
                        val modelsToPrioritize = listOf(parentUpdateResult)
                        prioritizeDownloadableBinaryModels(
                            binaries = modelsToPrioritize,
                            shouldDownloadDisabled = shouldDownloadDisabled
                        )
                    }
                }
            }
            moreBinariesNeedPostprocessing.value = true
        }
        // Returns early when a run is already active, so new stack entries are picked up by that
        // run's producers.
        downloadQueuedBinaries()
    }

    fun countOfNonFailedMissingBinaries() =
        binaryDataRepository.countOfNonFailedMissingBinaries()

    /**
     * A key missing from the cache reads as DISABLED. The read does not take
     * aggregateStatusesLock.
     */
    fun getAggregateStatus(
        ownerUid: String,
        revision: Long
    ): BinaryDownloadStatus =
        aggregateStatuses[BinaryOwnerAndRevision(ownerUid, revision)] ?: DISABLED

    @Suppress("UNUSED") fun stub_setAggregateStatus(
        status: BinaryDownloadStatus,
        ownerUid: String,
        revision: Long
    ) {
        aggregateStatuses[BinaryOwnerAndRevision(ownerUid, revision)] = status
    }

    internal fun hasBinariesToDownloadViaNetwork(): Boolean {
        return binaryDataRepository.hasAnyToDownloadViaNetwork()
    }

    fun completedDownloadPercentage() = binaryDataRepository.completedDownloadPercentage()

    fun binaryProgressAndTotal() = binaryDataRepository.progressAndTotal()

    fun relativeFilePathFromUrlPath(urlPath: String): String? {
        return binaryDataRepository.relativeFilePathFromUrlPath(urlPath).maybe()
    }

    fun hasBinariesToDownload(): Boolean {
        return binaryDataRepository.hasAnyToDownload()
    }

    // endregion
    // region private utilities

    private fun prioritizeDownloadableBinaryModels(
        binaries: List<BinaryDataModel>,
        shouldDownloadDisabled: Boolean
    ) {
        // Skips binaries that are downloading, finished, or disabled or cancelled without
        // permission. Others go onto the priority stack directly, or through a reset of the
        // owner's statuses. In both cases the binary's failed post-processed children are set back
        // to PENDING.
        for (binary in binaries) {
            if (shouldIgnorePrioritizeBinary(binary, shouldDownloadDisabled)) {
                log(
                    LogLevel.DEBUG,
                    "[prioritizeDownload] ${binary.briefDescription} is already downloaded or downloading or disabled"
                )
                continue
            }

            log(LogLevel.DEBUG, "[prioritizeDownload] found ${binary.briefDescription}, prioritizing")

            // Example: a FAILED binary with shouldDownloadDisabled false is not reset here. It is
            // pushed as is, and dequeuing later stores DOWNLOADING for it.
            val statusesToReset = mutableListOf(DISABLED, CANCELED)
            if (shouldDownloadDisabled) {
                statusesToReset.add(FAILED)
            }

            if (statusesToReset.contains(binary.status)) {
                // Resets every binary of this owner in these statuses, not just this one. The
                // callback pushes those with a URL in sort order, and since the stack pops from
                // its end, the last one pushed is taken first.
                val updatedModels =
                    binaryDataRepository.resetToPending(
                        binary.ownerId, statusesToReset
                    ) { models ->
                        models.sortedBy { it.priority }
                            .forEach {
                                if (it.downloadUrl != null) {
                                    addToPriorityStack(it)
                                }
                            }
                    }
                // Every updated model is counted as moving from this binary's status, whatever
                // status each one had before.
                notifyBatchStatusChanged(updatedModels, originalModels = emptyList(), oldStatus = binary.status)
            } else {
                addToPriorityStack(binary)
            }

            // Runs for every binary that was not skipped, including one that was just pushed for
            // download.
            val failedPostprocessingModels = binaryDataRepository.failedPostprocessedBinaries(binary.uid)
            val updatedFailedModels = binaryDataRepository.setBinariesDownloadStatus(
                failedPostprocessingModels, PENDING
            )
            notifyBatchStatusChanged(updatedFailedModels, originalModels = emptyList(), oldStatus = FAILED)
        }
    }

    /**
     * Example: DOWNLOADING and SUCCESS are always skipped. DISABLED and CANCELED are skipped only
     * when shouldDownloadDisabled is false. PENDING and FAILED are never skipped.
     */
    private fun shouldIgnorePrioritizeBinary(binary: BinaryDataModel, shouldDownloadDisabled: Boolean): Boolean {
        val ignoreDisabled = binary.status == DISABLED && !shouldDownloadDisabled
        val ignoreCanceled = binary.status == CANCELED && !shouldDownloadDisabled

        return binary.status == DOWNLOADING ||
            binary.status == SUCCESS ||
            ignoreDisabled ||
            ignoreCanceled
    }

    /**
     * Same as the general form with status SUCCESS and no download URL, meaning the files are
     * already present.
     */
    fun binariesForUpload(
        fileName: String,
        projectUid: ProjectUid,
        ownerId: String,
        type: BinaryType,
        remote: BinaryResourceRemote,
        postProcessedModels: List<PostProcessedBinaryModel>?
    ): List<BinaryDataModel> =
        binariesForUploadWithStatusAndDownloadUrl(
            fileName = fileName,
            projectUid = projectUid,
            ownerId = ownerId,
            type = type,
            remote = remote,
            postProcessedModels = postProcessedModels
        )

    /**
     * Builds, without storing, the uploaded binary plus one child per post-processed output.
     * Children share its status and link to it by parentUid; an empty or null list gives only the
     * main model.
     */
    fun binariesForUploadWithStatusAndDownloadUrl(
        fileName: String,
        projectUid: ProjectUid,
        ownerId: String,
        type: BinaryType,
        remote: BinaryResourceRemote,
        postProcessedModels: List<PostProcessedBinaryModel>?,
        status: BinaryDownloadStatus = SUCCESS,
        downloadUrl: String? = null
    ): List<BinaryDataModel> {
        val relativeFilePath = relativeFilePathForFile(fileName, type, ownerId, projectUid)
        val modelList = mutableListOf<BinaryDataModel>()

        val baseUploadModel =
            BinaryDataModel(
                downloadUrl = downloadUrl,
                headers = null,
                relativeFilePath = relativeFilePath,
                ownerId = ownerId,
                type = type,
                userCreatedAt = AbsoluteDateTime.now(),
                status = status,
                remoteHost = remote,
                priority = BinaryDownloadPriority.DEFAULT
            )
        modelList += baseUploadModel

        modelList += (postProcessedModels ?: emptyList()).map {
            BinaryDataModel(
                downloadUrl = null,
                relativeFilePath = relativeFilePathForFile(
                    fileName = it.filename,
                    fileType = it.type,
                    ownerId = ownerId,
                    projectUid = projectUid
                ),
                ownerId = ownerId,
                type = it.type,
                userCreatedAt = AbsoluteDateTime.now(),
                status = status,
                parentUid = baseUploadModel.uid
            )
        }

        return modelList.toList()
    }

    fun queueBinariesForDownload(binaries: List<BinariesDownloadable.ExtractedBinary>) {
        // The resulting models are discarded; callers get only the side effects of storing and
        // notifying.
        commitExtractedBinaries(binaries)
    }

    /**
     * Models are stored first, then sizes are written per uid, then all are notified as newly
     * added.
     */
    override fun commitUploadingBinaries(binariesAndSize: List<Pair<BinaryDataModel, Long>>) {
        log(LogLevel.INFO, "commitUploadingBinaries")
        val binaries = binariesAndSize.map { it.first }
        binaryDataRepository.commitBinariesData(binaries)
        // Set the file size after the upload data is saved in DB.
        binariesAndSize.forEach { pairResult ->
            binaryDataRepository.setBinaryStorageSizeForUid(
                uid = pairResult.first.uid,
                storageSize = pairResult.second
            )
        }

        notifyBatchStatusChanged(binaries)
    }

    override fun getBinariesForUploaded(
        fileName: String,
        subPath: String,
        projectUid: ProjectUid,
        ownerId: String,
        type: BinaryType,
        remote: BinaryResourceRemote
    ): List<BinaryDataModel> {
        // Unlike binaryForUpload, the path includes subPath. The single SUCCESS model is returned
        // and not stored.
        val relativeFilePath = ProjectBinaryFilePath(
            binaryFilename = fileName,
            subPathString = subPath
        ).build(
            binaryType = type,
            projectUid = projectUid,
            ownerId = ownerId
        )
        val modelToSave = BinaryDataModel(
            downloadUrl = null,
            headers = null,
            relativeFilePath = relativeFilePath,
            ownerId = ownerId,
            type = type,
            userCreatedAt = AbsoluteDateTime.now(),
            status = SUCCESS,
            remoteHost = remote,
            priority = BinaryDownloadPriority.DEFAULT
        )

        return listOf(modelToSave)
    }

    override fun uploadFileCompleted(projectUid: ProjectUid) {
        // Only the folder/document handler is told; it is null for non-BUILD projects.
        folderDocumentDownloadStatusHandler?.documentsMetadataChanged(projectUid)
    }

    /**
     * Every status except CANCELED, DISABLED and SUCCESS, so DOWNLOADING, PENDING and failed
     * states are included. Identity comparison on enum entries matches equality.
     */
    private fun downloadableStatuses(): List<BinaryDownloadStatus> {
        return BinaryDownloadStatus.entries.filter {
            it !== CANCELED && it !== DISABLED && it !== SUCCESS
        }
    }

    /**
     * Sheet types are rejected and must go through downloadSheetBinaries. Everything not finished
     * or downloading is prioritized, with disabled and cancelled binaries allowed back in.
     */
    fun downloadBinariesType(type: BinaryType) {
        if (type == BinaryType.SHEET || type == BinaryType.SHEET_PDF) {
            throw(IllegalArgumentException("To download sheets use downloadSheetBinaries"))
        }
        val validStatuses = BinaryDownloadStatus.entries.filter {
            it != SUCCESS && it !== DOWNLOADING
        }
        val binaries = binaryDataRepository.byTypeAndStatusesWithCurrent(
            types = listOf(type),
            statuses = validStatuses,
            isCurrent = null
        ).list()

        prioritizeDownloads(binaries, shouldDownloadDisabled = true)
    }

    /**
     * Covers only SHEET and SHEET_PDF, filtered by the isCurrent flag, and prioritizes with
     * disabled and cancelled binaries allowed back in.
     */
    fun downloadSheetBinaries(isCurrent: Boolean) {
        val validStatuses = BinaryDownloadStatus.entries.filter {
            it != SUCCESS && it !== DOWNLOADING
        }
        val typesCurrentList = listOf(
            BinaryType.SHEET,
            BinaryType.SHEET_PDF
        )

        val binaries = binaryDataRepository.byTypeAndStatusesWithCurrent(
            types = typesCurrentList,
            statuses = validStatuses,
            isCurrent = isCurrent
        ).list()
        prioritizeDownloads(binaries, shouldDownloadDisabled = true)
    }

    internal fun enqueueDisabledBinariesByOwnerUids(ownerUids: Collection<String>) {
        val disabledBinaries = binaryDataRepository
            .binariesForOwnerUidsAndStatus(
                ownerIds = ownerUids, statuses = listOf(DISABLED)
            ).list().filterNot {
                // PDF bubble manifests without a download URL have nothing to fetch, so they stay
                // DISABLED.
                it.type == BinaryType.PDF_BUBBLE_MANIFEST && it.downloadUrl == null
            }

        if (disabledBinaries.isEmpty()) {
            return
        }

        val updatedModels = binaryDataRepository.setBinariesDownloadStatus(
            models = disabledBinaries,
            status = PENDING
        )

        notifyBatchStatusChanged(updatedModels, disabledBinaries)

        // A running job's producers will pick up the new PENDING rows, so a second start is not
        // attempted.
        if (downloadJob.get() != null) return
        downloadQueuedBinaries()
    }

    /**
     * Sheet types are rejected here. Every binary of the types not already DISABLED goes through
     * purgeBinaries, where the delegate decides what is actually removed.
     */
    fun purgeBinariesTypes(
        types: List<BinaryType>
    ) {
        if (types.contains(BinaryType.SHEET) || types.contains(BinaryType.SHEET_PDF)) {
            throw(IllegalArgumentException("To purge sheets use purgeSheetBinaries"))
        }

        val validStatuses = BinaryDownloadStatus.entries.filter {
            it != DISABLED
        }
        val binaries = binaryDataRepository.byTypeAndStatusesWithCurrent(
            types = types,
            statuses = validStatuses,
            isCurrent = null
        ).list()

        purgeBinaries(binaries)
    }

    /**
     * Unlike downloadSheetBinaries, this also covers SHEET_THUMBNAIL.
     */
    fun purgeSheetBinaries(isCurrent: Boolean) {
        val validStatuses = BinaryDownloadStatus.entries.filter {
            it != DISABLED
        }

        val binaries = binaryDataRepository.byTypeAndStatusesWithCurrent(
            types = listOf(
                BinaryType.SHEET,
                BinaryType.SHEET_THUMBNAIL,
                BinaryType.SHEET_PDF
            ),
            statuses = validStatuses,
            isCurrent = isCurrent
        ).list()

        purgeBinaries(binaries)
    }

    protected fun resetUndownloadedNonFailedToPending() {
        binaryDataRepository.resetUndownloadedNonfailedToPending()
    }

    /**
     * Resolves owners and types to rows, then deletes only the rows whose files the delegate
     * reports as deleted.
     */
    override fun deleteBinaries(ownerIds: Collection<String>, types: Collection<BinaryType>) {
        val binaries = binaryDataRepository
            .binariesForOwnerUidsAndTypes(ownerIds = ownerIds, types = types)
            .list()
        deleteBinaries(binaries)
    }

    /**
     * Deletes the binaries the delegate approves from the database.
     */
    override fun deleteBinaries(binaries: List<BinaryDataModel>) {
        val binariesOkToDelete = delegate.binariesShouldBeDeleted(
            models = binaries, projectUid = projectUid
        )
        binaryDataRepository.deleteBinaries(binariesOkToDelete.map { it.uid })
    }

    /**
     * Cancels every binary in a downloadable status, DOWNLOADING included. Only stored statuses
     * and the priority stack change; downloadJob keeps running.
     */
    internal fun cancelAllDownloads() {
        val binaries = binaryDataRepository.binariesForStatuses(downloadableStatuses()).list()
        cancelBinariesDownload(binaries)
    }

    /**
     * Sheet types are rejected; cancelSheetDownloads handles them.
     */
    fun cancelDownloadsTypes(types: List<BinaryType>) {
        if (types.contains(BinaryType.SHEET) || types.contains(BinaryType.SHEET_PDF)) {
            throw(IllegalArgumentException("To cancel sheets use cancelSheetDownloads"))
        }

        cancelBinariesDownload(
            binaryDataRepository.byTypeAndStatusesWithCurrent(
                types = types,
                statuses = downloadableStatuses(),
                isCurrent = null
            ).list()
        )
    }

    /**
     * Unlike downloadSheetBinaries, this also covers SHEET_THUMBNAIL.
     */
    fun cancelSheetDownloads(isCurrent: Boolean) {
        cancelBinariesDownload(
            binaryDataRepository.byTypeAndStatusesWithCurrent(
                types = listOf(
                    BinaryType.SHEET,
                    BinaryType.SHEET_THUMBNAIL,
                    BinaryType.SHEET_PDF
                ),
                statuses = downloadableStatuses(),
                isCurrent = isCurrent
            ).list()
        )
    }

    private fun updatePendingStatusForDownloadingModels() {
        // The repository returns the rows it moved out of DOWNLOADING; all are counted as leaving
        // DOWNLOADING.
        val modifiedModels = binaryDataRepository.resetDownloadingBinaries()
        notifyBatchStatusChanged(
            updatedModels = modifiedModels,
            originalModels = emptyList(),
            oldStatus = DOWNLOADING
        )
    }
    // endregion

    internal fun resetDisabledAndCanceledToPending(ownerUid: String) {
        val binaries = binaryDataRepository.binariesForOwnerUidAndStatus(
            uid = ownerUid, statuses = listOf(DISABLED, CANCELED)
        ).list()

        val updatedModels = binaryDataRepository.setBinariesDownloadStatus(
            models = binaries,
            status = PENDING
        )
        notifyBatchStatusChanged(updatedModels, binaries)
    }

    /**
     * Binaries in retryable statuses are set to PENDING and notified, then prioritized. Being
     * PENDING now, they are pushed onto the stack, and a run is started if none is active.
     */
    internal fun retryDownloadErrorDocumentBinaries() {
        val errorModels = binaryDataRepository.binariesForStatuses(
            statuses = retryableBinaryDownloadStatuses
        ).list()

        if (errorModels.isEmpty()) {
            return
        }

        val updatedModels = binaryDataRepository.setBinariesDownloadStatus(
            models = errorModels,
            status = PENDING
        )

        notifyBatchStatusChanged(
            updatedModels = updatedModels, originalModels = errorModels
        )

        prioritizeDownloads(
            binaries = updatedModels,
            shouldDownloadDisabled = false
        )
    }

    /**
     * find the binary's owner from database, then check if its status is Disabled
     */
    internal fun isBinaryOwnerDisabled(binaryType: BinaryType, binaryOwnerUid: String): Boolean {
        val isDocumentBinary = BinaryType.documentTypes.contains(binaryType)

        // we are only interested in document binaries
        if (!isDocumentBinary) { return false }

        val binaryModel = binaryDataRepository.binariesForOwnerUidsAndTypes(
            ownerIds = listOf(binaryOwnerUid),
            types = listOf(
                BinaryType.DOCUMENT_BUBBLE_MANIFEST,
                BinaryType.DOCUMENT
            )
        ).list().firstOrNull()

        return binaryModel?.status == DISABLED
    }

    /**
     * Called from the lazy initializer of aggregateStatuses. It notifies listeners with the
     * freshly built map before the map is cached.
     */
    private fun createInitialAggregateStatuses() =
        binaryDataRepository.findAggregateStatus()
            .list()
            .associateBy({ BinaryOwnerAndRevision(it.ownerUid, it.revision) }, { it.binaryDownloadStatus })
            .toMutableMap()
            .also { notifyAggregateStatusChanged(projectUid, it) }

    private fun notifyAggregateStatusChanged(
        projectUid: ProjectUid,
        aggregateStatuses: Map<BinaryOwnerAndRevision, BinaryDownloadStatus>,
    ) {
        delegate.aggregateStatusChanged(
            projectUid = projectUid,
            aggregateStatuses = aggregateStatuses
        )

        folderDocumentDownloadStatusHandler?.aggregateStatusChanged(
            projectUid = projectUid,
            aggregateStatuses = aggregateStatuses
        )
    }

    /**
     * Only types the "bim" folder name maps to have tracked aggregate statuses.
     */
    private fun shouldReportAggregateStatus(binaryDataModel: BinaryDataModel) =
        BinaryType.typesForFolderName(folderName = "bim").contains(binaryDataModel.type)

    /**
     * Purges all binaries the repository reports as purgable.
     */
    internal open fun removePurgableBinaries() {
        // Purges go through purgeBinaries, so the delegate still decides which files are actually
        // removed.
        val binaries = binaryDataRepository.allPurgableBinaries().list()

        purgeBinaries(binaries)
    }

    private fun finishedProcessing() {
        // Completion handlers run first, then the project callback, then analytics closes the run.
        callCompletionHandlers()
        didFinishProcessing(projectUid)
        brdAnalytics.onFinishRun()
    }

    /**
     * Register a BinaryType for postprocessing.
     *
     * @param binaryType Binary type to register
     * @param postProcessor The post processor to use for the binary type
     */
    fun registerPostProcessor(binaryType: BinaryType, postProcessor: BinaryPostProcessor) {
        // A later registration for the same type replaces the earlier one.
        binaryPostProcessors[binaryType] = postProcessor
    }

    /**
     * Register a completion handler. The completion handler will be called when the downloader has finished
     * processing. This handler will not be passed any info about what was downloaded, if you would
     * like that info, consider registering a [BinaryPostProcessor] instead.
     *
     * @param handler The handler passed to BRD
     */
    fun registerCompletionHandler(handler: () -> Unit) {
        // Handlers are kept for the life of the downloader and are not de-duplicated.
        completionHandlers.add(handler)
    }

    internal fun registerWebsocketDownloader(
        binaryType: BinaryType,
        websocketTaskFactory: WebsocketTaskFactory
    ) {
        // A later registration for the same type replaces the earlier one.
        binaryTypeWebsocketTaskFactoryBinding[binaryType] = websocketTaskFactory
    }

    /**
     * The race-condition, split-hash-list, retry and update-state checks are false for any
     * non-BUILD project, whatever the flag holds.
     */
    internal fun isBrdFixOtgBubbleRaceConditionEnabled(): Boolean =
        projectType == BUILD &&
            projectFeatureFlagsStore.value.booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.BRD_FIX_OTG_BUBBLE_RACE_CONDITION_ENABLED
            )

    private fun isBrdOTGSplitHashListEnable(): Boolean =
        projectType == BUILD &&
            projectFeatureFlagsStore.value.booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.BRD_OTG_SPLIT_HASHLIST
            )

    private fun isOTGDownloadRetryEnhancedEnabled(): Boolean =
        projectType == BUILD &&
            projectFeatureFlagsStore.value.booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.BRD_OTG_DOWNLOAD_RETRY_ENHANCE
            )

    private fun otgConcurrentConectionsCount(): Int =
        projectFeatureFlagsStore.value.numberValueForProjectFlag(
            IxleBexProjectFeatureFlag.BRD_OTG_WEBSOCKET_CONCURRENT_CONNECTIONS
        ).toInt().let {
            // A flag value of 0 means 6 connections; any other value is used as is, so 3 gives 3.
            if (it == 0) 6 else it
        }

    private fun isBrdOptimizeUpdateDownloadStateEnabled(): Boolean = projectType == BUILD &&
        projectFeatureFlagsStore.value.booleanValueForProjectFlag(
            IxleBexProjectFeatureFlag.BRD_OPTIMIZE_UPDATE_DOWNLOAD_STATE
        )

    /**
     * Stores POSTPROCESSING, runs the registered processor and, for child binaries, the delegate.
     * Then it stores SUCCESS only when both succeeded, otherwise FAILED.
     */
    private suspend fun postProcessBinaryModel(binary: BinaryDataModel) {
        brdAnalytics.onEvent(PostProcessStarted, binary)

        // For a disabled owner the delegate is only asked to delete the file. The stored status is
        // left unchanged, and no end event is sent to analytics.
        if (isBinaryOwnerDisabled(binary.type, binary.ownerId)) {
            delegate.binariesShouldBeDeleted(listOf(binary), projectUid)
            return
        }

        val oldStatus = binary.status
        val postProcessingStatus = binary.copy(status = POSTPROCESSING)
        // The handler stores POSTPROCESSING after the stats update and before listeners are told.
        notifyDelegateStatusChanged(postProcessingStatus, oldStatus = oldStatus) {
            binaryDataRepository.setBinaryDownloadStatus(binary, POSTPROCESSING)
        }

        val processor = binaryPostProcessors[binary.type]
        // A throwing processor counts as failure; a type without a processor counts as success.
        val processorSuccess = processor?.let {
            log(
                LogLevel.DEBUG,
                "Postprocesssing ${binary.briefDescription} " +
                    "with $processor"
            )
            try {
                processor.postProcess(binary)
            } catch (e: Exception) {
                Logging.error(
                    "BRD",
                    "$projectUid: Error while postprocessing binary ${binary.briefDescription}",
                    e
                )
                false
            }
        } ?: true

        // Only child binaries have a parent. Top-level binaries skip the delegate step, so their
        // delegate result counts as success.
        val parentBinaryModel = binary.parentUid?.let {
            binaryDataRepository.binaryForUid(it).single()
        }

        val delegateSuccess = parentBinaryModel?.let {
            val modelToProcess = PostprocessingBinaryDataModel(
                uid = binary.uid,
                type = binary.type,
                ownerId = binary.ownerId,
                relativeFilePath = binary.relativeFilePath,
                parentModel = it
            )
            delegate.postProcessBinaryModel(
                processingModel = modelToProcess, projectUid = projectUid
            )
        } ?: true

        val success = processorSuccess && delegateSuccess

        // With the flag on, the final status is written on the caller's dispatcher; otherwise on
        // the background dispatcher.
        if (isBrdOptimizeUpdateDownloadStateEnabled()) {
            updateBinaryModelDownloadState(postProcessingStatus, success)
        } else {
            withContext(backgroundDispatcher) {
                updateBinaryModelDownloadState(postProcessingStatus, success)
            }
        }
    }

    /**
     * Skipped when the owner is disabled. Otherwise the final SUCCESS or FAILED status is stored,
     * listeners are notified with the POSTPROCESSING status as the old one, and the binary leaves
     * analytics' in-progress set.
     */
    internal fun updateBinaryModelDownloadState(updatedModel: BinaryDataModel, success: Boolean) {
        if (isBinaryOwnerDisabled(updatedModel.type, updatedModel.ownerId)) {
            return
        }

        val status = if (success) SUCCESS else FAILED

        val finishedModel = updatedModel.copy(status = status)
        notifyDelegateStatusChanged(finishedModel, oldStatus = updatedModel.status) {
            binaryDataRepository.setBinaryDownloadStatus(updatedModel, status)
        }

        brdAnalytics.onEvent(PostProcessEnded, finishedModel)
        brdAnalytics.removeInProgress(finishedModel)
    }

    /**
     * The order matters: the stack is cleared so no queued item restarts, the job is cancelled and
     * awaited (its finally also reports stop), and then DOWNLOADING rows go back to PENDING. The
     * stop is reported a second time at the end.
     */
    internal open suspend fun stopDownloads() {
        Logging.log(LogLevel.DEBUG, "BRD", "stopDownloads")
        priorityQueueLock.withLock {
            priorityStack.clear()
        }
        downloadJob.get()?.cancelAndJoin()
        updatePendingStatusForDownloadingModels()

        notifyDelegateBinariesStopped()
        Logging.log(LogLevel.DEBUG, "BRD", "stopDownloads exit")
    }

    /**
     * Queries the delegate on each call; below 100,000,000 available bytes counts as low.
     */
    internal open fun isLowDiskSpace(): Boolean {
        return delegate.availableDiskSpaceBytes() < minDiskSpace
    }

    /**
     * Stats are reset from a repository snapshot and the delegate is told downloads started.
     * Post-processing runs beside processBinaries. Once downloads finish, the done flag lets the
     * post-processing loop exit after draining, and coroutineScope waits for it.
     */
    private suspend fun downloadQueuedBinariesImpl(
        parentSpan: Span?,
        downloadAccumulation: (uid: BinaryUid, transport: BinaryDataTransportType, itemSize: Long) -> Unit,
    ) {
        val pendingRequestCount = AtomicInteger(0)
        val downloadStats = binaryDataRepository.currentDownloadStats()
        mutableBinaryDownloadStats.reset(downloadStats)
        delegate.binariesDidStartDownloading(downloadStats, projectUid)

        coroutineScope {
            val postProcessDone = AtomicBoolean(false)
            launch {
                handlePostProcess(postProcessDone)
            }
            processBinaries(pendingRequestCount, parentSpan, downloadAccumulation)
            postProcessDone.value = true
        }
    }

    /**
     * First waits, polling every 5 seconds, for a wake signal, and exits if downloads are done
     * with no signal pending. Then it processes ready derivatives in batches. Example: a batch of
     * 20 or more triggers an immediate new query, while a batch of 7 makes it wait for the next
     * signal.
     */
    internal suspend fun handlePostProcess(downloadsComplete: AtomicBoolean) {
        while (true) {
            if (downloadsComplete.value && !moreBinariesNeedPostprocessing.value) {
                return
            }

            // compareAndSet claims the signal, so a wake set during the batch below is not lost
            // and triggers another query.
            if (moreBinariesNeedPostprocessing.compareAndSet(expected = true, new = false)) {
                break
            }
            delay(POST_PROCESSOR_CHECK_DELAY_MS)
        }
        var nextModels = binaryDataRepository.nextDerivativeReadyForPostprocessing()
        while (true) {
            nextModels.forEach { nextModel ->
                postProcessBinaryModel(nextModel)
            }

            if (nextModels.size < MIN_CONCURRENT_POST_PROCESSES) {
                while (true) {
                    if (downloadsComplete.value && !moreBinariesNeedPostprocessing.value) return

                    if (moreBinariesNeedPostprocessing.compareAndSet(
                            expected = true,
                            new = false
                        )
                    ) {
                        nextModels = binaryDataRepository.nextDerivativeReadyForPostprocessing()
                        break
                    } else {
                        delay(POST_PROCESSOR_CHECK_DELAY_MS)
                    }
                }
            } else {
                nextModels = binaryDataRepository.nextDerivativeReadyForPostprocessing()
            }
        }
    }

    /**
     * For each transport, a producer fills a channel whose capacity is maxConcurrentDownloads, and
     * that many workers drain it. pendingRequestCount spans both transports. A producer with
     * nothing to send keeps polling every second while any request of either type is pending. It
     * closes its channel only when it is idle and both per-type flags are 0.
     */
    private suspend fun processBinaries(
        pendingRequestCount: AtomicInteger,
        parentSpan: Span?,
        downloadAccumulation: (uid: BinaryUid, transport: BinaryDataTransportType, itemSize: Long) -> Unit
    ) {
        coroutineScope {
            // create a channel & a jobPendingRequestCountCount for each type
            val channels = listOf(
                BinaryDataTransportType.HTTP_DOWNLOAD to Channel<BinaryDataModel>(maxConcurrentDownloads),
                BinaryDataTransportType.WEBSOCKET_DOWNLOAD to Channel<BinaryDataModel>(maxConcurrentDownloads)
            )
            val jobPendingRequestCountCount =
                mapOf(
                    BinaryDataTransportType.HTTP_DOWNLOAD to AtomicInteger(0),
                    BinaryDataTransportType.WEBSOCKET_DOWNLOAD to AtomicInteger(0)
                )

            for ((type, channel) in channels) {
                // feeds the channel with the next binaries of this transport type until nothing is left
                launch {
                    while (true) {
                        val next = dequeueBinaryAndNotifyDownloadStart(type)
                        if (next != null) {
                            // Marks this transport as active, so the other producer keeps polling
                            // instead of closing its channel.
                            jobPendingRequestCountCount.getValue(type).set(1)
                            pendingRequestCount.incrementAndGet()
                            // Suspends when the channel is full, which throttles dequeuing to the
                            // workers' pace. The count was raised beforehand, so the item counts
                            // as pending while it waits in the channel.
                            channel.send(next)
                            continue
                        }
                        // Example: HTTP has nothing to send, but one websocket download is
                        // running. The count is 1, so the HTTP producer sleeps and checks again.
                        if (pendingRequestCount.get() == 0) {
                            jobPendingRequestCountCount.getValue(type).set(0)
                            if (sumWorkersProcessing(jobPendingRequestCountCount) == 0) {
                                channel.close()
                                break
                            }
                        }
                        delay(1000L)
                    }
                }
                repeat(maxConcurrentDownloads) {
                    launch {
                        // Each worker ends once its channel is closed and drained; the count drops
                        // after each finished download.
                        for (data in channel) {
                            when (data.type.transportType) {
                                BinaryDataTransportType.HTTP_DOWNLOAD -> {
                                    httpDownloadImpl(data, downloadAccumulation, parentSpan)
                                }

                                BinaryDataTransportType.WEBSOCKET_DOWNLOAD -> {
                                    websocketDownloadImpl(data, downloadAccumulation, parentSpan)
                                }
                                else -> {}
                            }
                            pendingRequestCount.decrementAndGet()
                        }
                    }
                }
            }
        }
    }

    private fun callCompletionHandlers() {
        // Handlers run on the calling thread; a throwing handler is logged and does not stop the
        // rest.
        completionHandlers.forEach { completionHandler ->
            try {
                completionHandler.invoke()
            } catch (_: Throwable) {
                log(LogLevel.DEBUG, "Completion handler threw exception")
            }
        }
    }

    /**
     * Returns null when the type has no factory or the factory throws; the caller then marks the
     * binary failed.
     */
    private fun getWebsocketTaskForModel(model: BinaryDataModel, parentSpan: Span?): WebsocketTask? {
        return try {
            binaryTypeWebsocketTaskFactoryBinding[model.type]?.create(model, parentSpan)
        } catch (e: Exception) {
            Logging.error("BRD", "$projectUid: Error creating WebsocketTask for ${model.type}", e)
            null
        }
    }

    /**
     * Stack entries come first: DOWNLOADING is stored through the notify handler and the copy is
     * returned. Otherwise the repository picks the next row and marks it, reporting the previous
     * status through the callback. A pick that is also on the stack returns null for this round.
     */
    internal fun dequeueBinaryAndNotifyDownloadStart(transportType: BinaryDataTransportType): BinaryDataModel? {
        // we have some binaries in the priority queue, prioritize this
        val priorityHit = findAndRemoveItemFromPriorityQueue(transportType)
        if (priorityHit != null) {
            val previousBinaryStatus = priorityHit.status
            val downloadingHit = priorityHit.copy(status = DOWNLOADING)
            notifyDelegateStatusChanged(downloadingHit, oldStatus = previousBinaryStatus) {
                binaryDataRepository.setBinaryDownloadStatus(priorityHit, DOWNLOADING)
            }
            return downloadingHit
        }

        var previousStatus: BinaryDownloadStatus? = null

        val downloadModel = binaryDataRepository.nextBinaryToStartDownloading(
            transportType = transportType,
            willUpdateStatus = { prevModel -> previousStatus = prevModel.status }
        )

        // skip binaries that are already in the priority stack
        if (downloadModel != null &&
            priorityQueueLock.withLock { priorityStack.none { item -> item.uid == downloadModel.uid } }
        ) {
            // The repository already changed the status, so only listeners are notified, with the
            // status the callback recorded.
            notifyDelegateStatusChanged(downloadModel, oldStatus = previousStatus)
            return downloadModel
        }
        return null
    }

    /**
     * On success, the binary is post-processed before its size is added to the run totals. On
     * failure with the network up, the binary and its pending children get an error status. With
     * the network down, the status is left as it was.
     */
    internal suspend fun httpDownloadImpl(
        binaryDataModel: BinaryDataModel,
        downloadAccumulation: (uid: BinaryUid, transport: BinaryDataTransportType, itemSize: Long) -> Unit,
        parentSpan: Span?
    ) {
        brdAnalytics.onEvent(DownloadStarted, binaryDataModel)
        val response = network.downloadAsset(
            binaryDataModel,
            binaryDataModel.overwrite,
            parentSpan
        )

        val isSuccess = response is FileResponse.Success
        val fileSize = when (response) {
            is FileResponse.Success -> response.fileSize
            else -> -1L
        }

        brdAnalytics.onEvent(DownloadEnded(fileSize), binaryDataModel)

        if (!isSuccess) {
            // Non-success responses that are not Failure simply return.
            if (response is FileResponse.Failure) {
                if (network.isAvailable()) {
                    // Only set the binary state to failure if network is available.
                    setErrorStatusOnBinaryAndAllChildren(
                        binaryDataModel,
                        error = response,
                        failureTargetState = determineAppropriateFailureState(binaryDataModel, response)
                    )
                } else {
                    log(
                        LogLevel.INFO,
                        "Download failed due to network not being available. " +
                            "Not setting status to failed."
                    )
                }
            }
            return
        } else {
            postProcessBinaryModel(binaryDataModel)
            downloadAccumulation(
                binaryDataModel.uid,
                binaryDataModel.type.transportType,
                (response as FileResponse.Success).fileSize
            )
        }
    }

    /**
     * Only an OTG texture that got HTTP 404 becomes PERMANENTLY_FAILED; every other failure,
     * including a 404 for another type, gives FAILED.
     */
    private fun determineAppropriateFailureState(
        binaryDataModel: BinaryDataModel,
        response: FileResponse.Failure
    ): BinaryDownloadStatus {
        val networkError = response.error
        return if (binaryDataModel.type == BinaryType.VIEWABLE_OTG_TEXTURE &&
            networkError is Request.NetworkError.HTTPError &&
            networkError.statusCode == HttpStatusCode.NotFound
        ) {
            PERMANENTLY_FAILED
        } else {
            FAILED
        }
    }

    /**
     * A type without a registered factory throws here, and the exception leaves the worker that
     * called it. A task the factory fails to build marks the binary failed instead.
     */
    internal suspend fun websocketDownloadImpl(
        binaryDataModel: BinaryDataModel,
        downloadAccumulation: (uid: BinaryUid, transport: BinaryDataTransportType, itemSize: Long) -> Unit,
        parentSpan: Span?
    ) {
        log(LogLevel.DEBUG, "websocketDownloadImpl ${binaryDataModel.briefDescription}")

        if (!binaryTypeWebsocketTaskFactoryBinding.containsKey(binaryDataModel.type)) {
            throw IllegalArgumentException(
                "Tasks of type ${binaryDataModel.type} do not have a " +
                    "$WEBSOCKET task associated with it."
            )
        }

        val span =
            parentSpan?.startSpan("otg_hash_list_web_socket_task")?.apply {
                setTag(
                    key = "otg.binary_type",
                    value = binaryDataModel.type.resourceBinaryTypeName
                )
                setTag(key = "otg.owner_id", value = binaryDataModel.ownerId)
            }

        val task = getWebsocketTaskForModel(binaryDataModel, span)
        if (task == null) {
            span?.error("Could not create WebsocketTask for model")
            setErrorStatusOnBinaryAndAllChildren(
                binaryDataModel,
                error = FileResponse.Failure(
                    Request.NetworkError.InternalError("Could not create WebsocketTask for model")
                )
            )
            return
        }
        log(LogLevel.DEBUG, "websocketDownloadImpl task = $task")

        brdAnalytics.onEvent(DownloadStarted, binaryDataModel)

        // The split hash list path runs only for BUILD projects with the flag on and an
        // OTGHashListWebsocketTask; every other task goes through the network directly.
        val response = if (!isBrdOTGSplitHashListEnable() || task !is OTGHashListWebsocketTask) {
            network.executeWebSocketTask(task)
        } else {
            OTGHashListWebsocketTask.runExperiment(
                task,
                isOTGDownloadRetryEnhancedEnabled(),
                otgConcurrentConectionsCount(),
                span
            )
        }

        val fileSize = when (response) {
            is Request.WebsocketResult.Success -> response.fileSize
            else -> -1L
        }

        brdAnalytics.onEvent(DownloadEnded(fileSize), binaryDataModel)

        when (response) {
            is Request.WebsocketResult.Success -> {
                // The child span is finished on success; on failure only an error is recorded on
                // it.
                span?.finish()
                postProcessBinaryModel(binaryDataModel)
                downloadAccumulation(
                    binaryDataModel.uid,
                    binaryDataModel.type.transportType,
                    response.fileSize
                )
                // Reported by uid string, with success flag true and no error message.
                viewableSyncAnalytics.viewableSyncStatus(
                    binaryDataModel.uid.uidString,
                    true,
                    null
                )
            }
            is Request.WebsocketResult.Failure -> {
                viewableSyncAnalytics.viewableSyncStatus(
                    binaryDataModel.uid.uidString,
                    false,
                    response.error.message ?: ""
                )
                // As with HTTP, a failure while offline leaves the status unchanged, so the binary
                // is retried later.
                if (network.isAvailable()) {
                    span?.error(response.error.message ?: "")
                    setErrorStatusOnBinaryAndAllChildren(
                        binaryDataModel,
                        error = FileResponse.Failure(Request.NetworkError.WebsocketError(response.error))
                    )
                } else {
                    span?.error(
                        "Download failed due to network not being available. " +
                            "Not setting status to failed."
                    )
                    log(
                        LogLevel.INFO,
                        "Download failed due to network not being available. " +
                            "Not setting status to failed."
                    )
                }
            }
        }
    }

    /**
     * Skipped when the owner is disabled. Otherwise the binary gets the failure state and FAILED
     * priority through the notify handler, its PENDING children get the same state, and the
     * delegate receives the error with the updated model.
     */
    private fun setErrorStatusOnBinaryAndAllChildren(
        binaryDataModel: BinaryDataModel,
        error: FileResponse.Failure,
        failureTargetState: BinaryDownloadStatus = FAILED
    ) {
        if (isBinaryOwnerDisabled(binaryDataModel.type, binaryDataModel.ownerId)) {
            log(
                LogLevel.DEBUG,
                "Skip handling download error for " +
                    "${binaryDataModel.ownerId} as offloaded."
            )
            return
        }

        val oldStatus = binaryDataModel.status
        val updatedModel = binaryDataModel.copy(status = failureTargetState, priority = BinaryDownloadPriority.FAILED)
        notifyDelegateStatusChanged(updatedModel, oldStatus = oldStatus) {
            binaryDataRepository.setBinaryDownloadStatusAndPriority(
                binaryDataModel, status = failureTargetState, priority = BinaryDownloadPriority.FAILED
            )
        }

        // Only PENDING children are moved; children in other statuses keep theirs.
        val pendingChildModels = binaryDataRepository.binariesByParentUidAndStatus(
            parentUid = updatedModel.uid, status = PENDING
        ).list()
        val updatedChildModels = binaryDataRepository.setBinariesDownloadStatus(
            models = pendingChildModels, status = failureTargetState
        )
        notifyBatchStatusChanged(updatedChildModels, pendingChildModels)
        delegate.binaryDownloadDidError(
            model = updatedModel, projectUid = projectUid, error = error
        )
    }

    private fun notifyDelegateBinariesStopped() {
        // Disk space is checked again on each call, so the flag tells whether low space applies at
        // the moment of the stop.
        delegate.binariesDidStopDownloading(projectUid, isLowDiskSpace())
    }
}

/**
 * Example: {HTTP: 0, WEBSOCKET: 1} gives 1, so the HTTP producer keeps its channel open.
 */
internal fun sumWorkersProcessing(jobPendingRequestCountCount: Map<BinaryDataTransportType, AtomicInteger>): Int {
    return jobPendingRequestCountCount.values.sumOf { it.get() }
}
