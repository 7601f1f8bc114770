/*
 * Builds the per-project dependency graph: Dagger provider methods, merged by Anvil into the
 * ProjectScope component, that resolve a ProjectContext from the PGFoundationContext and
 * ProjectUid and then expose its parts (sync, object repository, push queue, feature settings,
 * entitlements) or layer app-side repositories over them, Room DAOs and flags. Providers feed each
 * other through their parameters; for example, the domain UserRepository built here is injected
 * into MemberPickerProvider and ReferenceRepository, and PGDocumentRepository into the domain
 * DocumentRepository. Many constructors receive lambdas that read projectContext.objectRepository
 * only when invoked. Dagger derives the call order from these parameters, so no manual ordering is
 * needed.
 */
package com.ixlebex.android.di.project

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.annotations.boundentity.BoundEntityFunctionalityProvider
import com.ixlebex.android.components.issues.pickers.IssueComposePickerRepository
import com.ixlebex.android.components.utils.ProjectIntentProvider
import com.ixlebex.android.core.drillDownViews.BallInCourtFragmentEvents
import com.ixlebex.android.core.drillDownViews.DrillDownItemListFragmentEvents
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.documents.room.daos.DocumentDao
import com.ixlebex.android.domain.acsRfi.AcsRfiReferencePickerRepository
import com.ixlebex.android.domain.assets.AssetsReferencePickerRepository
import com.ixlebex.android.domain.attachments.AttachmentInMemoryRepository
import com.ixlebex.android.domain.attachments.AttachmentRepository
import com.ixlebex.android.domain.attachments.AttachmentsBinaryStatusMapper
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.documents.PGDocumentRepository
import com.ixlebex.android.domain.documents.RecentlyUsedDocumentRepository
import com.ixlebex.android.domain.documents.UploadFileRecordRepository
import com.ixlebex.android.domain.entitlements.EntitlementsRepository
import com.ixlebex.android.domain.entitlements.PGEntitlementsRepository
import com.ixlebex.android.domain.events.IssueTemplatesFragmentEvents
import com.ixlebex.android.domain.events.IssuesFragmentEvents
import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.projects.interactors.ProjectInteractors
import com.ixlebex.android.domain.projects.toProjectMode
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.sheets.RecentlySheetSearchRepository
import com.ixlebex.android.domain.sheets.RecentlySheetTagRepository
import com.ixlebex.android.domain.sheets.SheetCollectionFavoriteItemRepository
import com.ixlebex.android.domain.sheets.SheetCollectionListItemRepository
import com.ixlebex.android.domain.sheets.SheetDisciplineItemRepository
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.domain.sheets.SheetViewableRepository
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.fieldreports.home.browser.FormsBrowserEvents
import com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog.SectionAssigneeSelectionEvents
import com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog.FormUserRoleCompanySelectionEvents
import com.ixlebex.android.ggrfi.views.RfiMultipleExportDialogEvents
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.issues.details.presenters.ElephantNavigationDestination
import com.ixlebex.android.memberpicker.provider.MemberPickerMapper
import com.ixlebex.android.memberpicker.provider.MemberPickerProvider
import com.ixlebex.android.nettasks.PGFoundationNetwork
import com.ixlebex.android.photos.ProjectIntentProviderImpl
import com.ixlebex.android.repository.AccUserRepository
import com.ixlebex.android.repository.DocumentRepository
import com.ixlebex.android.repository.EntitlementsProviderImpl
import com.ixlebex.android.repository.PGUserRepository
import com.ixlebex.android.repository.SharedUserRepository
import com.ixlebex.android.room.PGDatabase
import com.ixlebex.android.sheets.SheetRepository
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.ProjectListRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.FolderRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.UploadFileRepository
import com.ixlebex.pgfoundation.feature.feature_settings.FeatureSettings
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiHiddenFilesRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserRepository
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.reports.ReportsService
import com.ixlebex.pgfoundation.reports.ReportsServiceImpl
import com.ixlebex.pgfoundation.repositories.LocationLinksRepository
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.ProjectSync
import com.ixlebex.pgfoundation.sync.push.PushQueue
import com.ixlebex.pgfoundation.sync.push.PushQueueProjectSyncActions
import com.ixlebex.pgfoundation.projectContext
import com.squareup.anvil.annotations.ContributesTo

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@ContributesTo(ProjectScope::class)
object ProjectModule {


