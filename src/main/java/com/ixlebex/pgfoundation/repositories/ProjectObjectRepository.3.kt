package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.interfaces.StoreDisposable
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.domain_internal.interfaces.ProjectSettingsInternal
import com.ixlebex.pgfoundation.feature.admin.EntitlementsProvider
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.CalibrationRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.LinkRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.PdfManifestRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.SurfaceRepository
import com.ixlebex.pgfoundation.feature.annotations_internal.AnnotationRepositoryInternal
import com.ixlebex.pgfoundation.feature.annotations_internal.impl.AnnotationRootRepositoryImpl
import com.ixlebex.pgfoundation.feature.annotations_internal.impl.CalibrationRepositoryImpl
import com.ixlebex.pgfoundation.feature.annotations_internal.impl.LayerRepository
import com.ixlebex.pgfoundation.feature.annotations_internal.impl.LinkRepositoryImpl
import com.ixlebex.pgfoundation.feature.annotations_internal.impl.PdfManifestRepositoryImpl
import com.ixlebex.pgfoundation.feature.annotations_internal.impl.PlacementRepositoryImpl
import com.ixlebex.pgfoundation.feature.annotations_internal.impl.SurfaceRepositoryImpl
import com.ixlebex.pgfoundation.feature.comments.repositories.CommentRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentSVF2ViewableTypeRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.FilesNavigationRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.FolderRepository
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.DocumentRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.DocumentRepositoryV2
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.DocumentSVF2ViewableTypeRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.FolderRepositoryImpl
import com.ixlebex.pgfoundation.feature.flags_internal.impl.repositories.ProjectFeatureFlagsRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues.repositories.TaskRootCauseCategoryRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.TaskRootCauseRepository
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.TaskRootCauseCategoryRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.TaskRootCauseRepositoryImpl
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetCollectionFavoriteRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetCollectionRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetDisciplineRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetFavoriteRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetHistoryRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetPermissionRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetTagRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetTextRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.VersionSetRepository
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetCollectionFavoriteRepositoryImpl
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetCollectionRepositoryImpl
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetDisciplineRepositoryImpl
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetFavoriteRepositoryImpl
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetHistoryRepositoryImpl
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetPermissionRepositoryImpl
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetRepositoryImpl
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetTagRepositoryImpl
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetTextRepositoryImpl
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.VersionSetRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals.repositories.SubmittalItemRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.SubmittalPackageRepository
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.SubmittalItemRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.SubmittalPackageRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.SubmittalReviewResponseRepositoryImpl
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.sqldelight.project.PGProjectDatabase
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.utility.FileSystem

import kotlin.Lazy

import kotlinx.coroutines.CoroutineDispatcher

