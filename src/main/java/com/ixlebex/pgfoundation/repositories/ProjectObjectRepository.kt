package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.LockedMutableSet
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.interfaces.StoreDisposable
import com.ixlebex.pgfoundation.domain.sqldelight.QueryObservation
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.domain_internal.interfaces.ProjectSettingsInternal
import com.ixlebex.pgfoundation.feature.admin.EntitlementsProvider
import com.ixlebex.pgfoundation.feature.flags_internal.impl.repositories.ProjectFeatureFlagsRepositoryImpl
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.utility.FileSystem
import kotlin.Lazy
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the project-scoped dependencies and the repositories and stores that it creates lazily.
 */
internal class ProjectObjectRepository(
    private val projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val binaryDataModelConsumerProvider: () -> BinaryDataModelConsumer,
    private val projectFeatureFlagStore: () -> ProjectFeatureFlagStore,
    private val userFeatureFlagsStore: Lazy<UserFeatureFlagStore>,
    private val appBuildFlags: AppBuildFlags,
    private val projectType: ProjectType,
    private val localizer: Localizer,
    private val network: Network,
    private val projectSettings: ProjectSettingsInternal,
    private val keyValueStore: KeyValueStore,
    private val ioDispatcher: CoroutineDispatcher,
    private val entitlementsProvider: EntitlementsProvider,
    private val pgfNetworkLogger: PgfNetworkLogger,
    internal val projectFeatureFlagsRepositoryImpl: ProjectFeatureFlagsRepositoryImpl,
    private val fileSystem: FileSystem
) : StoreDisposable {

    // Root Cause
    private val internalTaskRootCauseRepository by lazy {
        // Every `by lazy` in this class uses Kotlin's default synchronized mode. Each initializer
        // runs at most once per ProjectObjectRepository, and a thread that reads the property
        // while another is initializing it waits for that value. If an initializer throws, no
        // value is stored and the next read runs it again. Nothing here is built until it is first
        // read, so a project that never uses a feature never constructs that feature's
        // repositories.
        InternalTaskRootCauseRepository()
    }
    private val internalTaskRootCauseCategoryRepository by lazy {
        InternalTaskRootCauseCategoryRepository()
    }
    private val internalProjectSyncBlobsRepository by lazy {
        InternalProjectSyncBlobsRepository()
    }

    // App
    internal val internalCommentRepository by lazy {
        InternalCommentRepository()
    }
    private val internalUnreadCommentsCountRepository by lazy {
        InternalUnreadCommentsCountRepository()
    }
    private val internalPlacementRepository by lazy {
        InternalPlacementRepository()
    }

    // Annotation team
    private val annotationRootRepository by lazy {
        AnnotationRootRepository()
    }
    private val layerRepository by lazy {
        LayerRepository()
    }
    private val internalSurfaceRepository by lazy {
        InternalSurfaceRepository()
    }
    private val internalCalibrationRepository by lazy {
        InternalCalibrationRepository()
    }
    private val internalLinkRepository by lazy {
        InternalLinkRepository()
    }

    // Sheets team
    private val internalPdfManifestRepository by lazy {
        InternalPdfManifestRepository()
    }
    private val internalSheetRepository by lazy {
        InternalSheetRepository()
    }
    private val internalSheetTagRepository by lazy {
        InternalSheetTagRepository()
    }
    private val internalSheetHistoryRepository by lazy {
        InternalSheetHistoryRepository()
    }
    private val internalVersionSetRepository by lazy {
        InternalVersionSetRepository()
    }
    private val internalSheetCollectionRepository by lazy {
        InternalSheetCollectionRepository()
    }
    private val internalSheetCollectionFavoriteRepository by lazy {
        InternalSheetCollectionFavoriteRepository()
    }
    private val internalSheetFavoriteRepository by lazy {
        InternalSheetFavoriteRepository()
    }
    private val internalSheetTextRepository by lazy {
        InternalSheetTextRepository()
    }
    private val internalSheetPermissionRepository by lazy {
        InternalSheetPermissionRepository()
    }
    private val internalSearchTextRepository by lazy {
        InternalSearchTextRepository()
    }
    private val internalSheetDisciplineRepository by lazy {
        InternalSheetDisciplineRepository()
    }

    // Files team
    private val internalDocumentRepository by lazy {
        InternalDocumentRepository()
    }
    /**
     * This is a separate lazy instance from internalDocumentRepository. Reading one never builds
     * the other, and both can exist at once.
     */
    private val internalDocumentRepositoryV2 by lazy {
        InternalDocumentRepositoryV2()
    }
    private val internalFolderRepository by lazy {
        InternalFolderRepository()
    }
    private val filesNavigationRepository by lazy {
        FilesNavigationRepository()
    }
    private val internalDocumentViewableTypeRepository by lazy {
        InternalDocumentViewableTypeRepository()
    }
    private val internalSubmittalPackageRepository by lazy {
        InternalSubmittalPackageRepository()
    }
    private val internalSubmittalItemRepository by lazy {
        InternalSubmittalItemRepository()
    }
    private val internalSubmittalReviewResponseRepository by lazy {
        InternalSubmittalReviewResponseRepository()
    }
    private val internalSubmittalReviewRepository by lazy {
        InternalSubmittalReviewRepository()
    }
    private val internalSubmittalFileGroupRepository by lazy {
        InternalSubmittalFileGroupRepository()
    }

    // Submittal Team
    private val internalGGSubmittalItemRepository by lazy {
        InternalGGSubmittalItemRepository()
    }
    private val internalGGSubmittalV2ItemRepository by lazy {
        InternalGGSubmittalV2ItemRepository()
    }
    private val internalGGSubmittalAttachmentRepository by lazy {
        InternalGGSubmittalAttachmentRepository()
    }
    private val internalGGSubmittalV2AttachmentRepository by lazy {
        InternalGGSubmittalV2AttachmentRepository()
    }
    private val internalGGSubmittalCommentRepository by lazy {
        InternalGGSubmittalCommentRepository()
    }
    private val internalGGSubmittalSpecRepository by lazy {
        InternalGGSubmittalSpecRepository()
    }
    private val internalGGSubmittalItemTypeRepository by lazy {
        InternalGGSubmittalItemTypeRepository()
    }
    private val internalGGSubmittalResponseRepository by lazy {
        InternalGGSubmittalResponseRepository()
    }
    private val internalGGSubmittalStatusRepository by lazy {
        InternalGGSubmittalStatusRepository()
    }
    private val internalGGSubmittalRolesRepository by lazy {
        InternalGGSubmittalRolesRepository()
    }
    private val internalGGSubmittalUserMeRepository by lazy {
        InternalGGSubmittalUserMeRepository()
    }
    private val internalGGSubmittalCustomResponseRepository by lazy {
        InternalGGSubmittalCustomResponseRepository()
    }
    private val internalGGSubmittalCustomTypeRepository by lazy {
        InternalGGSubmittalCustomTypeRepository()
    }

    private val internalGGSubmittalItemActivityLogRepository by lazy {
        InternalGGSubmittalItemActivityLogRepository()
    }

    private val internalGGSubmittalStepRepository by lazy {
        InternalGGSubmittalStepRepository()
    }

    private val internalGGSubmittalTaskRepository by lazy {
        InternalGGSubmittalTaskRepository()
    }

    private val userOrGroupAssociationRepository by lazy {
        UserOrGroupAssociationRepository()
    }

    private val internalDownloadSyncStateRepository by lazy {
        InternalDownloadSyncStateRepository()
    }

    // Assets Team
    private val internalAssetRepository by lazy {
        InternalAssetRepository()
    }
    private val internalAssetSystemNodeRepository by lazy {
        InternalAssetSystemNodeRepository()
    }
    private val assetSystemCategoryStatusSetRepository by lazy {
        AssetSystemCategoryStatusSetRepository()
    }
    private val internalAssetSystemCategoryStatusSetRepository by lazy {
        InternalAssetSystemCategoryStatusSetRepository()
    }
    private val internalAssetSystemRepository by lazy {
        InternalAssetSystemRepository()
    }
    private val internalAssetModelsRepository by lazy {
        InternalAssetModelsRepository()
    }
    private val internalAssetStatusRepository by lazy {
        InternalAssetStatusRepository()
    }
    private val internalAssetCategoryRepository by lazy {
        InternalAssetCategoryRepository()
    }

    /**
     * The two lazyStoreProvider wrappers are argument expressions inside the lazy block. They are
     * evaluated on the first read of this property and not during construction.
     */
    private val customAttributesHelper by lazy {
        CustomAttributesHelper(
            projectUid,
            projectType,
            lazyStoreProvider(fetchCustomAttributesByEntityTypeStoreProvider),
            lazyStoreProvider(fetchCustomAttributeDefinitionsByIdStoreProvider)
        )
    }
    private val internalAssetSystemCategoryRepository by lazy {
        InternalAssetSystemCategoryRepository()
    }
    private val internalAssetCustomAttributeRepository by lazy {
        InternalAssetCustomAttributeRepository()
    }
    private val internalAssetCustomAttributeCategoryRepository by lazy {
        InternalAssetCustomAttributeCategoryRepository()
    }
    private val internalAssetStatusStepSetRepository by lazy {
        InternalAssetStatusStepSetRepository()
    }
    private val internalAssetCategoryStatusStepSetRepository by lazy {
        InternalAssetCategoryStatusStepSetRepository()
    }
    private val internalAssetPermissionsRepository by lazy {
        InternalAssetPermissionsRepository()
    }
    private val internalAssetFiltersRepository by lazy {
        InternalAssetFiltersRepository()
    }
    private val internalAssetBulkRepository by lazy {
        InternalAssetBulkRepository()
    }
    private val internalAssetStageRepository by lazy {
        InternalAssetStageRepository()
    }

    // Location team
    private val internalGeoMapRepository by lazy {
        InternalGeoMapRepository()
    }
    private val internalGGLocationRepository by lazy {
        InternalGGLocationRepository()
    }
    private val internalLocationDocumentRepository by lazy {
        InternalLocationDocumentRepository()
    }

    // Correspondence team
    private val corrThreadRepositoryImpl by lazy { CorrThreadRepositoryImpl() }
    private val corrMessageRepositoryImpl by lazy { CorrMessageRepositoryImpl() }
    private val corrAttachmentsRepositoryImpl by lazy { CorrAttachmentsRepositoryImpl() }
    private val corrSettingsRepositoryImpl by lazy { CorrSettingsRepositoryImpl() }
    private val corrTypesRepositoryImpl by lazy { CorrTypesRepositoryImpl() }
    private val corrNonMembersRepositoryImpl by lazy { CorrNonMembersRepositoryImpl() }
    private val internalCorrespondenceRepository by lazy {
        InternalCorrespondenceRepository()
    }

    // Meetings team
    private val internalMeetingRepository by lazy {
        InternalMeetingRepository()
    }
    private val internalMeetingTopicRepository by lazy {
        InternalMeetingTopicRepository()
    }
    private val internalMeetingAssigneeRepository by lazy {
        InternalMeetingAssigneeRepository()
    }
    private val internalMeetingItemRepository by lazy {
        InternalMeetingItemRepository()
    }
    private val internalMeetingParticipantRepository by lazy {
        InternalMeetingParticipantRepository()
    }

    // RFI team
    private val internalRfiV3Repository by lazy {
        InternalRfiV3Repository()
    }
    private val internalRfiCategoryRepository by lazy {
        InternalRfiCategoryRepository()
    }
    private val internalRfiDisciplineRepository by lazy {
        InternalRfiDisciplineRepository()
    }
    private val internalRfiUserMeRepository by lazy {
        InternalRfiUserMeRepository()
    }
    private val internalRfiUserRepository by lazy {
        InternalRfiUserRepository()
    }
    private val internalRfiHiddenFilesRepository by lazy {
        InternalRfiHiddenFilesRepository()
    }
    private val internalRfiCustomAttributeRepository by lazy {
        InternalRfiCustomAttributeRepository()
    }
    private val internalRfiCustomAttributePossibleValuesRepository by lazy {
        InternalRfiCustomAttributePossibleValuesRepository()
    }
    private val internalRfiUserRelationshipRepository by lazy {
        InternalRfiUserRelationshipRepository()
    }
    private val internalRfiStatusOrderRepository by lazy {
        InternalRfiStatusOrderRepository()
    }

    // Binary Data team
    private val binaryDataRepository by lazy {
        // Both consumer providers are passed as functions rather than called. Building this
        // repository therefore creates neither consumer, and each is obtained only when
        // BinaryDataRepository invokes it. ioDispatcher is the dispatcher injected into this
        // class.
        BinaryDataRepository(
            ioDispatcher = ioDispatcher,
            pushOperationConsumerProvider = pushOperationConsumerProvider,
            binaryDataModelConsumerProvider = binaryDataModelConsumerProvider
        )
    }

    private val internalRelationshipRepository by lazy {
        InternalRelationshipRepository()
    }

    private val operationStateRepository by lazy {
        OperationStateRepository()
    }

    private val internalPhotoRepository by lazy {
        InternalPhotoRepository()
    }

    private val recentlyUsedDocumentRepository by lazy {
        RecentlyUsedDocumentRepository()
    }

    private val internalRecentlyViewedSheetModelRepository by lazy {
        InternalRecentlyViewedSheetModelRepository()
    }

    private val recentlyUsedSheetSearchRepository by lazy {
        RecentlyUsedSheetSearchRepository()
    }

    private val recentlyUsedSheetTagRepository by lazy {
        RecentlyUsedSheetTagRepository()
    }

    private val internalViewableRepository by lazy {
        InternalViewableRepository()
    }

    // Admin team
    private val internalUserRepository by lazy {
        InternalUserRepository()
    }
    private val internalUserRoleRepository by lazy {
        InternalUserRoleRepository()
    }
    private val internalCompanyRepository by lazy {
        InternalCompanyRepository()
    }
    private val internalRoleRepository by lazy {
        InternalRoleRepository()
    }

    // Generic Issue
    private val internalGGIssuePinRepository by lazy {
        InternalGGIssuePinRepository()
    }
    private val internalGGIssueRepository by lazy {
        InternalGGIssueRepository()
    }
    private val internalIssuePlacementRepository by lazy {
        InternalIssuePlacementRepository()
    }
    private val internalIssueUserCommentsDataSource by lazy {
        InternalIssueUserCommentsDataSource()
    }
    private val internalGGRootCauseRepository by lazy {
        InternalGGRootCauseRepository()
    }
    private val internalGGRootCauseCategoryRepository by lazy {
        InternalGGRootCauseCategoryRepository()
    }
    private val internalGGIssueCategoryRepository by lazy {
        InternalGGIssueCategoryRepository()
    }
    private val internalGGIssueTypeRepository by lazy {
        InternalGGIssueTypeRepository()
    }
    private val internalGGIssueTemplateRepository by lazy {
        InternalGGIssueTemplateRepository()
    }
    /**
     * This is not lazy; the lambda is created with the object. It calls the given closure at once,
     * on the calling thread, and returns when the closure returns. An exception thrown by the
     * closure reaches the caller unchanged.
     */
    private val executeInTransaction: (() -> Unit) -> Unit =
        { closure: () -> Unit ->
            closure()
        }
    private val internalIssueBoundAnnotationRepository by lazy {
        InternalIssueBoundAnnotationRepository()
    }
    private val internalGGIssueCustomFieldDefinitionRepository by lazy {
        InternalGGIssueCustomFieldDefinitionRepository()
    }
    private val internalGGIssueCustomFieldMappingRepository by lazy {
        InternalGGIssueCustomFieldMappingRepository()
    }
    private val internalAssigneeRepository by lazy {
        InternalAssigneeRepository()
    }
    private val internalWatcherRepository by lazy {
        InternalWatcherRepository()
    }
    private val internalCustomFieldRepository by lazy {
        InternalCustomFieldRepository()
    }
    private val internalIssueStatusOrderRepository by lazy {
        InternalIssueStatusOrderRepository()
    }

    // Progress Tracking
    private val internalPTActivityTypeRepository by lazy {
        InternalPTActivityTypeRepository()
    }
    private val internalPTActivityRepository by lazy {
        InternalPTActivityRepository()
    }
    private val internalPTObjectTypeRepository by lazy {
        InternalPTObjectTypeRepository()
    }
    private val internalPTObjectRepository by lazy {
        InternalPTObjectRepository()
    }
    private val internalPTPermissionRepository by lazy {
        InternalPTPermissionRepository()
    }
    private val internalPTProgressLogRepository by lazy {
        InternalPTProgressLogRepository()
    }
    private val internalPTObjectBoundAnnotationRepository by lazy {
        InternalPTObjectBoundAnnotationRepository()
    }
    private val internalPTObjectProgressRepository by lazy {
        InternalPTObjectProgressRepository()
    }

    // Generic Photos Team
    internal val internalGGPhotoRepository by lazy {
        InternalGGPhotoRepository()
    }

    // Generic Orphanage Team
    internal val internalOrphanDataRepository by lazy {
        InternalOrphanDataRepository()
    }

    private val internalAttachmentRepository by lazy {
        InternalAttachmentRepository()
    }

    private val internalGGPhotoPermissionRepository by lazy {
        InternalGGPhotoPermissionRepository()
    }

    private val internalPGPhotoTagRepository by lazy {
        InternalPGPhotoTagRepository()
    }

    /**
     * This is built only if something reads it. Declaring it adds no work when the enclosing
     * object is constructed.
     */
    private val internalMockPGPhotoTagRepository by lazy {
        InternalMockPGPhotoTagRepository()
    }

    private val internalGGPhotoTagRepository by lazy {
        InternalGGPhotoTagRepository()
    }

    /**
     * Like the other mock tag repository, this is constructed only on first read.
     */
    private val internalMockGGPhotoTagRepository by lazy {
        InternalMockGGPhotoTagRepository()
    }

    private val projectBinaryDownloadOptionsRepositoryImpl by lazy {
        ProjectBinaryDownloadOptionsRepositoryImpl()
    }

    // Scheduling Team
    private val internalScheduleRepository by lazy {
        InternalScheduleRepository()
    }
    private val internalScheduleActivityRepository by lazy {
        InternalScheduleActivityRepository()
    }
    private val internalScheduleActivityAssigneeRepository by lazy {
        InternalScheduleActivityAssigneeRepository()
    }
    private val internalScheduleDependenciesRepository by lazy {
        InternalScheduleDependenciesRepository()
    }
    private val internalScheduleActivityCodesRepository by lazy {
        InternalScheduleActivityCodesRepository()
    }
    private val internalScheduleActivityCodesKeyValueRepository by lazy {
        InternalScheduleActivityCodesKeyValueRepository()
    }
    private val internalScheduleSuggestionLogRepository by lazy {
        InternalScheduleSuggestionLogRepository()
    }
    private val internalScheduleWorkplanSettingsRepository by lazy {
        InternalScheduleWorkplanSettingsRepository()
    }
    private val internalScheduleWorkplanPlanRepository by lazy {
        InternalScheduleWorkplanPlanRepository()
    }
    private val internalScheduleWorkplanTaskRepository by lazy {
        InternalScheduleWorkplanTaskRepository()
    }
    private val internalScheduleWorkplanHandoffsRepository by lazy {
        InternalScheduleWorkplanHandoffsRepository()
    }

    // Issue permissions
    private val internalGGIssuePermissionRepository by lazy {
        InternalGGIssuePermissionRepository()
    }

    // Issue User Comment Viewer Repository
    private val internalGGIssueCommentViewerRepository by lazy {
        InternalGGIssueCommentViewerRepository()
    }

    private val internalFolderDocumentDownloadSettingRepository by lazy {
        // isDebug and isBeta are read once, when this repository is first built, and passed in as
        // values. This instance keeps those values for the life of this object even if
        // appBuildFlags reports otherwise later. The same holds for every repository below that
        // takes these two flags.
        InternalFolderDocumentDownloadSettingRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }

    private val internalFolderPermissionRepository by lazy {
        InternalFolderPermissionRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }

    private val internalUploadFileRepository by lazy {
        InternalUploadFileRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }

    private val internalRfiResponsesRepository by lazy {
        InternalRfiResponsesRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
    private val internalRfiTypeV3Repository by lazy {
        InternalRfiTypeV3Repository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }

    // Specifications Team
    private val internalSpecsRepository by lazy {
        InternalSpecsRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
    private val internalSpecsSearchRepository by lazy {
        InternalSpecsSearchRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
    private val internalSpecificationSearchWordDataRepository by lazy {
        InternalSpecificationSearchWordDataRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }

    // Viewpoint Team
    private val internalViewpointRepository by lazy {
        InternalViewpointRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
    private val internalViewpointTargetRepository by lazy {
        InternalViewpointTargetRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }

    // Packages Team
    internal val internalPackageRepository by lazy {
        InternalPackageRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
    private val internalPackageAssociationRepository by lazy {
        InternalPackageAssociationRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }

    private val internalDocumentVersionRepository by lazy {
        InternalDocumentVersionRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }

    private val internalFileVersionAttributeRepository by lazy {
        InternalFileVersionAttributeRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }

    private val internalFileCustomAttributeDefinitionRepository by lazy {
        InternalFileCustomAttributeDefinitionRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }

    private val internalFileVersionApprovalStatusRepository by lazy {
        InternalFileVersionApprovalStatusRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }

    // Forms Team
    private val internalFormSectionRepository by lazy {
        InternalFormSectionRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
    private val internalFormFileRepository by lazy {
        InternalFormFileRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
    private val internalFormLayoutRepository by lazy {
        InternalFormLayoutRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
    private val internalFormLayoutActionRepository by lazy {
        InternalFormLayoutActionRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
    private val internalFormLayoutSectionItemRepository by lazy {
        InternalFormLayoutSectionItemRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
    private val internalFormLayoutSectionRepository by lazy {
        InternalFormLayoutSectionRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
    private val internalFormLayoutTableColumnRepository by lazy {
        InternalFormLayoutTableColumnRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
    private val internalFormTemplateRepository by lazy {
        InternalFormTemplateRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
    private val internalFormTemplatePermissionRepository by lazy {
        InternalFormTemplatePermissionRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
    private val internalFormFolderRepository by lazy {
        InternalFormFolderRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
    private val internalFormInstanceRepository by lazy {
        InternalFormInstanceRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
    private val internalFormFieldValueRepository by lazy {
        InternalFormFieldValueRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
    private val internalFormTableRowRepository by lazy {
        InternalFormTableRowRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
    private val internalFormTableValueRepository by lazy {
        InternalFormTableValueRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
    private val internalFormWeatherRepository by lazy {
        InternalFormWeatherRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
    private val internalFormTableDataRepository by lazy {
        InternalFormTableDataRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }

    /**
     * These two are plain initializers, not lazy, so both sets are created during construction, in
     * declaration order. The lazy members above run only on first access, which follows
     * construction, so any of them that reads these sets finds them assigned even though they are
     * declared further down.
     */
    private val queryObservers = LockedMutableSet<QueryObservation>()
    private val disposables = LockedMutableSet<StoreDisposable>()

    /**
     * Both lazyStoreProvider wrappers are created on the first read of this store and not when the
     * enclosing object is built. projectUid and projectType are the same fixed values shared by
     * every member of this object.
     */
    private val internalUserStore by lazy {
        InternalUserStore(
            projectUid,
            projectType,
            lazyStoreProvider(fetchUsersStoreProvider),
            lazyStoreProvider(fetchUserMeStoreProvider)
        )
    }

    /**
     * As with the user store, the lazyStoreProvider wrapper is created only on the first read of
     * this property.
     */
    private val internalRoleStore by lazy {
        InternalRoleStore(
            projectUid,
            projectType,
            lazyStoreProvider(fetchRolesStoreProvider)
        )
    }

    /**
     * projectFeatureFlagStore is passed as the provider function and is not called here. The
     * feature flag store is obtained only when InternalCompanyStore invokes it.
     */
    private val internalCompanyStore by lazy {
        InternalCompanyStore(
            projectUid,
            projectType,
            lazyStoreProvider(fetchCompaniesStoreProvider),
            projectFeatureFlagStore
        )
    }

    /**
     * The lazy block can only run after the constructor has returned, so passing `this` here hands
     * MemberStore a fully built instance. As a plain property initializer it would pass `this` out
     * while the lazy delegates declared below it were still unassigned.
     */
    private val internalMemberStore by lazy {
        MemberStore(
            dataRepositoryProvider = this,
            projectUid = projectUid,
            projectType = projectType,
            rolesStore = rolesStore,
            companiesStore = companiesStore,
            usersStore = usersStore
        )
    }

    /**
     * Declaration order among the lazy members does not decide when they are built; only the first
     * read does. This one does not depend on the member store declared above it.
     */
    private val internalIssueProjectViewersRepository by lazy {
        InternalIssueProjectViewersRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }

    /**
     * This takes the build flags that are current at its first read, like the other forms
     * repositories.
     */
    private val internalFormCommentsRepository by lazy {
        InternalFormCommentsRepository(appBuildFlags.isDebug, appBuildFlags.isBeta)
    }
}