    /**
     * Reads the downloader off ProjectContext instead of constructing one, so the attachment code
     * uses the project's own instance.
     */
    @Provides
    @ProjectScope
    fun provideBinaryResourceDownloader(projectContext: ProjectContext): BinaryResourceDownloader {
        // A null downloader is turned into an IllegalStateException from error(); because the
        // binding is scoped, the failure surfaces on the first injection of this type or of
        // anything depending on it, such as AttachmentRepository.
        return projectContext.binaryResourceDownloader
            ?: error("Null BinaryResourceDownloader")
    }

    /**
     * Scoped, so every class injecting IssuesFragmentEvents within the same project receives the
     * same object; a new project component gets a fresh one. The event providers below follow the
     * same pattern.
     */
    @Provides
    @ProjectScope
    fun provideIssuesFragmentEvents(): IssuesFragmentEvents {
        return IssuesFragmentEvents()
    }

    @Provides
    @ProjectScope
    fun provideIssueTemplatesFragmentEvents(): IssueTemplatesFragmentEvents {
        return IssueTemplatesFragmentEvents()
    }

    @Provides
    @ProjectScope
    fun provideFormBrowserEvents(): FormsBrowserEvents {
        return FormsBrowserEvents()
    }

    @Provides
    @ProjectScope
    fun provideFormUserRoleCompanySelectionEvents(): FormUserRoleCompanySelectionEvents {
        return FormUserRoleCompanySelectionEvents()
    }

    @Provides
    @ProjectScope
    fun provideSectionAssigneeSelectionEvents(): SectionAssigneeSelectionEvents {
        return SectionAssigneeSelectionEvents()
    }

    /**
     * Root of most bindings in this module: the ProjectContext is looked up once per project
     * component from the shared PGFoundationContext by uid, and later providers read their parts
     * from this single cached instance.
     */
    @Provides
    @ProjectScope
    fun provideProjectContext(pgFoundationContext: PGFoundationContext, projectUid: ProjectUid): ProjectContext {
        return pgFoundationContext.projectContext(projectUid)
    }

    /**
     * Fully qualified because ProjectType is not imported; it is the pgfoundation type, distinct
     * from the app's ProjectMode, which provideUserRepository derives from it with
     * toProjectMode().
     */
    @Provides
    @ProjectScope
    fun provideProjectType(projectContext: ProjectContext): com.ixlebex.pgfoundation.domain.ProjectType {
        return projectContext.projectType
    }

    @Provides
    @ProjectScope
    fun provideProjectSync(projectContext: ProjectContext): ProjectSync {
        return projectContext.projectSync
    }

    /**
     * Other providers take ProjectObjectRepository as a parameter, while several others reach
     * projectContext.objectRepository directly; both go through the same ProjectContext property.
     */
    @Provides
    @ProjectScope
    fun provideProjectObjectRepository(projectContext: ProjectContext): ProjectObjectRepository {
        return projectContext.objectRepository
    }

    @Provides
    @ProjectScope
    fun provideFeatureSettings(projectContext: ProjectContext): FeatureSettings {
        return projectContext.featureSettings
    }

    /**
     * The imported DocumentRepository here is the com.ixlebex.android.repository implementation
     * over the Room DocumentDao, bound as the PGDocumentRepository interface.
     */
    @Provides
    @ProjectScope
    fun providePGDocumentRepository(
        documentDao: DocumentDao
    ): PGDocumentRepository {
        return DocumentRepository(
            documentDao = documentDao
        )
    }