// Holds the lazily created repositories of one project and exposes them through their public interfaces.
@Suppress("EXPERIMENTAL_API_USAGE")
public class ProjectObjectRepository internal constructor(
    public val projectUid: ProjectUid,
    database: PGProjectDatabase,
    globalObjectRepository: GlobalObjectRepository,
    onSaveAttempt: () -> Unit,
    onReplace: () -> Unit,
    onDelete: () -> Unit,
    onFailedDelete: () -> Unit,
    lazyDependency: Lazy<*>,
    appBuildFlags: AppBuildFlags,
    projectType: ProjectType,
    localizer: Localizer,
    internal val network: Network,
    projectSettings: ProjectSettingsInternal,
    onGlobalFeatureFlagsChanged: () -> Unit = {},
    keyValueStore: KeyValueStore,
    dispatcher: CoroutineDispatcher,
    entitlementsProvider: EntitlementsProvider,
    networkLogger: PgfNetworkLogger? = null,
    internal val projectFeatureFlagsRepositoryImpl: ProjectFeatureFlagsRepositoryImpl,
    public val fileSystem: FileSystem
) : StoreDisposable {

    // Each public property below is a getter over an internal lazy field. That keeps the public
    // interface and the internal implementation pointing at one instance, created on first access
    // through either name.
    public val taskRootCauseRepository: TaskRootCauseRepository get() = internalTaskRootCauseRepository
    public val taskRootCauseCategoryRepository: TaskRootCauseCategoryRepository
        get() = internalTaskRootCauseCategoryRepository
    public val projectSyncBlobsRepository: ProjectSyncBlobsRepository get() =
        internalProjectSyncBlobsRepository
    public val commentRepository: CommentRepository
        get() = internalCommentRepository
    public val unreadCommentsCountRepository: UnreadCommentsCountRepository
        get() = internalUnreadCommentsCountRepository
    public val annotationRepository: AnnotationRepository get() = internalPlacementRepository
    // Returns the same object as annotationRepository. Both names resolve to the one lazily built
    // PlacementRepositoryImpl, so whichever is read first creates it and the other reuses it.
    public val internalAnnotationRepository: AnnotationRepositoryInternal get() = internalPlacementRepository
    public val surfaceRepository: SurfaceRepository get() = internalSurfaceRepository
    public val calibrationRepository: CalibrationRepository get() = internalCalibrationRepository
    public val linkRepository: LinkRepository get() = internalLinkRepository
    public val pdfManifestRepository: PdfManifestRepository get() = internalPdfManifestRepository
    public val sheetRepository: SheetRepository get() = internalSheetRepository
    public val sheetTagRepository: SheetTagRepository get() = internalSheetTagRepository
    public val sheetHistoryRepository: SheetHistoryRepository
        get() = internalSheetHistoryRepository
    public val sheetCollectionRepository: SheetCollectionRepository get() =
        internalSheetCollectionRepository
    public val sheetCollectionFavoriteRepository: SheetCollectionFavoriteRepository get() =
        internalSheetCollectionFavoriteRepository
    public val versionSetRepository: VersionSetRepository get() = internalVersionSetRepository
    public val sheetFavoriteRepository: SheetFavoriteRepository get() =
        internalSheetFavoriteRepository
    public val sheetTextRepository: SheetTextRepository get() = internalSheetTextRepository
    public val sheetPermissionRepository: SheetPermissionRepository get() =
        internalSheetPermissionRepository
    public val searchTextRepository: SearchTextRepository get() = internalSearchTextRepository
    public val sheetDisciplineRepository: SheetDisciplineRepository
        get() = internalSheetDisciplineRepository
    public val documentRepository: DocumentRepository get() = internalDocumentRepository
    public val folderRepository: FolderRepository get() = internalFolderRepository
    // This one is its own lazy rather than a getter over an internal field. Building it reads
    // folderRepository, so the first access here also creates internalFolderRepository if that has
    // not been built yet.
    public val filesNavigationRepository: FilesNavigationRepository
                by lazy { FilesNavigationRepository(documentDao, folderRepository, projectSettings) }
    public val documentViewableTypeRepository: DocumentSVF2ViewableTypeRepository
        get() = internalDocumentViewableTypeRepository
    public val submittalPackageRepository: SubmittalPackageRepository
        get() = internalSubmittalPackageRepository
    public val submittalItemRepository: SubmittalItemRepository
        get() = internalSubmittalItemRepository

    // Kotlin's default lazy is synchronized, so each repository from here down is built at most
    // once per ProjectObjectRepository, even when several threads reach it first at the same
    // moment. Nothing is constructed until it is requested. The task root cause repositories are
    // built only from projectUid and network, with no local data source.
    internal val internalTaskRootCauseRepository: TaskRootCauseRepositoryImpl
                by lazy { TaskRootCauseRepositoryImpl(projectUid, network) }
    internal val internalTaskRootCauseCategoryRepository: TaskRootCauseCategoryRepositoryImpl
                by lazy { TaskRootCauseCategoryRepositoryImpl(projectUid, network) }
    // This is typed as the public ProjectSyncBlobsRepository rather than an Impl class, so the
    // public getter forwards it without narrowing the type.
    internal val internalProjectSyncBlobsRepository: ProjectSyncBlobsRepository
                by lazy { ProjectSyncBlobsRepository(projectUid, network) }
    // The comment repository is the only one given projectUid directly alongside its data sources.
    internal val internalCommentRepository: CommentRepositoryImpl
                by lazy { CommentRepositoryImpl(commentLocalDataSource, commentRemoteDataSource, projectUid) }
    // Unread counts are built over commentStorage and projectSettings, not over the comment data
    // sources the comment repository uses.
    internal val internalUnreadCommentsCountRepository: UnreadCommentsCountRepositoryImpl
                by lazy { UnreadCommentsCountRepositoryImpl(commentStorage, projectSettings) }
    internal val internalPlacementRepository: PlacementRepositoryImpl
                by lazy { PlacementRepositoryImpl(placementStorage, placementRemoteStore) }
    // The root, layer, surface, calibration, link and PDF manifest repositories are all built over
    // placementStorage, the same source the placement repository uses. The root repository also
    // takes the project feature flags.
    internal val annotationRootRepository: AnnotationRootRepositoryImpl
                by lazy { AnnotationRootRepositoryImpl(placementStorage, projectFeatureFlagsRepositoryImpl) }
    internal val layerRepository: LayerRepository by lazy { LayerRepository(placementStorage) }
    internal val internalSurfaceRepository: SurfaceRepositoryImpl
                by lazy { SurfaceRepositoryImpl(placementStorage) }
    internal val internalCalibrationRepository: CalibrationRepositoryImpl
                by lazy { CalibrationRepositoryImpl(placementStorage) }
    internal val internalLinkRepository: LinkRepositoryImpl
                by lazy { LinkRepositoryImpl(placementStorage) }
    internal val internalPdfManifestRepository: PdfManifestRepositoryImpl
                by lazy { PdfManifestRepositoryImpl(placementStorage) }
    // The sheet repositories all take sheetLocalDataSource. Only the sheet, tag, collection
    // favorite, favorite and discipline repositories also take sheetRemoteDataSource.
    internal val internalSheetRepository: SheetRepositoryImpl
                by lazy { SheetRepositoryImpl(sheetLocalDataSource, sheetRemoteDataSource) }
    internal val internalSheetTagRepository: SheetTagRepositoryImpl
                by lazy { SheetTagRepositoryImpl(sheetLocalDataSource, sheetRemoteDataSource) }
    internal val internalSheetHistoryRepository: SheetHistoryRepositoryImpl
                by lazy { SheetHistoryRepositoryImpl(sheetLocalDataSource) }
    internal val internalVersionSetRepository: VersionSetRepositoryImpl
                by lazy { VersionSetRepositoryImpl(sheetLocalDataSource) }
    internal val internalSheetCollectionRepository: SheetCollectionRepositoryImpl
                by lazy { SheetCollectionRepositoryImpl(sheetLocalDataSource) }
    internal val internalSheetCollectionFavoriteRepository: SheetCollectionFavoriteRepositoryImpl
                by lazy { SheetCollectionFavoriteRepositoryImpl(sheetLocalDataSource, sheetRemoteDataSource) }
    internal val internalSheetFavoriteRepository: SheetFavoriteRepositoryImpl
                by lazy { SheetFavoriteRepositoryImpl(sheetLocalDataSource, sheetRemoteDataSource) }
    internal val internalSheetTextRepository: SheetTextRepositoryImpl
                by lazy { SheetTextRepositoryImpl(sheetLocalDataSource) }
    // Sheet permissions come from three permission data sources rather than from the sheet data
    // sources the other sheet repositories use.
    internal val internalSheetPermissionRepository: SheetPermissionRepositoryImpl
                by lazy { SheetPermissionRepositoryImpl(permissionsLocalDataSource, permissionsAccessDataSource, permissionsRemoteDataSource) }
    // Text search is built over both sheetLocalDataSource and commentLocalDataSource, which makes
    // it the only repository here that spans sheets and comments.
    internal val internalSearchTextRepository: SearchTextRepositoryImpl
                by lazy { SearchTextRepositoryImpl(sheetLocalDataSource, commentLocalDataSource) }
    internal val internalSheetDisciplineRepository: SheetDisciplineRepositoryImpl
                by lazy { SheetDisciplineRepositoryImpl(sheetLocalDataSource, sheetRemoteDataSource) }
    // The document repositories receive projectFeatureFlagsRepositoryImpl, so their behaviour can
    // depend on per-project flags.
    internal val internalDocumentRepository: DocumentRepositoryImpl
                by lazy { DocumentRepositoryImpl(documentLocalDataSource, projectFeatureFlagsRepositoryImpl, documentRemoteDataSource) }
    // This is a separate instance from internalDocumentRepository, built over the same document
    // data sources plus fileSystem. documentRepository exposes only internalDocumentRepository, so
    // this one is reached only through this internal name.
    internal val internalDocumentRepositoryV2: DocumentRepositoryV2
                by lazy { DocumentRepositoryV2(documentLocalDataSource, projectFeatureFlagsRepositoryImpl, documentRemoteDataSource, fileSystem) }
    internal val internalFolderRepository: FolderRepositoryImpl
                by lazy { FolderRepositoryImpl(folderLocalDataSource, folderRemoteDataSource) }
    // This is the only repository here that is given globalObjectRepository, alongside the
    // document data source and the project feature flags.
    internal val internalDocumentViewableTypeRepository: DocumentSVF2ViewableTypeRepositoryImpl
                by lazy { DocumentSVF2ViewableTypeRepositoryImpl(documentLocalDataSource, projectFeatureFlagsRepositoryImpl, globalObjectRepository) }
    internal val internalSubmittalPackageRepository: SubmittalPackageRepositoryImpl
                by lazy { SubmittalPackageRepositoryImpl(submittalLocalDataSource, submittalRemoteDataSource) }
    internal val internalSubmittalItemRepository: SubmittalItemRepositoryImpl
                by lazy { SubmittalItemRepositoryImpl(submittalLocalDataSource, submittalRemoteDataSource) }
    // This has no public getter above, so it is reachable only through this internal name.
    internal val internalSubmittalReviewResponseRepository: SubmittalReviewResponseRepositoryImpl
                by lazy { SubmittalReviewResponseRepositoryImpl(submittalLocalDataSource, submittalRemoteDataSource) }

}
