package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.attachments_internal.repositories.AttachmentRepositoryImpl
import com.ixlebex.pgfoundation.binarydata_internal.repositories.OrphanDataRepositoryImpl
import com.ixlebex.pgfoundation.domain.interfaces.StoreDisposable
import com.ixlebex.pgfoundation.feature.attachments.repositories.AttachmentRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.FolderDocumentDownloadSettingRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.FolderPermissionRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.UploadFileRepository
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.FolderDocumentDownloadSettingRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.FolderPermissionRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.UploadFileRepositoryImpl
import com.ixlebex.pgfoundation.feature.flags.repositories.ProjectFeatureFlagsRepository
import com.ixlebex.pgfoundation.feature.flags_internal.impl.repositories.ProjectFeatureFlagsRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCommentViewerRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssuePermissionRepository
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueCommentViewerRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssuePermissionRepositoryImpl
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoTagRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.PGPhotoTagRepository
import com.ixlebex.pgfoundation.feature.photos_internal.GGPhotoPermissionRepository
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.GGPhotoPermissionRepositoryImpl
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.GGPhotoRepositoryImpl
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.GGPhotoTagRepositoryImpl
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.MockGGPhotoTagRepositoryImpl
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.MockPGPhotoTagRepositoryImpl
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.PGPhotoTagRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiResponseRepository
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiResponseRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiTypeV3RepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityAssigneeRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityCodesKeyValueRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityCodesRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleDependenciesRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleSuggestionLogRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanHandoffsRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanPlanRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanSettingsRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleActivityAssigneeRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleActivityCodesKeyValueRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleActivityCodesRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleActivityRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleDependenciesRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleSuggestionLogRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleWorkplanHandoffsRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleWorkplanPlanRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleWorkplanSettingsRepositoryImpl
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleWorkplanTaskRepositoryImpl
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectBoundAnnotationRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectBoundAnnotationRepositoryImpl
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectProgressRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectProgressRepositoryImpl

/**
 * Exposes the lazily created repository implementations and their public-facing accessors
 * for project objects such as photos, schedules, issues, folders, uploads and RFIs.
 */