    /**
     * Three types share the name DocumentRepository. This method returns the domain one, takes the
     * pgfoundation one as pgfDocumentRepository, and receives the Room-backed one from
     * providePGDocumentRepository as pgDocumentRepository. Fully qualified names keep them apart.
     */
    @Provides
    @ProjectScope
    fun providesDocumentRepository(
        projectContext: ProjectContext,
        pgDocumentRepository: PGDocumentRepository,
        projectRepository: ProjectRepository,
        pgfDocumentRepository: com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository,
        pgfFolderRepository: FolderRepository
    ): com.ixlebex.android.domain.documents.DocumentRepository {
        return com.ixlebex.android.domain.documents.DocumentRepository(
            projectContext, pgDocumentRepository, projectRepository, pgfDocumentRepository, pgfFolderRepository
        )
    }

    /**
     * Combines the pgfoundation UploadFileRepository with the global PGFoundationContext. The
     * PGFoundationContext is not narrowed to this project's context.
     */
    @Provides
    @ProjectScope
    fun provideUploadRecordRepository(
        uploadFileRepository: UploadFileRepository,
        pgFoundationContext: PGFoundationContext
    ): UploadFileRecordRepository {
        return UploadFileRecordRepository(uploadFileRepository, pgFoundationContext)
    }

    /**
     * RfiUserRepository is the RFI-specific user store, not the admin UserRepository used by
     * provideIssueComposePickerRepository.
     */
    @Provides
    @ProjectScope
    fun provideAcsRfiReferencePickerRepository(
        projectUid: ProjectUid,
        rfiRepository: RfiRepository,
        userRepository: RfiUserRepository,
        projectFlags: ProjectFlags
    ): AcsRfiReferencePickerRepository {
        return AcsRfiReferencePickerRepository(
            projectUid,
            rfiRepository,
            userRepository,
            projectFlags
        )
    }

    /**
     * UserRepository here is the pgfoundation admin repository imported above, not the domain
     * UserRepository bound by provideUserRepository.
     */
    @Provides
    @ProjectScope
    fun provideIssueComposePickerRepository(
        projectUid: ProjectUid,
        userRepository: UserRepository,
        roleRepository: RoleRepository,
        companyRepository: CompanyRepository
    ): IssueComposePickerRepository {
        return IssueComposePickerRepository(projectUid, userRepository, roleRepository, companyRepository)
    }

    @Provides
    @ProjectScope
    fun provideProjectIntentProvider(
        app: IxleBexApp,
        projectContext: ProjectContext,
        fileSystem: FileSystem
    ): ProjectIntentProvider {
        // Passes the application context rather than any activity context, so the provider can
        // live for the whole project scope.
        return ProjectIntentProviderImpl(app.applicationContext, fileSystem, projectContext.projectUid)
    }

