/*
 * Builds everything one project needs on the device: its SQL driver and databases, the object
 * repository, the binary resource downloader, the push queue, the blob appliers and the project
 * sync. Nearly every part is a Kotlin lazy, so nothing is opened or allocated until first use, and
 * one access can pull in a chain of others. For example, objectRepository forces pgDatabase, which
 * forces dbDriver, which forces dbConfig, which forces projectType. The parts share one driver,
 * one key-value store and one object repository. Teardown is split in two: prepareForDelete stops
 * observers, sync, downloads and the push queue, and delete removes per-project settings and the
 * database file.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.sync.push.PushQueueEvent
import com.ixlebex.pgfoundation.featureflags.ProjectFeatureFlagsStoreImpl
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.apiRequests.ProjectApiRequests
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.brd.BrdManagerImpl
import com.ixlebex.pgfoundation.documents.downloads.FolderDocumentDownloadSettingOperations
import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.sqldelight.QueryObservation
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.domain_internal.interfaces.ProjectSettingsInternal
import com.ixlebex.pgfoundation.feature.admin.EntitlementsProvider
import com.ixlebex.pgfoundation.feature.admin_internal.EntitlementsProviderImpl
import com.ixlebex.pgfoundation.feature.feature_settings.FeatureSettings
import com.ixlebex.pgfoundation.migrations.MigrationManager
import com.ixlebex.pgfoundation.migrations.ProjectMigrationIdentifier
import com.ixlebex.pgfoundation.migrations.ProjectMigrationRunner
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sheets.PdfSizeOracle
import com.ixlebex.pgfoundation.sheets.postprocessors.SheetPdfPostProcessor
import com.ixlebex.pgfoundation.specification.postProcessors.SpecificationSearchWordsPostProcessor
import com.ixlebex.pgfoundation.sqldelight.AppDBContext
import com.ixlebex.pgfoundation.sqldelight.DBConfig
import com.ixlebex.pgfoundation.sqldelight.createSqlDriver
import com.ixlebex.pgfoundation.sqldelight.deleteDatabaseForDevDbVersionChangeIfNeeded
import com.ixlebex.pgfoundation.sqldelight.deleteProjectDatabase
import com.ixlebex.pgfoundation.sqldelight.devDbRequiresClear
import com.ixlebex.pgfoundation.sqldelight.project.createProjectDatabase
import com.ixlebex.pgfoundation.sqldelight.projectdev.PGProjectDevDatabase
import com.ixlebex.pgfoundation.sqldelight.projectdev.createProjectDevDatabase
import com.ixlebex.pgfoundation.sync.project.BlobApplierManager
import com.ixlebex.pgfoundation.sync.project.BlobApplierManagerImpl
import com.ixlebex.pgfoundation.sync.project.CheckDownloadTaskRunPermission
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunPermissionChecker
import com.ixlebex.pgfoundation.sync.project.ExternalDownloadSyncRunner
import com.ixlebex.pgfoundation.sync.project.InternalDownloadSyncRunner
import com.ixlebex.pgfoundation.sync.project.LastRunTimeManagerImpl
import com.ixlebex.pgfoundation.sync.project.ProjectSync
import com.ixlebex.pgfoundation.sync.project.RunFrequencyCheckerImpl
import com.ixlebex.pgfoundation.sync.project.SyncOption
import com.ixlebex.pgfoundation.sync.project.SyncPlan
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AccAssetBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AggregateBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AnnotationDocumentCleanupBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AnnotationRootBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetCategoryBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetCategoryStatusSetBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetCustomAttributeBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetCustomAttributeCategoryBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetModelSyncRecordsBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetPermissionsBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetStagesBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetStatusBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetStatusSetBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetSystemCategoryBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetSystemCategoryStatusSetBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetSystemNodesBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetSystemsBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.CorrespondenceBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.DocumentSVF2ViewableTypeBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.FolderPermissionBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ForgeMappingBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.FormAttachmentBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.IssueAttachmentBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.IssueBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.IssueCategoryBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.IssueCommentBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.IssueCommentViewerBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.IssueCustomFieldDefinitionBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.IssueCustomFieldMappingBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.IssuePermissionBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.IssueProjectViewerBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.IssueTemplateBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.LayerBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.LocationBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.LocationDocumentBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.MeetingsAssigneesBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.MeetingsBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.MeetingsItemsBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.MeetingsParticipantsBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.MeetingsTopicsBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PackageAssociationBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PackageBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PackageDocumentVersionBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PackageDocumentVersionCleanupBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PermittedDocumentBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PermittedFolderBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PhotoTagBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PhotosBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PhotosPermissionsBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PhotosV1BlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PlacementBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ProgressTrackingBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ProjectCompanyBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ProjectDocumentSettingsBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ProjectRoleBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ProjectUserBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ReferenceBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RelationshipBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RfiAttachmentsBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RfiCommentBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RfiCustomAttributeBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RfiExternalUsersBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RfiHiddenFileBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RfiResponsesBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RfiTypeV3BlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RfiUserMeGetBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RfiUsersMePostBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RfiV3BlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RootCauseBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleActivitiesAssigneeBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleActivitiesBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleActivitiesCommentsBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleActivityCodesBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleActivityCodesKeyValueBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleDependenciesBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleSuggestionsBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleWorkplanHandoffsBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleWorkplanPlansBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleWorkplanSettingsBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleWorkplanTasksBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SheetBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SheetCollectionBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SheetCollectionFavoriteBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SheetDisciplineBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SheetFavoriteBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SheetHistoryBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SheetPermissionBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SheetTextBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SpecsBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SpecsSearchBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SubmittalsMetadataBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SubmittalsUserMeBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SubmittalsV2BlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SubmittalsV2ItemsBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SurfaceBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.VersionSetBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ViewableCleanupBlobApplier
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.push.PushQueue
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueImpl
import com.ixlebex.pgfoundation.sync.push.PushQueueProjectSyncActions
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.types.correspondence.CorrespondenceSyncBuilder
import com.ixlebex.pgfoundation.util_internal.native_.WeakReference
import com.ixlebex.pgfoundation.utility.FileSystem
import com.ixlebex.pgfoundation.utility.GzipProvider
import com.ixlebex.pgfoundation.viewables.postprocessors.AecModelDataPostProcessor
import com.ixlebex.pgfoundation.viewables.postprocessors.BubbleManifestPostProcessor
import com.ixlebex.pgfoundation.viewables.postprocessors.F2DManifestPostProcessor
import com.ixlebex.pgfoundation.viewables.postprocessors.OTGHashListPostProcessor
import com.ixlebex.pgfoundation.viewables.postprocessors.OTGModelPostProcessor
import com.ixlebex.pgfoundation.viewables.postprocessors.OTGTextureManifestPostProcessor
import com.ixlebex.pgfoundation.viewables.postprocessors.PdfBubbleManifestPostProcessor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking

/**
 * Represents a single project on the device and gives access to its database, repositories,
 * sync, push queue and binary downloads.
 */