class ProjectObjectRepository(
    internal val userDao: UserDao,
    internal val projectObjectDao: ProjectObjectDao,
    internal val projectDao: ProjectDao,
    internal val libDocumentDao: LibDocumentDao,
    internal val folderDocumentDownloadSettingDao: FolderDocumentDownloadSettingDao,
    internal val folderPermissionDao: FolderPermissionDao,
    internal val projectRoleDao: ProjectRoleDao,
    internal val phRfiResponseDao: PhRfiResponseDao,
    internal val rfiTypeV3Dao: RfiTypeV3Dao,
    internal val ggPhotoDao: GGPhotoDao,
    internal val userPhotoDao: UserPhotoDao,
    internal val pgPhotoSetPhotoDao: PgPhotoSetPhotoDao,
    internal val pgPhotoSetDao: PgPhotoSetDao,
    internal val attachmentDao: AttachmentDao,
    internal val orphanDataDao: OrphanDataDao,
    internal val binaryDataDownloader: BinaryDataDownloader,
    internal val binaryDataUploader: BinaryDataUploader,
    internal val pgPhotoTagLibraryDao: PgPhotoTagLibraryDao,
    internal val pgPhotoTagDao: PgPhotoTagDao,
    internal val scheduleActivityDao: ScheduleActivityDao,
    internal val scheduleDao: ScheduleDao,
    internal val scheduleDependenciesDao: ScheduleDependenciesDao,
    internal val scheduleCodeDao: ScheduleCodeDao,
    internal val scheduleCodeLibraryAssociationDao: ScheduleCodeLibraryAssociationDao,
    internal val scheduleActivityCodeDao: ScheduleActivityCodeDao,
    internal val scheduleActivityCodeKeyValueDao: ScheduleActivityCodeKeyValueDao,
    internal val scheduleSuggestionLogDao: ScheduleSuggestionLogDao,
    internal val scheduleWorkplanTaskDao: ScheduleWorkplanTaskDao,
    internal val scheduleWorkplanHandoffViewDao: ScheduleWorkplanHandoffViewDao,
    internal val scheduleWorkplanPlanDao: ScheduleWorkplanPlanDao,
    internal val scheduleWorkplanSettingsDao: ScheduleWorkplanSettingsDao,
    internal val uploadFileDao: UploadFileDao,
    internal val locationInfoDao: LocationInfoDao,
    internal val followupReportEntityDao: FollowupReportEntityDao,
    internal val rfiDiscussionPostDao: RfiDiscussionPostDao,
    internal val projectDomainConfigDao: ProjectDomainConfigDao,
    internal val suggestionSettingsRepository: SuggestionSettingsRepositoryImpl,
    internal val projectUserTermsRepository: ProjectUserTermsRepositoryImpl,
    internal val projectRoleRepository: ProjectRoleRepositoryImpl,
    private val projectFeatureFlagsRepositoryImpl: ProjectFeatureFlagsRepositoryImpl,
    internal val commentCountDao: CommentCountDao,
    internal val inappNotificationSubscriptionDao: InappNotificationSubscriptionDao,
    internal val inappNotificationPreferencesDao: InappNotificationPreferencesDao,
    schedulers: Schedulers,
): StoreDisposable {

     // This DAO comes from DatabaseManager.instance, not from the constructor. The lookup waits
     // until the first read, which happens when the progress or GG photo repository is first
     // built.
     internal val ptObjectDao: PTObjectDao by lazy {
        DatabaseManager.instance.ptObjectDao
    }

    // This one CompositeDisposable is handed to every repository that accepts disposables, so
    // their subscriptions share a single lifetime owned by this object.
    private val disposables = CompositeDisposable()

    // Each repository is kept as a Lazy held in a field, not declared with `by lazy`, so the Lazy
    // object itself stays reachable. Default lazy is synchronized, so concurrent first reads still
    // build exactly one instance.
    private val internalPTObjectBoundAnnotationRepositoryDelegate = lazy {
        PTObjectBoundAnnotationRepositoryImpl(
            ptObjectBoundAnnotationDao = ptObjectBoundAnnotationDao,
            projectObjectHmacValidator = projectObjectHmacValidator,
            disposables = disposables,
            schedulers = schedulers,
        )
    }

    // The internal accessor is typed to the Impl, while the public one below narrows it to the
    // interface. Both return the single lazily created instance.
    internal val internalPTObjectBoundAnnotationRepository
        get() = internalPTObjectBoundAnnotationRepositoryDelegate.value

    // Every read returns the same instance, because it is built once on first access.
    val ptObjectBoundAnnotationRepository: PTObjectBoundAnnotationRepository
        get() = internalPTObjectBoundAnnotationRepository

    private val internalPTObjectProgressRepositoryDelegate = lazy {
        PTObjectProgressRepositoryImpl(
            ptObjectDao = ptObjectDao,
            schedulers = schedulers,
        )
    }

    internal val internalPTObjectProgressRepository
        get() = internalPTObjectProgressRepositoryDelegate.value

    val ptObjectProgressRepository: PTObjectProgressRepository
        get() = internalPTObjectProgressRepository

    // Building this also resolves ptObjectDao, so the first photo access triggers the
    // DatabaseManager lookup if nothing has done so earlier.
    private val internalGGPhotoRepositoryDelegate = lazy {
        GGPhotoRepositoryImpl(
            projectObjectDao = projectObjectDao,
            ggPhotoDao = ggPhotoDao,
            userPhotoDao = userPhotoDao,
            ptObjectDao = ptObjectDao,
            disposables = disposables,
            schedulers = schedulers,
        )
    }
    internal val internalGGPhotoRepository
        get() = internalGGPhotoRepositoryDelegate.value

    // This same instance is used whether it is reached directly or through the attachment
    // repository.
    private val internalOrphanDataRepositoryDelegate = lazy {
        OrphanDataRepositoryImpl(
            orphanDataDao = orphanDataDao,
            projectObjectDao = projectObjectDao,
            schedulers = schedulers,
            disposables = disposables,
        )
    }
    internal val internalOrphanDataRepository
        get() = internalOrphanDataRepositoryDelegate.value

    private val internalAttachmentRepositoryDelegate = lazy {
        // Evaluating orphanFileRepository forces the orphan data repository to be built first, so
        // both repositories hold the same OrphanDataRepositoryImpl instance.
        AttachmentRepositoryImpl(
            attachmentDao = attachmentDao,
            orphanFileRepository = internalOrphanDataRepository,
            projectObjectDao = projectObjectDao,
            disposables = disposables,
            schedulers = schedulers
        ).also {
            // This registration runs only once, when the attachment repository is first built.
            // Until something reads attachmentRepository or internalAttachmentRepository, it is
            // not in binaryDataObservers and receives nothing from there.
            binaryDataObservers += it
        }
    }
    internal val internalAttachmentRepository
        get() = internalAttachmentRepositoryDelegate.value

    val ggPhotoRepository: GGPhotoRepository
        get() = internalGGPhotoRepository

    val attachmentRepository: AttachmentRepository
        get() = internalAttachmentRepository



    // ---- Photo permission and tag repositories
    private val internalGGPhotoPermissionRepositoryDelegate = lazy {
        GGPhotoPermissionRepositoryImpl(
            projectRoleDao = projectRoleDao,
            ggPhotoDao = ggPhotoDao,
            photoPermissionsDecider = ggPhotoPermissionsDecider,
            disposables = disposables,
            schedulers = schedulers,
        )
    }


    internal val internalGGPhotoPermissionRepository
        get() = internalGGPhotoPermissionRepositoryDelegate.value

    // Unlike most accessors here, this interface accessor is internal, so code outside the module
    // cannot reach GG photo permissions through this class.
    internal val ggPhotoPermissionRepository: GGPhotoPermissionRepository
        get() = internalGGPhotoPermissionRepository

    // PG Tag Library
    private val internalPGPhotoTagRepositoryDelegate = lazy {
        PGPhotoTagRepositoryImpl(
            projectObjectDao = projectObjectDao,
            pgPhotoSetPhotoDao = pgPhotoSetPhotoDao,
            pgPhotoTagDao = pgPhotoTagDao,
            pgPhotoTagLibraryDao = pgPhotoTagLibraryDao
        )
    }
    internal val internalPGPhotoTagRepository
        get() = internalPGPhotoTagRepositoryDelegate.value

    val pgPhotoTagRepository: PGPhotoTagRepository
        get() = internalPGPhotoTagRepository


    // This has no DAO behind it and shares the PGPhotoTagRepository interface with the real
    // repository, so callers choose between them by which accessor they read.
    private val internalMockPGPhotoTagRepositoryDelegate = lazy {
        MockPGPhotoTagRepositoryImpl()
    }
    internal val internalMockPGPhotoTagRepository
        get() = internalMockPGPhotoTagRepositoryDelegate.value

    val mockPGPhotoTagRepository: PGPhotoTagRepository
        get() = internalMockPGPhotoTagRepository

    // GG Tag Library
    private val internalGGPhotoTagRepositoryDelegate = lazy {
        // This reads projectFeatureFlagsRepository, which is declared further down. Declaration
        // order does not matter here because the lambda runs on first access, after the
        // constructor has finished.
        GGPhotoTagRepositoryImpl(
            projectObjectDao = projectObjectDao,
            projectFeatureFlagsRepository = projectFeatureFlagsRepository,
            getUserList = getUserList,
            ggPhotoDao = ggPhotoDao,
            ggPhotoTagDao = ggPhotoTagDao,
            ggPhotoTagLibraryDao = ggPhotoTagLibraryDao

        )
    }
    internal val internalGGPhotoTagRepository
        get() = internalGGPhotoTagRepositoryDelegate.value

    val ggPhotoTagRepository: GGPhotoTagRepository
        get() = internalGGPhotoTagRepository


    // As with the PG mock, this takes no dependencies and is exposed under the same
    // GGPhotoTagRepository interface as the DAO-backed repository.
    private val internalMockGGPhotoTagRepositoryDelegate = lazy {
        MockGGPhotoTagRepositoryImpl()
    }

    internal val internalMockGGPhotoTagRepository
        get() = internalMockGGPhotoTagRepositoryDelegate.value

    val mockGGPhotoTagRepository: GGPhotoTagRepository
        get() = internalMockGGPhotoTagRepository

    // This is not lazy. It returns the instance passed to the constructor, typed as the interface
    // so callers cannot reach the Impl.
    val projectFeatureFlagsRepository: ProjectFeatureFlagsRepository
        get() = projectFeatureFlagsRepositoryImpl

    // Binary download options
    private val projectBinaryDownloadOptionsRepositoryImplDelegate = lazy {
        // This depends only on projectDao. The public accessor below exposes it as
        // ProjectBinaryDownloadOptionsRepository.
        ProjectBinaryDownloadOptionsRepositoryImpl(projectDao = projectDao)
    }
    internal val projectBinaryDownloadOptionsRepositoryImpl
        get() = projectBinaryDownloadOptionsRepositoryImplDelegate.value

    val projectBinaryDownloadOptionsRepository: ProjectBinaryDownloadOptionsRepository
        get() = projectBinaryDownloadOptionsRepositoryImpl

    // ---- Schedule

    private val internalScheduleRepositoryDelegate = lazy {
        // The constructor's suggestionSettingsRepository is passed under the parameter name
        // suggestionScheduleRepository.
        ScheduleRepositoryImpl(
            scheduleDao = scheduleDao,
            suggestionScheduleRepository = suggestionSettingsRepository,
        )
    }
    internal val internalScheduleRepository
        get() = internalScheduleRepositoryDelegate.value

    val scheduleRepository: ScheduleRepository
        get() = internalScheduleRepository

    private val internalScheduleActivityRepositoryDelegate = lazy {
        // The arguments are positional, so their order must match the
        // ScheduleActivityRepositoryImpl constructor: DAO, then disposables, then schedulers.
        ScheduleActivityRepositoryImpl(
            scheduleActivityDao,
            disposables,
            schedulers
        )
    }
    internal val internalScheduleActivityRepository
        get() = internalScheduleActivityRepositoryDelegate.value

    val scheduleActivityRepository: ScheduleActivityRepository
        get() = internalScheduleActivityRepository

    private val internalScheduleActivityAssigneeRepositoryDelegate = lazy {
        // This reads the same scheduleActivityDao as the schedule activity repository, so both see
        // the same activity data.
        ScheduleActivityAssigneeRepositoryImpl(scheduleActivityDao = scheduleActivityDao)
    }
    internal val internalScheduleActivityAssigneeRepository
        get() = internalScheduleActivityAssigneeRepositoryDelegate.value

    val scheduleActivityAssigneeRepository: ScheduleActivityAssigneeRepository
        get() = internalScheduleActivityAssigneeRepository

    private val internalScheduleDependenciesRepositoryDelegate = lazy {
        ScheduleDependenciesRepositoryImpl(scheduleDependenciesDao = scheduleDependenciesDao)
    }
    internal val internalScheduleDependenciesRepository
        get() = internalScheduleDependenciesRepositoryDelegate.value

    val scheduleDependenciesRepository: ScheduleDependenciesRepository
        get() = internalScheduleDependenciesRepository

    private val internalScheduleActivityCodesRepositoryDelegate = lazy {
        ScheduleActivityCodesRepositoryImpl(
            scheduleCodeDao = scheduleCodeDao,
            scheduleCodeLibraryAssociationDao = scheduleCodeLibraryAssociationDao
        )
    }
    internal val internalScheduleActivityCodesRepository
        get() = internalScheduleActivityCodesRepositoryDelegate.value

    val scheduleActivityCodesRepository: ScheduleActivityCodesRepository
        get() = internalScheduleActivityCodesRepository

    private val internalScheduleActivityCodesKeyValueRepositoryDelegate = lazy {
        ScheduleActivityCodesKeyValueRepositoryImpl(scheduleActivityCodeKeyValueDao = scheduleActivityCodeKeyValueDao)
    }
    internal val internalScheduleActivityCodesKeyValueRepository
        get() = internalScheduleActivityCodesKeyValueRepositoryDelegate.value

    val scheduleActivityCodesKeyValueRepository: ScheduleActivityCodesKeyValueRepository
        get() = internalScheduleActivityCodesKeyValueRepository

    private val internalScheduleSuggestionLogRepositoryDelegate = lazy {
        ScheduleSuggestionLogRepositoryImpl(
            scheduleSuggestionLogDao = scheduleSuggestionLogDao
        )
    }
    internal val internalScheduleSuggestionLogRepository
        get() = internalScheduleSuggestionLogRepositoryDelegate.value

    val scheduleSuggestionLogRepository: ScheduleSuggestionLogRepository
        get() = internalScheduleSuggestionLogRepository

    // The arguments are named, so schedulers coming before dao does not depend on the
    // constructor's parameter order.
    private val internalScheduleWorkplanSettingsRepositoryDelegate = lazy {
        ScheduleWorkplanSettingsRepositoryImpl(
            schedulers = schedulers,
            dao = scheduleWorkplanSettingsDao,
        )
    }
    internal val internalScheduleWorkplanSettingsRepository
        get() = internalScheduleWorkplanSettingsRepositoryDelegate.value

    val scheduleWorkplanSettingsRepository: ScheduleWorkplanSettingsRepository
        get() = internalScheduleWorkplanSettingsRepository

    private val internalScheduleWorkplanPlanRepositoryDelegate = lazy {
        // The plan, task and handoff repositories all receive the shared disposables, unlike the
        // settings repository above.
        ScheduleWorkplanPlanRepositoryImpl(
            dao = scheduleWorkplanPlanDao,
            schedulers = schedulers,
            disposables = disposables,
        )
    }
    internal val internalScheduleWorkplanPlanRepository
        get() = internalScheduleWorkplanPlanRepositoryDelegate.value

    val scheduleWorkplanPlanRepository: ScheduleWorkplanPlanRepository
        get() = internalScheduleWorkplanPlanRepository

    private val internalScheduleWorkplanTaskRepositoryDelegate = lazy {
        ScheduleWorkplanTaskRepositoryImpl(
            dao = scheduleWorkplanTaskDao,
            schedulers = schedulers,
            disposables = disposables,
        )
    }
    internal val internalScheduleWorkplanTaskRepository
        get() = internalScheduleWorkplanTaskRepositoryDelegate.value

    val scheduleWorkplanTaskRepository: ScheduleWorkplanTaskRepository
        get() = internalScheduleWorkplanTaskRepository

    private val internalScheduleWorkplanHandoffsRepositoryDelegate = lazy {
        ScheduleWorkplanHandoffsRepositoryImpl(
            dao = scheduleWorkplanHandoffViewDao,
            schedulers = schedulers,
            disposables = disposables,
        )
    }
    internal val internalScheduleWorkplanHandoffsRepository
        get() = internalScheduleWorkplanHandoffsRepositoryDelegate.value

    val scheduleWorkplanHandoffsRepository: ScheduleWorkplanHandoffsRepository
        get() = internalScheduleWorkplanHandoffsRepository

    // Issue permissions
    private val internalGGIssuePermissionRepositoryDelegate = lazy {
        GGIssuePermissionRepositoryImpl(
            ggIssueDecider = ggIssuesPermissionDecider
        )
    }
    internal val internalGGIssuePermissionRepository
        get() = internalGGIssuePermissionRepositoryDelegate.value

    val ggIssuePermissionRepository: GGIssuePermissionRepository
        get() = internalGGIssuePermissionRepository

    // Issue viewer comments
    private val internalGGIssueCommentViewerRepositoryDelegate = lazy {
        // Comment counts for viewers are built from follow-up reports, RFI discussion posts and
        // the comment count DAO together.
        GGIssueCommentViewerRepositoryImpl(
            followupReportEntityDao = followupReportEntityDao,
            rfiDiscussionPostDao = rfiDiscussionPostDao,
            commentCountDao = commentCountDao,
        )
    }
    internal val internalGGIssueCommentViewerRepository
        get() = internalGGIssueCommentViewerRepositoryDelegate.value

    val ggIssueCommentViewerRepository: GGIssueCommentViewerRepository
        get() = internalGGIssueCommentViewerRepository

    // Folder Permissions
    private val internalFolderDocumentDownloadSettingRepositoryDelegate = lazy {
        FolderDocumentDownloadSettingRepositoryImpl(
            folderDocumentDownloadSettingDao = folderDocumentDownloadSettingDao,
        )
    }
    internal val internalFolderDocumentDownloadSettingRepository
        get() = internalFolderDocumentDownloadSettingRepositoryDelegate.value

    val folderDocumentDownloadSettingRepository: FolderDocumentDownloadSettingRepository
        get() = internalFolderDocumentDownloadSettingRepository

    // Passing the public folderDocumentDownloadSettingRepository forces that repository to be
    // built, and the folder permission repository shares the instance held by this object.
    private val internalFolderPermissionRepositoryDelegate = lazy {
        FolderPermissionRepositoryImpl(
            folderDocumentDownloadSettingRepository = folderDocumentDownloadSettingRepository,
            folderPermissionDao = folderPermissionDao,
            userRepository = userRepository,
        )
    }
    internal val internalFolderPermissionRepository
        get() = internalFolderPermissionRepositoryDelegate.value

    val folderPermissionRepository: FolderPermissionRepository
        get() = internalFolderPermissionRepository

    // Upload files
    private val internalUploadFileRepositoryDelegate = lazy {
        // Upload file subscriptions are tied to the shared disposables, like those of the other
        // Rx-backed repositories here.
        UploadFileRepositoryImpl(
            uploadFileDao = uploadFileDao,
            disposables = disposables,
            schedulers = schedulers,
        )
    }
    internal val internalUploadFileRepository
        get() = internalUploadFileRepositoryDelegate.value

    val uploadFileRepository: UploadFileRepository
        get() = internalUploadFileRepository

    // Rfi Responses
    private val internalRfiResponsesRepositoryDelegate = lazy {
        // The arguments are positional and must stay in the order DAO, disposables, schedulers.
        RfiResponseRepositoryImpl(phRfiResponseDao, disposables, schedulers)
    }
    internal val internalRfiResponsesRepository
        get() = internalRfiResponsesRepositoryDelegate.value

    val rfiResponsesRepository: RfiResponseRepository
        get() = internalRfiResponsesRepository

    // Rfi Types
    private val internalRfiTypeV3RepositoryDelegate = lazy {
        // RFI types have only this internal accessor and no public interface-typed one.
        RfiTypeV3RepositoryImpl(rfiTypeV3Dao = rfiTypeV3Dao)
    }
    // The return type is the Impl, so this accessor is not reachable outside the module.
    internal val internalRfiTypeV3Repository
        get() = internalRfiTypeV3RepositoryDelegate.value


}