    /**
     * Binds the domain UserRepository that MemberPickerProvider and ReferenceRepository later
     * inject. It is fully qualified to avoid the imported pgfoundation UserRepository.
     */
    @Provides
    @ProjectScope
    fun provideUserRepository(
        app: IxleBexApp,
        projectContext: ProjectContext,
        daoFactory: DaoFactory,
        @DbScheduler dbScheduler: io.reactivex.Scheduler
    ): com.ixlebex.android.domain.repository.UserRepository {
        // SharedUserRepository receives two factories instead of built repositories. Each
        // invocation of accUserRepositoryProvider or pgUserRepositoryProvider constructs a new
        // AccUserRepository or PGUserRepository, so which backend gets built, and how often,
        // depends on how SharedUserRepository uses them.
        return SharedUserRepository(
            accUserRepositoryProvider = {
                AccUserRepository(
                    userRepositoryProvider = { projectContext.objectRepository.userRepository },
                    rfiUserRepositoryProvider = { projectContext.objectRepository.rfiUserRepository },
                    roleRepositoryProvider = { projectContext.objectRepository.roleRepository },
                    companyRepositoryProvider = { projectContext.objectRepository.companyRepository },
                    userStoreProvider = { projectContext.objectRepository.userStore },
                    roleStoreProvider = { projectContext.objectRepository.roleStore },
                    companyStoreProvider = { projectContext.objectRepository.companyStore },
                    memberStoreProvider = { projectContext.objectRepository.memberStore },
                    projectUid = projectContext.projectUid,
                    dbScheduler = dbScheduler
                )
            },
            pgUserRepositoryProvider = {
                PGUserRepository(
                    liveQueryFactoryProvider = {
                        LiveQueryFactory(app.contentResolver, dbScheduler, 0L, TimeUnit.SECONDS)
                    },
                    projectUid = projectContext.projectUid.uidString,
                    projectUserDao = daoFactory.projectUserOrGroupDao,
                    groupUserDao = daoFactory.groupUserDao,
                    groupWithMembershipCountDao = daoFactory.groupWithMembershipCountDao,
                    rolesDao = daoFactory.rolesDao,
                    userGroupsDao = daoFactory.userGroupsDao
                )
            },
            projectMode = projectContext.projectType.toProjectMode(),
            projectUid = projectContext.projectUid,
            resources = app.resources
        )
    }

    /**
     * Interface and implementation share the name PGEntitlementsRepository. The imported domain
     * interface is the return type, and the fully qualified android.repository class implements it
     * over the Room projectEntitlementsDao.
     */
    @Provides
    @ProjectScope
    fun providePGEntitlementsRepository(
        projectUid: ProjectUid,
        pgDatabase: PGDatabase
    ): PGEntitlementsRepository =
        com.ixlebex.android.repository.PGEntitlementsRepository(projectUid, pgDatabase.projectEntitlementsDao)

    /**
     * Wraps the ProjectContext's entitlements provider together with ProjectFlags. This wrapped
     * binding is what provideEntitlementsRepository injects.
     */
    @Provides
    @ProjectScope
    fun provideEntitlementsProvider(
        projectContext: ProjectContext,
        projectFlags: ProjectFlags
    ): EntitlementsProvider = EntitlementsProviderImpl(projectFlags, projectContext.entitlementsProvider)

    @Provides
    @ProjectScope
    fun provideEntitlementsRepository(
        projectUid: ProjectUid,
        projectContext: ProjectContext,
        globalObjectRepository: GlobalObjectRepository,
        pgEntitlementsRepository: PGEntitlementsRepository,
        entitlementsProvider: EntitlementsProvider
    ): EntitlementsRepository {
        // The mode is read from ProjectContext each time the repository asks for it.
        // provideSheetListItemRepository resolves it from PGFoundationContext instead.
        return EntitlementsRepository(
            projectUid = projectUid,
            getProjectMode = ProjectInteractors.provideGetProjectModeViaProjectContext(projectContext),
            globalObjectRepository = globalObjectRepository,
            pgEntitlementsRepository = pgEntitlementsRepository,
            entitlementsProvider = entitlementsProvider
        )
    }

    /**
     * The project list belongs to the global repository, not to this project, but is still cached
     * once per project component.
     */
    @Provides
    @ProjectScope
    fun provideProjectListRepository(globalObjectRepository: GlobalObjectRepository): ProjectListRepository {
        return globalObjectRepository.projectListRepository
    }