class ProjectContext internal constructor(
    val projectUid: ProjectUid,
    internal val dbContext: AppDBContext,
    internal val appBuildFlags: AppBuildFlags,
    internal val network: Network,
    private val entitlementsValidation: () -> Boolean,
    private val eventListener: (PushQueueEvent) -> Unit,
    private val pushQueueClientHooks: PushQueueClientHooks,
    private val brdConfiguration: BinaryResourceDownloader.Configuration = BinaryResourceDownloader.Configuration.Disabled,
    internal val brdManager: BrdManagerImpl,
    internal val keyValueStore: KeyValueStore,
    private val clientPushOperationDriver: ClientPushOperationDriver,
    internal val userFeatureFlagsStore: Lazy<UserFeatureFlagsStore>,
    globalObjectRepository: GlobalObjectRepositoryImpl,
    private val gzipProvider: GzipProvider,
    private val localizer: Localizer,
    private val pdfSizeOracle: PdfSizeOracle,
    internal val networkLogger: PgfNetworkLogger? = null,
    internal val authTokenProvider: AuthTokenProvider,
    private val ioDispatcher: CoroutineDispatcher,
    private val fileSystem: FileSystem,
) {
    /**
     * Opens the project's SQL driver once, on first use. Kotlin's default lazy is synchronized, so
     * concurrent first accesses still create a single driver. delete() checks isInitialized on
     * this Lazy so that tearing down a project never opens a driver just to close it.
     */
    private val dbDriverLazy: Lazy<SqlDriver> = lazy {
        // Only dev-database builds check for a dev schema version change before opening. The
        // deletion runs before createSqlDriver, so a stale file is removed before the driver ever
        // opens it.
        if (appBuildFlags.isEnabled(BuildFlag.DEV_DB)) {
            // Passing dbConfig here forces dbConfigLazy, and through it projectType, before the
            // driver exists. The literal 34 must stay equal to the currentVersion given in
            // devDbRequiresClear, or the check and the deletion compare against different
            // versions.
            dbContext.dbDeletion.deleteDatabaseForDevDbVersionChangeIfNeeded(
                dbConfig,
                keyValueStore,
                // dev database version
                34)
        }
        // The driver is built from the project DBConfig, which carries the migration
        // configuration. Any migrations that config drives run as part of creating or opening the
        // driver.
        dbContext.dbCreation.createSqlDriver(dbConfig)
    }

    /**
     * Both pgDatabase and devDatabase read this property, so the two database wrappers share one
     * driver, and closing it in delete() closes both.
     */
    internal val dbDriver by dbDriverLazy

    /**
     * Holds the project's database identity and migration setup. It is lazy, so projectType is
     * only resolved when the config is first needed, which is normally the first driver access.
     */
    private val dbConfigLazy: Lazy<DBConfig.Project> = lazy {
        // The runner receives every ProjectMigrationIdentifier entry together with the project's
        // uid and type. The last argument marks the config as dev-db when the DEV_DB build flag is
        // on, the same flag that dbDriverLazy and devDatabase check.
        DBConfig.Project(
            projectUid,
            MigrationManager.Configuration(
                dbContext.dbCreation,
                dbContext.appDataMigrationOption.appDataMigrationsEnabled,
                appBuildFlags,
                ProjectMigrationRunner(
                    ProjectMigrationIdentifier.entries.toTypedArray(),
                    dbContext.appDataMigrationOption,
                    ProjectMigrationRunner.ProjectInfo(projectUid, projectType),
                ),
            ),
            appBuildFlags.isEnabled(BuildFlag.DEV_DB),
        )
    }

    /**
     * Plain delegate over dbConfigLazy. Nothing in this class checks whether the config is
     * initialized, because building it opens no resources.
     */
    private val dbConfig by dbConfigLazy

    /**
     * Resolved once through ProjectTypeProvider, which is handed this context and the global
     * repository. dbConfig, objectRepository, the push queue, the downloader, sync and every sync
     * plan all read this value, so the first of them to run resolves it.
     */
    val projectType: ProjectType by lazy(ProjectTypeProvider(globalObjectRepository, this))

    /**
     * Reading the file name builds dbConfig but opens no driver, so the name can be looked up
     * without touching the database.
     */
    val projectDbFileName: String by lazy {
        dbConfig.dbFilename
    }
    /**
     * Wraps the shared driver in the generated project database. First access forces dbDriver, and
     * with it any dev-db deletion check.
     */
    internal val pgDatabase by lazy { dbContext.dbCreation.createProjectDatabase(dbDriver) }

    /**
     * The dev schema's tables (the ACC forms among them) on the project's own driver. In dev-db
     * builds the driver creates them at its first use; otherwise they are created here, on first
     * access (each statement is CREATE ... IF NOT EXISTS).
     */
    internal val devDatabase by lazy {
        // In dev-db builds this branch is skipped, so creating the schema here never runs twice on
        // the same driver.
        if (!appBuildFlags.isEnabled(BuildFlag.DEV_DB)) {
            PGProjectDevDatabase.schema.create(dbDriver)
        }
        // Wraps the same dbDriver as pgDatabase, so dev tables and project tables live behind one
        // connection.
        dbContext.dbCreation.createProjectDevDatabase(dbDriver)
    }

    /**
     * Builds the project object repository, which almost every other part of this class reads.
     * Kept as an explicit Lazy so removeListeners can dispose it only if it was ever created.
     */
    private val objectRepositoryLazy = lazy {
        // Local lazy delegates give the project feature flag repository and store one instance
        // each per object repository. The named argument at the end of the constructor call reads
        // the repository delegate, so the repository is created together with
        // ProjectObjectRepository.
        val projectFeatureFlagsRepositoryImpl by lazy(ObjectRepositoryFeatureFlagsRepositoryProvider(this))
        // The store reaches the repository only through the `{ projectFeatureFlagsStoreInternal }`
        // lambda below. It is therefore built the first time the repository invokes that lambda,
        // not when the repository is constructed.
        val projectFeatureFlagsStoreInternal: ProjectFeatureFlagsStore by lazy {
            ProjectFeatureFlagsStoreImpl(projectFeatureFlagsRepositoryImpl)
        }

        // Read once, when the repository is created. Changing the build flag afterwards has no
        // effect on an object repository that already exists.
        val callbackRemovalFlag = appBuildFlags.isEnabled(BuildFlag.PROJECT_CONTEXT_WEAK_REFERENCE_REMOVED)
        // The three providers below each receive the flag, `this` and this weak reference. Which
        // reference a provider keeps is decided inside the provider.
        val nativeDirectProjectContext = WeakReference(this)

        // Several arguments are read eagerly here: pgDatabase, projectType, projectSettings and
        // entitlementsProvider. Creating the repository therefore also opens the database and
        // registers the entitlements observation in queryObservers.
        ProjectObjectRepository(
            projectUid,
            pgDatabase,
            globalObjectRepository,
            ObjectRepositoryPushConsumerProvider(callbackRemovalFlag, this, nativeDirectProjectContext),
            ObjectRepositoryBinaryDownloaderProvider(callbackRemovalFlag, this, nativeDirectProjectContext),
            ObjectRepositoryDevDatabaseProvider(callbackRemovalFlag, this, nativeDirectProjectContext),
            { projectFeatureFlagsStoreInternal },
            userFeatureFlagsStore,
            appBuildFlags,
            projectType,
            localizer,
            network,
            projectSettings,
            keyValueStore = keyValueStore,
            ioDispatcher = ioDispatcher,
            entitlementsProvider = entitlementsProvider,
            pgfNetworkLogger = networkLogger,
            projectFeatureFlagsRepositoryImpl = projectFeatureFlagsRepositoryImpl,
            fileSystem = fileSystem,
        )
    }
    /**
     * Public delegate over objectRepositoryLazy. Any read, including from blob appliers or
     * downloader dependencies, triggers the whole construction chain above.
     */
    val objectRepository by objectRepositoryLazy

    /**
     * Per-project settings over the key-value store. delete() calls featureSettings.delete(),
     * which creates this object first if it was never used.
     */
    val featureSettings by lazy { FeatureSettings(projectUid, keyValueStore) }

    /**
     * Needs only the uid and the network, so using it opens no database.
     */
    val apiRequests: ProjectApiRequests by lazy { ProjectApiRequests(projectUid, network) }

    /**
     * Forces objectRepository because it reads the internal download sync state repository. Every
     * sync plan receives this same instance.
     */
    internal val syncStatusProvider: SyncStatusProvider by lazy {
        SyncStatusProvider(objectRepository.internalDownloadSyncStateRepository)
    }

    /**
     * The sheet settings inside are wrapped in another lazy, so the ProjectSheetsSettingsProvider
     * runs only when sheet settings are first read, not when projectSettings is created.
     */
    internal val projectSettings: ProjectSettingsInternal by lazy {
        ProjectSettingsImpl(lazy(ProjectSheetsSettingsProvider(this, globalObjectRepository)))
    }

    /**
     * Exposes the same instance as projectSettings under the public interface, with no separate
     * state.
     */
    val settings: ProjectSettings get() = projectSettings

    /**
     * Every repository argument except the feature flag store is read from objectRepository now,
     * so building the downloader always creates the object repository first.
     */
    private val brdDependencies by lazy {
        // A fresh weak reference is made for the feature flag store provider, apart from those
        // made for the object repository and the push queue.
        val nativeDirectProjectContext = WeakReference(this)
        // The project feature flag store is handed over as a Lazy, so
        // BrdDependenciesFeatureFlagsStoreProvider runs only when the downloader first needs
        // flags.
        BinaryResourceDownloader.Dependencies(
            projectUid = projectUid,
            binaryDataRepository = objectRepository.binaryDataRepository,
            projectBinaryDownloadOptionsRepository = objectRepository.projectBinaryDownloadOptionsRepository,
            projectFeatureFlagsStore = lazy(BrdDependenciesFeatureFlagsStoreProvider(this, nativeDirectProjectContext)),
            usesrFeatureFlagsStore = userFeatureFlagsStore,
            appBuildFlags = appBuildFlags,
            folderRepository = objectRepository.folderRepository,
            documentRepository = objectRepository.documentRepository,
            issueRepository = objectRepository.ggIssueRepository,
            viewableRepository = objectRepository.internalViewableRepository,
            networkLogger = networkLogger,
        )
    }

    /**
     * Evaluates to null unless a downloader configuration was supplied. With the default Disabled
     * configuration every consumer below receives null. Kept as an explicit Lazy so
     * prepareForDelete can tell whether a downloader was ever created.
     */
    private val binaryResourceDownloaderLazy: Lazy<BinaryResourceDownloader.Impl?> = lazy {
        // The smart cast works because brdConfiguration is a private val, so the Impl branch can
        // pass it straight to the constructor.
        if (brdConfiguration is BinaryResourceDownloader.Configuration.Impl) {
            BinaryResourceDownloader.Impl(
                brdDependencies,
                ioDispatcher,
                brdConfiguration,
                BinaryResourceDownloaderDidFinishCallback(this),
                projectType,
                keyValueStore,
            ).also {
                // Registration happens inside `also`, before the lazy publishes its value, so no
                // caller ever sees a downloader without its post-processors and completion
                // handler.
                registerDefaultBRDPostProcessors(it)
                // The completion handler is registered after the post-processors. Both calls
                // receive the new instance as a parameter, not through binaryResourceDownloader.
                registerDefaultBRDCompletionHandlers(it)
            }
        } else {
            // The disabled configuration leaves this null. The blob appliers, folder operations
            // and prepareForDelete all accept a null downloader.
            null
        }
    }

    /**
     * Public nullable view of the downloader. Reading it creates the downloader when a
     * configuration is present.
     */
    val binaryResourceDownloader: BinaryResourceDownloader? by binaryResourceDownloaderLazy

    /**
     * Receives the possibly null downloader, so folder download settings can be stored even when
     * binary downloads are disabled.
     */
    val folderDocumentDownloadOperations by lazy {
        FolderDocumentDownloadSettingOperations(
            objectRepository.internalFolderDocumentDownloadSettingRepository,
            binaryResourceDownloader,
        )
    }

    /**
     * Creates the project's push queue once. Its public views, pushQueue,
     * pushQueueProjectSyncActions and pushQueueConsumer, all return this same object.
     */
    internal val pushQueueImpl by lazy {
        // The weak reference and flag are fixed when the queue is created. Each provider below
        // gets the same pair together with `this`.
        val nativeDirectProjectContext = WeakReference(this)
        // Read once here, as in objectRepositoryLazy. Both reads use the same flag, so the two
        // places agree for the life of the process.
        val callbackRemovalFlag = appBuildFlags.isEnabled(BuildFlag.PROJECT_CONTEXT_WEAK_REFERENCE_REMOVED)
        // The feature flag store and entity type resolver are passed as Lazy values, while
        // projectType is read now. Creating the queue therefore resolves the project type but not
        // the feature flags.
        PushQueueImpl(
            network = network,
            entitlementsValidation = entitlementsValidation,
            clientHooks = pushQueueClientHooks,
            eventListener = eventListener,
            projectFeatureFlagsStore = lazy(PushQueueFeatureFlagsStoreProvider(callbackRemovalFlag, this, nativeDirectProjectContext)),
            binaryDataModelConsumerProvider = PushQueueBinaryDataModelConsumerProvider(callbackRemovalFlag, this, nativeDirectProjectContext),
            pushOperationEntityTypeResolver = lazy(PushQueueEntityTypeResolverProvider(callbackRemovalFlag, this, nativeDirectProjectContext)),
            clientOperationDriver = clientPushOperationDriver,
            projectObjectRepositoryProvider = PushQueueObjectRepositoryProvider(callbackRemovalFlag, this, nativeDirectProjectContext),
            localizer = localizer,
            networkLogger = networkLogger,
            projectType = projectType,
        )
    }

    /**
     * These are the only additions to queryObservers in this class: the provider's observation is
     * registered as soon as the provider is created, so removeListeners can dispose it. Creating
     * objectRepository also creates this provider.
     */
    val entitlementsProvider: EntitlementsProvider by lazy {
        (
            EntitlementsProviderImpl(
                projectUid,
                globalObjectRepository,
            ).also { queryObservers.add(it.observation) }
        )
    }

    /**
     * A getter, not a stored field, so each call returns pushQueueImpl and creates it if needed.
     */
    val pushQueue: PushQueue get() = pushQueueImpl

    val pushQueueProjectSyncActions: PushQueueProjectSyncActions get() = pushQueueImpl

    internal val pushQueueConsumer: PushOperationConsumer get() = pushQueueImpl

    /**
     * Initialized when the object is constructed, unlike its lazy neighbours. entitlementsProvider
     * can only add to it after construction has finished.
     */
    private val queryObservers = LockedMutableSet<QueryObservation>()

    /**
     * Public view of blobApplierManagerImpl. Reading it builds every applier in the map below.
     */
    val blobApplierManager: BlobApplierManager get() = blobApplierManagerImpl

    /**
     * Maps each BlobIdentifier to the applier that writes that blob into the project database.
     * Building it forces objectRepository, the downloader lazy, featureSettings, projectSettings
     * and the user feature flag store, because userFeatureFlagsStore.value is read for the issue
     * attachment and RFI attachment appliers.
     */
    private val blobApplierManagerImpl by lazy {
        // The uid comes from objectRepository, so it matches the repository the appliers write to.
        // SpecsSearch and SpecificationWordSearch each get their own SpecsSearchBlobApplier
        // instance. The six correspondence identifiers share the CorrespondenceBlobApplier type
        // but each wraps a different CorrespondenceSyncBuilder sync.
        BlobApplierManagerImpl(
            projectUid = objectRepository.projectUid,
            projectSyncBlobsRepository = objectRepository.projectSyncBlobsRepository,
            syncStatePersistence = objectRepository.internalDownloadSyncStateRepository,
            mapOf(
                BlobIdentifier.Aggregates to AggregateBlobApplier(objectRepository),
                BlobIdentifier.AssetCategories to AssetCategoryBlobApplier(objectRepository),
                BlobIdentifier.AssetCustomAttributes to AssetCustomAttributeBlobApplier(objectRepository),
                BlobIdentifier.AssetCustomAttributeCategories to AssetCustomAttributeCategoryBlobApplier(objectRepository),
                BlobIdentifier.AssetStatuses to AssetStatusBlobApplier(objectRepository),
                BlobIdentifier.FolderPermissions to FolderPermissionBlobApplier(objectRepository),
                BlobIdentifier.PermittedDocuments to PermittedDocumentBlobApplier(
                    globalObjectRepository,
                    objectRepository,
                    binaryResourceDownloader,
                    objectRepository.projectFeatureFlagsStore,
                    keyValueStore,
                    appBuildFlags,
                ),
                BlobIdentifier.PermittedFolders to PermittedFolderBlobApplier(
                    objectRepository,
                    binaryResourceDownloader,
                    objectRepository.projectFeatureFlagsStore,
                ),
                BlobIdentifier.DocumentSVF2ViewableTypes to DocumentSVF2ViewableTypeBlobApplier(objectRepository),
                BlobIdentifier.IssueAttachments to IssueAttachmentBlobApplier(objectRepository, userFeatureFlagsStore.value, binaryResourceDownloader),
                BlobIdentifier.IssueCategories to IssueCategoryBlobApplier(objectRepository),
                BlobIdentifier.IssueComments to IssueCommentBlobApplier(objectRepository),
                BlobIdentifier.IssueCommentsViewers to IssueCommentViewerBlobApplier(objectRepository),
                BlobIdentifier.IssueCustomFieldDefinitions to IssueCustomFieldDefinitionBlobApplier(objectRepository),
                BlobIdentifier.IssueCustomFieldMappings to IssueCustomFieldMappingBlobApplier(objectRepository),
                BlobIdentifier.IssuePermissions to IssuePermissionBlobApplier(objectRepository),
                BlobIdentifier.IssueProjectViewers to IssueProjectViewerBlobApplier(objectRepository),
                BlobIdentifier.Issues to IssueBlobApplier(objectRepository),
                BlobIdentifier.IssueTemplates to IssueTemplateBlobApplier(objectRepository),
                BlobIdentifier.Locations to LocationBlobApplier(objectRepository),
                BlobIdentifier.LocationDocuments to LocationDocumentBlobApplier(objectRepository),
                BlobIdentifier.Meetings to MeetingsBlobApplier(objectRepository),
                BlobIdentifier.MeetingsTopics to MeetingsTopicsBlobApplier(objectRepository),
                BlobIdentifier.MeetingsItems to MeetingsItemsBlobApplier(objectRepository),
                BlobIdentifier.MeetingsAssignees to MeetingsAssigneesBlobApplier(objectRepository),
                BlobIdentifier.MeetingsParticipants to MeetingsParticipantsBlobApplier(objectRepository),
                BlobIdentifier.Placements to PlacementBlobApplier(objectRepository),
                BlobIdentifier.SheetCollections to SheetCollectionBlobApplier(objectRepository),
                BlobIdentifier.SheetCollectionFavorites to SheetCollectionFavoriteBlobApplier(objectRepository),
                BlobIdentifier.SheetDisciplines to SheetDisciplineBlobApplier(objectRepository),
                BlobIdentifier.SheetFavorites to SheetFavoriteBlobApplier(objectRepository),
                BlobIdentifier.SheetHistories to SheetHistoryBlobApplier(objectRepository),
                BlobIdentifier.SheetPermissions to SheetPermissionBlobApplier(objectRepository),
                BlobIdentifier.Sheets to SheetBlobApplier(globalObjectRepository, objectRepository, binaryResourceDownloader),
                BlobIdentifier.SheetTexts to SheetTextBlobApplier(objectRepository),
                BlobIdentifier.Specs to SpecsBlobApplier(objectRepository, binaryResourceDownloader, network.environment),
                BlobIdentifier.SpecsSearch to SpecsSearchBlobApplier(objectRepository, binaryResourceDownloader, network.environment),
                BlobIdentifier.SpecificationWordSearch to SpecsSearchBlobApplier(objectRepository, binaryResourceDownloader, network.environment),
                BlobIdentifier.VersionSets to VersionSetBlobApplier(objectRepository),
                BlobIdentifier.ProjectUser to ProjectUserBlobApplier(objectRepository, binaryResourceDownloader, keyValueStore),
                BlobIdentifier.ProjectRole to ProjectRoleBlobApplier(objectRepository, keyValueStore),
                BlobIdentifier.ProjectCompany to ProjectCompanyBlobApplier(objectRepository, keyValueStore),
                BlobIdentifier.RootCauses to RootCauseBlobApplier(objectRepository),
                BlobIdentifier.CorrespondenceThreads to CorrespondenceBlobApplier(
                    CorrespondenceSyncBuilder.threadsSync(
                        projectUid,
                        objectRepository.corrThreadRepositoryImpl,
                    ),
                    objectRepository,
                ),
                BlobIdentifier.CorrespondenceMessages to CorrespondenceBlobApplier(
                    CorrespondenceSyncBuilder.messagesSync(
                        projectUid,
                        objectRepository.corrMessageRepositoryImpl,
                    ),
                    objectRepository,
                ),
                BlobIdentifier.CorrespondenceAttachments to CorrespondenceBlobApplier(
                    CorrespondenceSyncBuilder.attachmentSync(
                        projectUid,
                        objectRepository.corrAttachmentsRepositoryImpl,
                    ),
                    objectRepository,
                ),
                BlobIdentifier.CorrespondenceSettings to CorrespondenceBlobApplier(
                    CorrespondenceSyncBuilder.settingsSync(
                        projectUid,
                        objectRepository.corrSettingsRepositoryImpl,
                    ),
                    objectRepository,
                ),
                BlobIdentifier.CorrespondenceTypes to CorrespondenceBlobApplier(
                    CorrespondenceSyncBuilder.typesSync(
                        projectUid,
                        objectRepository.corrTypesRepositoryImpl,
                    ),
                    objectRepository,
                ),
                BlobIdentifier.CorrespondenceNonMembers to CorrespondenceBlobApplier(
                    CorrespondenceSyncBuilder.nonMembersSync(
                        projectUid,
                        objectRepository.corrNonMembersRepositoryImpl,
                    ),
                    objectRepository,
                ),
                BlobIdentifier.ScheduleWorkplanHandoffs to ScheduleWorkplanHandoffsBlobApplier(objectRepository),
                BlobIdentifier.ScheduleWorkplanPlans to ScheduleWorkplanPlansBlobApplier(objectRepository),
                BlobIdentifier.ScheduleWorkplanSettings to ScheduleWorkplanSettingsBlobApplier(objectRepository),
                BlobIdentifier.ScheduleWorkplanTasks to ScheduleWorkplanTasksBlobApplier(objectRepository),
                BlobIdentifier.ForgeMapping to ForgeMappingBlobApplier(objectRepository),
                BlobIdentifier.ScheduleActivities to ScheduleActivitiesBlobApplier(objectRepository),
                BlobIdentifier.ScheduleActivityCodes to ScheduleActivityCodesBlobApplier(objectRepository),
                BlobIdentifier.ScheduleActivityCodesKeyValue to ScheduleActivityCodesKeyValueBlobApplier(objectRepository),
                BlobIdentifier.ScheduleActivitiesComments to ScheduleActivitiesCommentsBlobApplier(objectRepository),
                BlobIdentifier.ScheduleActivitiesAssignee to ScheduleActivitiesAssigneeBlobApplier(objectRepository),
                BlobIdentifier.Schedule to ScheduleBlobApplier(objectRepository),
                BlobIdentifier.ScheduleDependencies to ScheduleDependenciesBlobApplier(objectRepository),
                BlobIdentifier.ScheduleSuggestions to ScheduleSuggestionsBlobApplier(objectRepository),
                BlobIdentifier.Surfaces to SurfaceBlobApplier(objectRepository),
                BlobIdentifier.FormAttachments to FormAttachmentBlobApplier(objectRepository),
                BlobIdentifier.RfiAttachments to RfiAttachmentsBlobApplier(objectRepository, binaryResourceDownloader, userFeatureFlagsStore.value),
                BlobIdentifier.RfiComments to RfiCommentBlobApplier(objectRepository),
                BlobIdentifier.RfiCustomAttributes to RfiCustomAttributeBlobApplier(objectRepository),
                BlobIdentifier.RfiExternalUsers to RfiExternalUsersBlobApplier(objectRepository),
                BlobIdentifier.RfiResponses to RfiResponsesBlobApplier(objectRepository),
                BlobIdentifier.RfiTypesV3 to RfiTypeV3BlobApplier(objectRepository),
                BlobIdentifier.RfiUserMeGet to RfiUserMeGetBlobApplier(objectRepository, projectSettings),
                BlobIdentifier.RfiUsersMePost to RfiUsersMePostBlobApplier(objectRepository),
                BlobIdentifier.RfiV3 to RfiV3BlobApplier(objectRepository),
                BlobIdentifier.SubmittalsMetadata to SubmittalsMetadataBlobApplier(objectRepository, featureSettings),
                BlobIdentifier.SubmittalsUserMe to SubmittalsUserMeBlobApplier(objectRepository),
                BlobIdentifier.SubmittalsV2Items to SubmittalsV2ItemsBlobApplier(objectRepository, binaryResourceDownloader, network.environment),
                BlobIdentifier.SubmittalsV2 to SubmittalsV2BlobApplier(objectRepository),
                BlobIdentifier.PhotosV1 to PhotosV1BlobApplier(objectRepository, binaryResourceDownloader),
                BlobIdentifier.Photos to PhotosBlobApplier(objectRepository, binaryResourceDownloader),
                BlobIdentifier.PhotosPermissions to PhotosPermissionsBlobApplier(objectRepository),
                BlobIdentifier.AssetSystems to AssetSystemsBlobApplier(objectRepository),
                BlobIdentifier.AssetSystemCategories to AssetSystemCategoryBlobApplier(objectRepository),
                BlobIdentifier.AssetSystemNodes to AssetSystemNodesBlobApplier(objectRepository),
                BlobIdentifier.AssetSystemCategoryStatusSets to AssetSystemCategoryStatusSetBlobApplier(objectRepository),
                BlobIdentifier.ProgressTracking to ProgressTrackingBlobApplier(objectRepository),
                BlobIdentifier.AccAssets to AccAssetBlobApplier(objectRepository, keyValueStore, objectRepository.projectFeatureFlagsStore),
                BlobIdentifier.AssetStatusSet to AssetStatusSetBlobApplier(objectRepository),
                BlobIdentifier.AssetCategoryStatusSet to AssetCategoryStatusSetBlobApplier(objectRepository),
                BlobIdentifier.AssetPermissions to AssetPermissionsBlobApplier(objectRepository),
                BlobIdentifier.AssetModelSyncRecords to AssetModelSyncRecordsBlobApplier(objectRepository),
                BlobIdentifier.AssetStages to AssetStagesBlobApplier(objectRepository),
                BlobIdentifier.PhotoTag to PhotoTagBlobApplier(objectRepository),
                BlobIdentifier.ViewableCleanup to ViewableCleanupBlobApplier(objectRepository, binaryResourceDownloader, keyValueStore),
                BlobIdentifier.AnnotationRoot to AnnotationRootBlobApplier(objectRepository),
                BlobIdentifier.AnnotationDocumentCleanup to AnnotationDocumentCleanupBlobApplier(objectRepository, binaryResourceDownloader),
                BlobIdentifier.ProjectDocumentSettings to ProjectDocumentSettingsBlobApplier(globalObjectRepository, objectRepository),
                BlobIdentifier.Reference to ReferenceBlobApplier(objectRepository),
                BlobIdentifier.Relationships to RelationshipBlobApplier(objectRepository),
                BlobIdentifier.RfiHiddenFiles to RfiHiddenFileBlobApplier(objectRepository, network.forgeEnvironment, binaryResourceDownloader),
                BlobIdentifier.Layer to LayerBlobApplier(objectRepository),
                BlobIdentifier.Package to PackageBlobApplier(objectRepository),
                BlobIdentifier.PackageAssociation to PackageAssociationBlobApplier(objectRepository),
                BlobIdentifier.PackageDocumentVersion to PackageDocumentVersionBlobApplier(objectRepository),
                BlobIdentifier.CleanPackageDocumentVersion to PackageDocumentVersionCleanupBlobApplier(objectRepository),
            ),
        )
    }

    /**
     * Reports whether the stored dev schema version differs from 34. Calling it builds dbConfig
     * but does not open the driver.
     */
    fun devDbRequiresClear() = dbConfig.devDbRequiresClear(
        store = keyValueStore,
        currentVersion = 34,
    )

    /**
     * Removes the project's local data. It returns what deleteProjectDatabase returns, and the
     * callback, if given, is invoked after the deletion whatever that result is.
     */
    internal fun delete(onDeleteCallback: ((ProjectContext) -> Unit)? = null): Boolean {
        // Clears the per-project feature settings first. Because featureSettings is lazy, this
        // creates the object if it was never used and then deletes its data.
        featureSettings.delete()
        // Removes the project's assets FTS key from the shared key-value store. The store outlives
        // the database, so the key has to be removed explicitly.
        removeAssetsFTSFlag()
        // The driver is closed only if it was ever opened. Reading dbDriver without this check
        // would create a driver, and in dev-db builds run the version check, just to close it
        // again.
        if (dbDriverLazy.isInitialized()) {
            dbDriver.close()
        }
        // The database is deleted by project uid after the driver is closed, so deletion never
        // runs while this context holds an open connection.
        return dbContext.dbDeletion.deleteProjectDatabase(projectUid).also {
            onDeleteCallback?.invoke(this)
        }
    }

    /**
     * Stops the project's live parts before deletion, in this order: observers and the repository,
     * then sync, then the downloader, then the push queue.
     */
    internal fun prepareForDelete() {
        // Disposes the query observers and, if it exists, the object repository before sync and
        // downloads are stopped.
        removeListeners()
        // Cancels the project sync only if it was ever started.
        if (projectSyncLazy.isInitialized()) {
            // cancelBlocking blocks the calling thread until the sync has been cancelled.
            projectSync.cancelBlocking()
        }
        // The manager always receives the uid. The downloader is passed only if its lazy was
        // initialized, so no downloader, with its post-processors, is built here just to be
        // removed.
        brdManager.onRemoveProject(projectUid, if (binaryResourceDownloaderLazy.isInitialized()) binaryResourceDownloader else null)
        // Blocks until the push queue is disabled.
        runBlocking {
            // pushQueueImpl has no isInitialized check, so if the queue was never used it is
            // created here and then disabled. runBlocking suspends the current thread until
            // disable completes.
            pushQueueImpl.disable()
        }
    }

    /**
     * Both steps skip parts that were never built, apart from queryObservers, which always exists.
     */
    private fun removeListeners() {
        // Disposal runs inside the set's access block, so the set is only iterated there.
        queryObservers.access {
            forEach { it.dispose() }
        }

        // The repository is checked through its Lazy so removing listeners never builds a
        // repository only to dispose it.
        if (objectRepositoryLazy.isInitialized()) {
            objectRepository.dispose()
        }
    }

    /**
     * Deletes the per-project key from the key-value store. A project whose uidString is "abc"
     * uses the key "assets_fts_table_integrity_abc".
     */
    private fun removeAssetsFTSFlag() {
        with(keyValueStore) {
            remove("assets_fts_table_integrity_${projectUid.uidString}")
        }
    }

    /**
     * Called while binaryResourceDownloaderLazy is still running its initializer, which is why
     * every processor gets the brd parameter. Reading binaryResourceDownloader from here would
     * re-enter that unfinished lazy on the same thread.
     */
    private fun registerDefaultBRDPostProcessors(brd: BinaryResourceDownloader) {
        val bubbleManifestProcessor = BubbleManifestPostProcessor(
            brd,
            objectRepository.documentRepository,
            objectRepository.internalViewableRepository,
            objectRepository.binaryDataRepository,
        )

        val otgModelPostProcessor = OTGModelPostProcessor(
            brd,
            objectRepository.internalViewableRepository,
        )
        val f2DManifestPostProcessor =
            F2DManifestPostProcessor(
                brd,
                objectRepository.binaryDataRepository,
                gzipProvider,
            )
        val otgTextureManifestPostProcessor =
            OTGTextureManifestPostProcessor(
                brd,
                objectRepository.binaryDataRepository,
                objectRepository.internalViewableRepository,
            )
        val aecModelDataPostProcessor =
            AecModelDataPostProcessor(
                brd,
                objectRepository.internalViewableRepository,
                objectRepository.internalDocumentRepository,
            )

        val sheetPdfPostProcessor =
            SheetPdfPostProcessor(
                brd,
                objectRepository.internalSheetRepository,
                pdfSizeOracle,
            )

        val specsSearchPostProcessor =
            SpecificationSearchWordsPostProcessor(
                brd,
                objectRepository.internalSpecificationSearchWordDataRepository,
            )

        // Registers one post-processor per BinaryType. Each processor is built just above from
        // objectRepository repositories, which brdDependencies has already created.
        brd.registerPostProcessor(BinaryType.DOCUMENT_BUBBLE_MANIFEST, bubbleManifestProcessor)
        brd.registerPostProcessor(BinaryType.VIEWABLE_OTG_MODEL, otgModelPostProcessor)
        brd.registerPostProcessor(BinaryType.VIEWABLE_F2D_MANIFEST, f2DManifestPostProcessor)
        brd.registerPostProcessor(BinaryType.VIEWABLE_OTG_TEXTURE_MANIFEST, otgTextureManifestPostProcessor)
        brd.registerPostProcessor(BinaryType.VIEWABLE_AEC_MODEL_DATA, aecModelDataPostProcessor)
        brd.registerPostProcessor(BinaryType.SHEET_PDF, sheetPdfPostProcessor)
        brd.registerPostProcessor(BinaryType.SPECS_SEARCH_FILES, specsSearchPostProcessor)

        // A single hash-list processor instance serves two binary types.
        val otgHashesProcessor =
            OTGHashListPostProcessor(
                objectRepository.internalViewableRepository,
                brd,
            )
        // The geometry and material hash lists share the processor registered just above.
        brd.registerPostProcessor(BinaryType.VIEWABLE_OTG_GEOMETRY_HASHLIST, otgHashesProcessor)
        brd.registerPostProcessor(BinaryType.VIEWABLE_OTG_MATERIAL_HASHLIST, otgHashesProcessor)

        // Built with named arguments from the document, binary data and PDF manifest repositories.
        // It is registered only for PDF_BUBBLE_MANIFEST.
        val pdfBubbleManifestPostProcessor = PdfBubbleManifestPostProcessor(
            binaryResourceDownloader = brd,
            binaryDataRepository = objectRepository.binaryDataRepository,
            documentRepository = objectRepository.documentRepository,
            pdfManifestRepositoryImpl = objectRepository.internalPdfManifestRepository,
        )

        brd.registerPostProcessor(
            BinaryType.PDF_BUBBLE_MANIFEST,
            pdfBubbleManifestPostProcessor,
        )

        // Holds the viewable repository, this context and the downloader. One factory instance
        // serves both OTG resource types as a websocket downloader, apart from the
        // post-processors.
        val taskFactory = OtgWebsocketTaskFactory(objectRepository.internalViewableRepository, this@ProjectContext, brd)
        brd.registerWebsocketDownloader(BinaryType.VIEWABLE_OTG_GEOMETRY_RESOURCE, taskFactory)
        brd.registerWebsocketDownloader(BinaryType.VIEWABLE_OTG_MATERIAL_RESOURCE, taskFactory)
    }

    /**
     * Registers one handler that the downloader calls on completion. It reads objectRepository
     * each time it runs.
     */
    private fun registerDefaultBRDCompletionHandlers(brd: BinaryResourceDownloader) {
        // The explicit Unit gives the lambda the type () -> Unit, whatever
        // tryDeleteHashesAfterBinariesDownloaded returns.
        val deleteOldHashesCompletionHandler = {
            objectRepository.internalViewableRepository.tryDeleteHashesAfterBinariesDownloaded(keyValueStore)
            Unit
        }
        // This is the only completion handler this class registers.
        brd.registerCompletionHandler(deleteOldHashesCompletionHandler)
    }

    /**
     * Builds the project sync. Kept as an explicit Lazy so prepareForDelete cancels sync only if
     * it was started. The syncPlanFactory it reads is a field initialized later in the class body,
     * so this must not be accessed before construction finishes.
     */
    private val projectSyncLazy: Lazy<ProjectSync> =
        lazy {
            // Handed to ProjectSync as its pushQueue argument. It is a Lazy, so the provider runs
            // only when sync first needs the queue.
            val brdMaker = lazy(ProjectSyncPushQueueProvider(this))
            val projectSyncInfoRepository = globalObjectRepository.internalProjectSyncInfoRepository
            val userFeatureFlagsRepositoryImpl = globalObjectRepository.userFeatureFlagsRepositoryImpl
            // Passed as projectFeatureFlagsStore, again as a Lazy, so creating the sync does not
            // resolve project feature flags.
            val projectSettingsLazy = lazy(ProjectSyncFeatureFlagsStoreProvider(this))
            // blobApplierManager is read eagerly here, so starting sync builds the whole applier
            // map, and with it the object repository and the downloader lazy.
            ProjectSync(
                projectUid = projectUid,
                network = network,
                pushQueue = brdMaker,
                projectType = projectType,
                brdManager = brdManager,
                projectSyncInfoRepository = projectSyncInfoRepository,
                userFeatureFlagsRepository = userFeatureFlagsRepositoryImpl,
                projectFeatureFlagsStore = projectSettingsLazy,
                keyValueStore = keyValueStore,
                blobApplierManager = blobApplierManager,
                syncPlanFactory = syncPlanFactory,
            )
        }

    /**
     * Public delegate. Reading it creates the sync, and it is the only path through which
     * projectSyncLazy becomes initialized.
     */
    val projectSync by projectSyncLazy

    // A new checker is created on every access.
    internal val checkDownloadTaskRunPermission: CheckDownloadTaskRunPermission
        get() = DownloadTaskRunPermissionChecker(
            projectSettings = projectSettings,
            projectFeatureFlagsStore = lazy {
                // The store is read only when the checker first needs it, so building a checker
                // does not force objectRepository.
                objectRepository.projectFeatureFlagsStore
            },
            appBuildFlags = appBuildFlags,
        )

    /**
     * Invoked by ProjectSync once per sync plan. Every call builds a new operation factory,
     * last-run manager, frequency checker, permission checker and completion handler, so none of
     * them carries state from one plan to the next.
     */
    private val syncPlanFactory: SyncPlanFactory =
        syncPlanFactory@{ args,
            span,
            syncDataCollector,
            syncStatusCallback,
            ->
            val downloadSyncOperationFactoryFactory = DownloadSyncOperationFactoryFactory(globalObjectRepository, this@ProjectContext)
            // The same instance is given to RunFrequencyCheckerImpl and to the completion handler,
            // which records each finished task, so recorded times are visible only within this plan.
            val lastRunTimeManager = LastRunTimeManagerImpl()
            // The downloader comes from brdManager.getBrd(projectUid), looked up when the plan is
            // built, not from this context's binaryResourceDownloader. Concurrency, sync option,
            // service filter and cascading all come from args, and the callbacks built from args
            // are also scoped to this plan.
            SyncPlan(
                args.concurrentDownloadTasks,
                args.syncOption,
                InternalDownloadSyncRunner(
                    network,
                    downloadSyncOperationFactoryFactory(
                        appBuildFlags,
                        brdManager.getBrd(projectUid),
                        keyValueStore,
                        args.syncOption,
                    ),
                    syncDataCollector,
                ),
                ExternalDownloadSyncRunner(projectUid, args.runExternalTask),
                checkDownloadTaskRunPermission,
                RunFrequencyCheckerImpl(
                    lastRunTimeManager,
                ),
                projectType = projectType,
                onlyServices = args.onlyServices,
                entitlementsProvider = entitlementsProvider,
                syncStatusProvider = syncStatusProvider,
                taskStateProviderCallback = SyncPlanTaskStateProviderCallback(args),
                downloadTaskSuccessCallback = DownloadTaskCompletionHandler(this@ProjectContext, lastRunTimeManager),
                downloadTaskStateCallback = DownloadTaskStateMapHandler(args),
                cascadeToDependents = args.cascadeToDependents,
                projectSyncStatusCallback = syncStatusCallback,
                parentSpan = span,
            )
        }
}