    /**
     * Assembles ReferenceRepository from about a dozen sources. Most are wrapped in lambdas, so
     * the consumer decides when each one is fetched.
     */
    @Provides
    @ProjectScope
    fun provideReferenceRepository(
        projectMode: ProjectMode,
        projectUid: ProjectUid,
        daoFactory: DaoFactory,
        projectContext: ProjectContext,
        assetsReferencePickerRepository: AssetsReferencePickerRepository,
        pgUserRepository: com.ixlebex.android.domain.repository.UserRepository,
        documentRepository: com.ixlebex.android.domain.documents.DocumentRepository,
        hiddenFilesRepository: RfiHiddenFilesRepository,
        syncOperationStringProvider: SyncOperationStringProvider,
        projectFlags: ProjectFlags,
        localFlags: LocalFlags
    ): ReferenceRepository {
        return ReferenceRepository(
            projectMode = projectMode,
            projectUid = projectUid,
            pgfRefRepo = { projectContext.objectRepository.relationshipRepository },
            userRepository = { projectContext.objectRepository.userRepository },
            roleRepository = { projectContext.objectRepository.roleRepository },
            companyRepository = { projectContext.objectRepository.companyRepository },
            issueRepository = { projectContext.objectRepository.ggIssueRepository },
            issueTypeRepository = { projectContext.objectRepository.ggIssueTypeRepository },
            assetsReferencePickerRepository = { assetsReferencePickerRepository },
            rfiRepository = { projectContext.objectRepository.rfiRepository },
            pgUserRepository = { pgUserRepository },
            documentRepository = { documentRepository },
            hiddenFilesRepository = { hiddenFilesRepository },
            linkRepository = { projectContext.objectRepository.linkRepository },
            legacyRepo = daoFactory.referenceDao,
            syncOperationStringProvider = { syncOperationStringProvider },
            projectFlags = projectFlags,
            localFlags = localFlags,
            entitlementsProvider = projectContext.entitlementsProvider
        )
    }

    /**
     * Scoped, so AttachmentRepository and any other injector in the same project share this one
     * in-memory store.
     */
    @Provides
    @ProjectScope
    fun provideAttachmentInMemoryRepository(): AttachmentInMemoryRepository {
        return AttachmentInMemoryRepository()
    }

    /**
     * Members come from the injected domain UserRepository (SharedUserRepository). Roles and
     * companies are read lazily from the object repository, and MemberPickerMapper shapes them for
     * the picker.
     */
    @Provides
    @ProjectScope
    fun provideMemberPickerProvider(
        projectContext: ProjectContext,
        userRepository: com.ixlebex.android.domain.repository.UserRepository,
        @DbScheduler dbScheduler: io.reactivex.Scheduler,
        membersMapper: MemberPickerMapper
    ): MemberPickerProvider {
        return MemberPickerProvider(
            userRepository = userRepository,
            roleRepository = { projectContext.objectRepository.roleRepository },
            companyRepository = { projectContext.objectRepository.companyRepository },
            membersMapper = membersMapper,
            dbScheduler = dbScheduler
        )
    }

    /**
     * Brings together the remote attachment store, the binary downloader, the shared in-memory
     * repository and a local-file check to answer attachment queries for this project.
     */
    @Provides
    @ProjectScope
    fun provideAttachmentRepository(
        projectUid: ProjectUid,
        projectContext: ProjectContext,
        binaryResourceDownloader: BinaryResourceDownloader,
        syncOperationStringProvider: SyncOperationStringProvider,
        attachmentsBinaryStatusMapper: AttachmentsBinaryStatusMapper,
        projectFlags: ProjectFlags,
        localFlags: LocalFlags,
        @DbScheduler dbScheduler: io.reactivex.Scheduler,
        inMemoryRepository: AttachmentInMemoryRepository,
        fileSystem: FileSystem
    ): AttachmentRepository {
        return AttachmentRepository(
            projectUid = projectUid,
            attachmentsRepo = { projectContext.objectRepository.attachmentRepository },
            binaryResourceDownloader = binaryResourceDownloader,
            // AttachmentRepository takes a () -> String here and never reads it.
            syncOperationStringProvider = { "" },
            attachmentsBinaryStatusMapper = attachmentsBinaryStatusMapper,
            projectFlags = projectFlags,
            localFlags = localFlags,
            dbScheduler = dbScheduler,
            inMemoryRepository = inMemoryRepository,
            isAttachmentExistsInPath = { path: String -> fileSystem.getLocalFile(path).exists() }
        )
    }

    /**
     * Hands over the object repository itself, read once at provision time, rather than a lambda.
     */
    @Provides
    @ProjectScope
    fun providesBoundEntityFunctionalityProvider(
        projectContext: ProjectContext
    ): BoundEntityFunctionalityProvider {
        return BoundEntityFunctionalityProvider(
            objectRepository = projectContext.objectRepository
        )
    }

    /**
     * Same shared-per-project pattern as the other event providers.
     */
    @Provides
    @ProjectScope
    fun provideDrillDownItemListFragmentEvents(): DrillDownItemListFragmentEvents =
        DrillDownItemListFragmentEvents()

    @Provides
    @ProjectScope
    fun provideBallInCourtFragmentEvents(): BallInCourtFragmentEvents =
        BallInCourtFragmentEvents()

    @Provides
    @ProjectScope
    fun provideRfiExportFragmentEvents(): RfiMultipleExportDialogEvents =
        RfiMultipleExportDialogEvents()

    /**
     * Note the contrast with the lambda-based providers: sheetRepository and annotationRepository
     * are read from projectObjectRepository once, when this provider runs.
     */
    @Provides
    @ProjectScope
    fun provideSheetListItemRepository(
        projectUid: ProjectUid,
        pgFoundationContext: PGFoundationContext,
        projectObjectRepository: ProjectObjectRepository,
        daoFactory: DaoFactory,
        @DbScheduler dbScheduler: io.reactivex.Scheduler
    ): SheetListItemRepository {
        return SheetListItemRepository(
            projectUid = projectUid,
            getProjectMode = ProjectInteractors.provideGetProjectModeViaPGFContext(pgFoundationContext),
            sheetRepository = projectObjectRepository.sheetRepository,
            searchFilterSheetRepository = daoFactory.searchFilterSheetDao,
            sheetListItemRepository = daoFactory.filterSheetViewDao,
            annotationRepository = projectObjectRepository.annotationRepository,
            dbScheduler = dbScheduler
        )
    }

    /**
     * Passes the collection repository and DB scheduler directly.
     */
    @Provides
    @ProjectScope
    fun provideSheetCollectionListItemReposity(
        projectObjectRepository: ProjectObjectRepository,
        @DbScheduler dbScheduler: io.reactivex.Scheduler
    ): SheetCollectionListItemRepository =
        SheetCollectionListItemRepository(projectObjectRepository.sheetCollectionRepository, dbScheduler)

    /**
     * Receives the application object together with the favorites store.
     */
    @Provides
    @ProjectScope
    fun provideSheetCollectionFavoriteItemReposity(
        projectObjectRepository: ProjectObjectRepository,
        app: IxleBexApp
    ): SheetCollectionFavoriteItemRepository =
        SheetCollectionFavoriteItemRepository(projectObjectRepository.sheetCollectionFavoriteRepository, app)

    @Provides
    @ProjectScope
    fun provideSheetDisciplineItemReposity(
        projectObjectRepository: ProjectObjectRepository
    ): SheetDisciplineItemRepository =
        SheetDisciplineItemRepository(projectObjectRepository.sheetDisciplineRepository)

    @Provides
    @ElephantNavigationDestination
    fun providesElephantNavigationDestination(elephantFeatureFlags: ElephantFeatureFlags): Int {
        // For example, when use2DMarkups is true, callers navigate to
        // R.id.elephantMarkupExtension; when it is false, they navigate to R.id.elephant.
        return if (elephantFeatureFlags.use2DMarkups) R.id.elephantMarkupExtension else R.id.elephant
    }

    /**
     * Gives SheetViewableRepository two sheet sources: a new Room-backed SheetRepository over
     * pgDatabase.sheetDao, and the pgfoundation sheetRepository from the object repository. It
     * also gets the ElephantFeatureFlags and Preferences.
     */
    @Provides
    @ProjectScope
    fun provideSheetViewableRepo(
        projectUid: ProjectUid,
        projectMode: ProjectMode,
        pgDatabase: PGDatabase,
        projectObjectRepository: ProjectObjectRepository,
        elephantFeatureFlags: ElephantFeatureFlags,
        preferences: Preferences
    ): SheetViewableRepository =
        SheetViewableRepository(
            projectUid,
            projectMode,
            SheetRepository(pgDatabase.sheetDao),
            projectObjectRepository.sheetRepository,
            elephantFeatureFlags,
            preferences
        )

    /**
     * The constructor takes a function, so the store is looked up from projectObjectRepository
     * each time the repository invokes it. The two providers below follow the same pattern.
     */
    @Provides
    @ProjectScope
    fun provideRecentlyUsedSheetSearchModelRepository(
        projectObjectRepository: ProjectObjectRepository
    ): RecentlySheetSearchRepository =
        RecentlySheetSearchRepository {
            projectObjectRepository.recentlyUsedSheetSearchRepository
        }

    @Provides
    @ProjectScope
    fun provideRecentlyUsedSheetTagModelRepository(
        projectObjectRepository: ProjectObjectRepository
    ): RecentlySheetTagRepository {
        return RecentlySheetTagRepository { projectObjectRepository.recentlyUsedSheetTagRepository }
    }

    @Provides
    @ProjectScope
    fun provideRecentlyUsedDocumentRepository(
        projectObjectRepository: ProjectObjectRepository
    ): RecentlyUsedDocumentRepository {
        return RecentlyUsedDocumentRepository { projectObjectRepository.recentlyUsedDocumentRepository }
    }

    /**
     * Goes through projectContext.objectRepository rather than the injected
     * ProjectObjectRepository binding; both read the same ProjectContext property.
     */
    @Provides
    @ProjectScope
    fun providesProjectFeatureFlagsStore(projectContext: ProjectContext): ProjectFeatureFlagsStore {
        return projectContext.objectRepository.projectFeatureFlagsStore
    }

    /**
     * The reports service needs the whole ProjectContext plus the API environment and network
     * layer.
     */
    @Provides
    @ProjectScope
    fun provideReportsService(
        projectContext: ProjectContext,
        apiEnvironment: ForgeAPIEnvironment,
        network: PGFoundationNetwork
    ): ReportsService {
        return ReportsServiceImpl(
            projectContext = projectContext,
            apiEnvironment = apiEnvironment,
            network = network
        )
    }

    /**
     * Built through the create factory rather than a constructor.
     */
    @Provides
    @ProjectScope
    fun provideLocationLinksRepository(projectObjectRepository: ProjectObjectRepository): LocationLinksRepository {
        return LocationLinksRepository.create(projectObjectRepository)
    }

    /**
     * Exposes the ProjectContext's push queue so that injectors within a project share it.
     */
    @Provides
    @ProjectScope
    fun providesPushQueue(projectContext: ProjectContext): PushQueue {
        return projectContext.pushQueue
    }

    /**
     * Exposes the sync actions tied to the push queue from the same ProjectContext.
     */
    @Provides
    @ProjectScope
    fun providesPushQueueProjectSyncActions(projectContext: ProjectContext): PushQueueProjectSyncActions {
        return projectContext.pushQueueProjectSyncActions
    }

    /**
     * One CoroutineScope per project component. Every class injecting CoroutineScope in this
     * project launches into the same scope.
     */
    @ProjectScope
    @Provides
    fun provideCoroutineScope(): CoroutineScope {
        // Main.immediate runs a launched block right away when the caller is already on the main
        // thread instead of re-dispatching it. SupervisorJob keeps one failing child from
        // cancelling its siblings or the scope itself.
        return CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    }
}
