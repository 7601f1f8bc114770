package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.LockedMutableSet
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.StoreDisposable
import com.ixlebex.pgfoundation.feature.admin.CompanyStore
import com.ixlebex.pgfoundation.feature.admin.MemberStore
import com.ixlebex.pgfoundation.feature.admin.RoleStore
import com.ixlebex.pgfoundation.feature.admin.UserStore
import com.ixlebex.pgfoundation.feature.admin_internal.CompanyStoreImpl
import com.ixlebex.pgfoundation.feature.admin_internal.MemberStoreImpl
import com.ixlebex.pgfoundation.feature.admin_internal.RoleStoreImpl
import com.ixlebex.pgfoundation.feature.admin_internal.UserStoreImpl
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.FileCustomAttributeDefinitionRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.FileVersionApprovalStatusRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.FileVersionAttributeRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms.repositories.FormCommentsRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormFieldValueRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormFileRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormFolderRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutActionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionItemRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutTableColumnRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormSectionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableDataRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableRowRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableValueRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplatePermissionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplateRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormWeatherRepository
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormCommentsRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormFieldValueRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormFileRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormFolderRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormInstanceRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormLayoutActionRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormLayoutRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormLayoutSectionItemRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormLayoutSectionRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormLayoutTableColumnRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormSectionRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormTableDataRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormTableRowRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormTableValueRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormTemplatePermissionRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormTemplateRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormWeatherRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueProjectViewerRepository
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueProjectViewerRepositoryImpl
import com.ixlebex.pgfoundation.feature.packages.repositories.PackageAssociationRepository
import com.ixlebex.pgfoundation.feature.packages.repositories.PackageDocumentVersionRepository
import com.ixlebex.pgfoundation.feature.packages.repositories.PackageRepository
import com.ixlebex.pgfoundation.feature.packages_internal.impl.repositories.PackageAssociationRepositoryImpl
import com.ixlebex.pgfoundation.feature.packages_internal.impl.repositories.PackageDocumentVersionRepositoryImpl
import com.ixlebex.pgfoundation.feature.packages_internal.impl.repositories.PackageRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiTypeRepository
import com.ixlebex.pgfoundation.feature.specs.repositories.SpecificationSearchWordDataRepository
import com.ixlebex.pgfoundation.feature.specs.repositories.SpecsRepository
import com.ixlebex.pgfoundation.feature.specs.repositories.SpecsSearchRepository
import com.ixlebex.pgfoundation.feature.specs_internal.impl.repositories.SpecificationSearchWordDataRepositoryImpl
import com.ixlebex.pgfoundation.feature.specs_internal.impl.repositories.SpecificationsRepositoryImpl
import com.ixlebex.pgfoundation.feature.specs_internal.impl.repositories.SpecificationsSearchRepositoryImpl

/**
 * Per-project holder of repositories and stores. Each one is built on first read by Kotlin's lazy.
 * Its default mode is synchronized, so concurrent first reads still yield one shared instance,
 * which then lives as long as this object. Public properties expose the interface types, while the
 * internal ones hand the implementation classes to code in the same module.
 */
class ProjectObjectRepository constructor(
    dao: PgFoundationProjectEntityDao,
    specsWriteAccessChecker: SpecsWriteAccessChecker,
    specificationSearchBackupHelper: SpecificationSearchBackupHelper,
    apiDao: PgFoundationApiDao,
    roleRepository: RoleRepositoryImpl,
    userRepository: UserRepositoryImpl,
    companyRepository: CompanyRepositoryImpl,
    memberRepository: MemberRepositoryImpl,
    internal val projectFeatureFlagStore: () -> ProjectFeatureFlagsStore,
    private val projectId: String,
    analyticSender: AnalyticsSender
) : StoreDisposable {
	/**
	 * Takes the member repository, which in turn builds the user and company repositories. It also
	 * reads the issue notification DAO from the project DAO rather than the API DAO.
	 */
	private val internalMemberStoreDelegate = lazy {
        MemberStoreImpl(
            repository = internalMemberRepository,
            issueNotificationEntityDao = dao.issueNotificationEntityDao
        )
    }

    /**
     * Added to disposables only inside the lazy block, so dispose() reaches this store only if it
     * was read at least once. The role and company stores below follow the same rule.
     */
    private val internalUserStoreDelegate = lazy {
        UserStoreImpl(
            repository = internalUserRepository
        ).also { disposables.put(it) }
    }

    /**
     * Built on the role repository supplied to the constructor. It reads users through
     * apiDao.userDao, a different DAO from the projectUserDao behind internalUserRepository.
     */
    private val internalRoleStoreDelegate = lazy {
        RoleStoreImpl(
            repository = internalRoleRepository,
            apiUserDao = apiDao.userDao
        ).also { disposables.put(it) }
    }

    private val internalCompanyStoreDelegate = lazy {
        CompanyStoreImpl(
            repository = internalCompanyRepository
        ).also { disposables.put(it) }
    }

    internal val internalUserStore: UserStoreImpl by internalUserStoreDelegate

    val userStore: UserStore
        get() = internalUserStore

    internal val internalRoleStore: RoleStoreImpl by internalRoleStoreDelegate

    val roleStore: RoleStore
        get() = internalRoleStore


    val roleRepository: RoleRepository
        get() = internalRoleRepository

    /**
     * Inside a property initializer the name roleRepository resolves to the constructor parameter,
     * not the public getter above, so this holds the instance the caller passed in. The role
     * repository is the one repository here that is not built by this class.
     */
    internal val internalRoleRepository: RoleRepositoryImpl = roleRepository

	internal val internalUserRepositoryDelegate = lazy { UserRepositoryImpl(apiDao.projectUserDao) }

    internal val internalUserRepository: UserRepositoryImpl by internalUserRepositoryDelegate

    val userRepository: UserRepository
        get() = internalUserRepository

    internal val internalCompanyStore: CompanyStoreImpl by internalCompanyStoreDelegate

    val companyStore: CompanyStore
        get() = internalCompanyStore


    val companyRepository: CompanyRepository
        get() = internalCompanyRepository

	/**
	 * Reading internalUserRepository here means creating the company repository also creates the
	 * user repository. Both then share that single instance.
	 */
	internal val internalCompanyRepositoryDelegate = lazy { CompanyRepositoryImpl(apiDao.companyDao, internalUserRepository) }

    internal val internalCompanyRepository: CompanyRepositoryImpl by internalCompanyRepositoryDelegate

    internal val internalMemberStore: MemberStoreImpl by internalMemberStoreDelegate

    val memberStore: MemberStore
        get() = internalMemberStore


    val memberRepository: MemberRepository
        get() = internalMemberRepository

	/**
	 * Uses the same user and company repository instances as the public properties, building them
	 * first if they have not been read yet.
	 */
	internal val internalMemberRepositoryDelegate = lazy {
        MemberRepositoryImpl(
            apiDao.projectMemberDao,
            internalUserRepository,
            internalCompanyRepository
        )
    }

    internal val internalMemberRepository: MemberRepositoryImpl by internalMemberRepositoryDelegate

    internal val internalRfiTypeV3RepositoryDelegate = lazy { RfiTypeV3RepositoryImpl(dao.rfiTypeV3EntityDao) }

    /**
     * Shares the same specificationSearchBackupHelper instance with the search repository below,
     * so both work against one helper.
     */
    private val internalSpecsRepositoryDelegate = lazy {
        SpecificationsRepositoryImpl(
            specificationsDao = dao.specificationsDao,
            writeAccessChecker = specsWriteAccessChecker,
            specificationSearchWordDataBackupHelper = specificationSearchBackupHelper
        )
    }

    /**
     * The RFI type interface is served by the V3 implementation, so callers of rfiTypeRepository
     * get RfiTypeV3RepositoryImpl behind it.
     */
    val rfiTypeRepository: RfiTypeRepository
        get() = internalRfiTypeV3Repository

    internal val internalRfiTypeV3Repository: RfiTypeV3RepositoryImpl by internalRfiTypeV3RepositoryDelegate

	internal val internalSpecsRepository: SpecificationsRepositoryImpl by internalSpecsRepositoryDelegate

    val specsRepository: SpecsRepository
        get() = internalSpecsRepository

    private val internalSpecsSearchRepositoryDelegate = lazy {
        SpecificationsSearchRepositoryImpl(
            searchDao = dao.specificationSearchDao,
            specificationSearchWordDataBackupHelper = specificationSearchBackupHelper
        )
    }

	val specsSearchRepository: SpecsSearchRepository
        get() = internalSpecsSearchRepository

	private val internalSpecificationSearchWordDataRepositoryDelegate = lazy {
        SpecificationSearchWordDataRepositoryImpl(
            dao = dao.specificationSearchWordDataDao
        )
    }

	val specificationSearchWordDataRepository: SpecificationSearchWordDataRepository
        get() = internalSpecificationSearchWordDataRepository

	internal val internalSpecsSearchRepository: SpecificationsSearchRepositoryImpl by internalSpecsSearchRepositoryDelegate

	internal val internalSpecificationSearchWordDataRepository: SpecificationSearchWordDataRepositoryImpl by internalSpecificationSearchWordDataRepositoryDelegate

	private val internalViewpointRepositoryDelegate = lazy {
        ViewpointRepositoryImpl(
            dao.viewpointDao
        )
    }

    internal val internalViewpointRepository: ViewpointRepositoryImpl by internalViewpointRepositoryDelegate

	val viewpointRepository: ViewpointRepository
        get() = internalViewpointRepository

	private val internalViewpointTargetRepositoryDelegate = lazy {
        ViewpointTargetRepositoryImpl(
            dao.viewpointTargetDao
        )
    }

    internal val internalViewpointTargetRepository: ViewpointTargetRepositoryImpl by internalViewpointTargetRepositoryDelegate

	val viewpointTargetRepository: ViewpointTargetRepository
        get() = internalViewpointTargetRepository

	/**
	 * The three package repositories all receive the one analyticSender passed to the constructor.
	 */
	private val internalPackageRepositoryDelegate = lazy {
		PackageRepositoryImpl(
			dao.packageDao,
			analyticSender,
		)
	}

	internal val internalPackageRepository: PackageRepositoryImpl by internalPackageRepositoryDelegate

	val packageRepository: PackageRepository
		get() = internalPackageRepository

	private val internalPackageAssociationRepositoryDelegate = lazy {
		PackageAssociationRepositoryImpl(
			dao.packageAssociationDao,
			analyticSender,
		)
	}

	internal val internalPackageAssociationRepository: PackageAssociationRepositoryImpl by internalPackageAssociationRepositoryDelegate

	val packageAssociationRepository: PackageAssociationRepository
		get() = internalPackageAssociationRepository

	/**
	 * The only repository here that receives the project id directly. The others get only DAOs,
	 * helpers or the analytics sender.
	 */
	private val internalDocumentVersionRepositoryDelegate = lazy {
		PackageDocumentVersionRepositoryImpl(
			packageDocumentVersionDao = dao.packageDocumentVersionDao,
			projectId = projectId,
			analyticSender = analyticSender
		)
	}

	internal val internalDocumentVersionRepository: PackageDocumentVersionRepositoryImpl by internalDocumentVersionRepositoryDelegate

	val documentVersionRepository: PackageDocumentVersionRepository
		get() = internalDocumentVersionRepository

    /**
     * The file version attribute, custom attribute definition and approval status repositories
     * have only internal accessors. Code outside the module cannot reach them through this class.
     */
    private val internalFileVersionAttributeRepositoryDelegate = lazy {
        FileVersionAttributeRepositoryImpl(
            fileVersionAttributeDao = dao.fileVersionAttributeDao
        )
    }

    internal val internalFileVersionAttributeRepository: FileVersionAttributeRepositoryImpl by internalFileVersionAttributeRepositoryDelegate

    private val internalFileCustomAttributeDefinitionRepositoryDelegate = lazy {
        FileCustomAttributeDefinitionRepositoryImpl(
            fileCustomAttributeDefinitionDao = dao.fileCustomAttributeDefinitionDao
        )
    }

    internal val internalFileCustomAttributeDefinitionRepository: FileCustomAttributeDefinitionRepositoryImpl by internalFileCustomAttributeDefinitionRepositoryDelegate

    private val internalFileVersionApprovalStatusRepositoryDelegate = lazy {
        FileVersionApprovalStatusRepositoryImpl(
            fileVersionApprovalStatusDao = dao.fileVersionApprovalStatusDao
        )
    }

    internal val internalFileVersionApprovalStatusRepository: FileVersionApprovalStatusRepositoryImpl by internalFileVersionApprovalStatusRepositoryDelegate

    private val internalFormSectionRepositoryDelegate = lazy {
        FormSectionRepositoryImpl(
            formSectionEntityDao = dao.formSectionEntityDao
        )
    }

    val formSectionRepository: FormSectionRepository
        get() = internalFormSectionRepository

    internal val internalFormSectionRepository: FormSectionRepositoryImpl by internalFormSectionRepositoryDelegate

    private val internalFormFileRepositoryDelegate = lazy {
        FormFileRepositoryImpl(
            formFileEntityDao = dao.formFileEntityDao
        )
    }

    val formFileRepository: FormFileRepository
        get() = internalFormFileRepository

    internal val internalFormFileRepository: FormFileRepositoryImpl by internalFormFileRepositoryDelegate

    private val internalFormLayoutRepositoryDelegate = lazy {
        FormLayoutRepositoryImpl(
            formLayoutEntityDao = dao.formLayoutEntityDao
        )
    }

    val formLayoutRepository: FormLayoutRepository
        get() = internalFormLayoutRepository

    internal val internalFormLayoutRepository: FormLayoutRepositoryImpl by internalFormLayoutRepositoryDelegate

    private val internalFormLayoutActionRepositoryDelegate = lazy {
        FormLayoutActionRepositoryImpl(
            formLayoutActionEntityDao = dao.formLayoutActionEntityDao
        )
    }

    val formLayoutActionRepository: FormLayoutActionRepository
        get() = internalFormLayoutActionRepository

    internal val internalFormLayoutActionRepository: FormLayoutActionRepositoryImpl by internalFormLayoutActionRepositoryDelegate

    private val internalFormLayoutSectionItemRepositoryDelegate = lazy {
        FormLayoutSectionItemRepositoryImpl(
            formLayoutSectionItemEntityDao = dao.formLayoutSectionItemEntityDao
        )
    }

    val formLayoutSectionItemRepository: FormLayoutSectionItemRepository
        get() = internalFormLayoutSectionItemRepository

    internal val internalFormLayoutSectionItemRepository: FormLayoutSectionItemRepositoryImpl by internalFormLayoutSectionItemRepositoryDelegate

    private val internalFormLayoutSectionRepositoryDelegate = lazy {
        FormLayoutSectionRepositoryImpl(
            formLayoutSectionEntityDao = dao.formLayoutSectionEntityDao
        )
    }

    val formLayoutSectionRepository: FormLayoutSectionRepository
        get() = internalFormLayoutSectionRepository

    internal val internalFormLayoutSectionRepository: FormLayoutSectionRepositoryImpl by internalFormLayoutSectionRepositoryDelegate

    private val internalFormLayoutTableColumnRepositoryDelegate = lazy {
        FormLayoutTableColumnRepositoryImpl(
            formLayoutTableColumnEntityDao = dao.formLayoutTableColumnEntityDao
        )
    }

    val formLayoutTableColumnRepository: FormLayoutTableColumnRepository
        get() = internalFormLayoutTableColumnRepository

    internal val internalFormLayoutTableColumnRepository: FormLayoutTableColumnRepositoryImpl by internalFormLayoutTableColumnRepositoryDelegate

    /**
     * Building the template repository forces the form instance repository to be built first. This
     * works only because the instance repository takes the template DAO, not the template
     * repository. If each lazy block read the other, the first access would recurse until the
     * stack overflows.
     */
    private val internalFormTemplateRepositoryDelegate = lazy {
        FormTemplateRepositoryImpl(
            formTemplateEntityDao = dao.formTemplateEntityDao,
            formRepository = internalFormInstanceRepository
        )
    }

    val formTemplateRepository: FormTemplateRepository
        get() = internalFormTemplateRepository

    internal val internalFormTemplateRepository: FormTemplateRepositoryImpl by internalFormTemplateRepositoryDelegate

    private val internalFormTemplatePermissionRepositoryDelegate = lazy {
        FormTemplatePermissionRepositoryImpl(
            formTemplatePermissionEntityDao = dao.formTemplatePermissionEntityDao
        )
    }

    val formTemplatePermissionRepository: FormTemplatePermissionRepository
        get() = internalFormTemplatePermissionRepository

    internal val internalFormTemplatePermissionRepository: FormTemplatePermissionRepositoryImpl by internalFormTemplatePermissionRepositoryDelegate

    private val internalFormFolderRepositoryDelegate = lazy {
        FormFolderRepositoryImpl(
            formFolderEntityDao = dao.formFolderEntityDao
        )
    }

    val formFolderRepository: FormFolderRepository
        get() = internalFormFolderRepository

    internal val internalFormFolderRepository: FormFolderRepositoryImpl by internalFormFolderRepositoryDelegate

    /**
     * Takes the template entity DAO, not internalFormTemplateRepository, so building this
     * repository never triggers the template repository's lazy block.
     */
    private val internalFormInstanceRepositoryDelegate = lazy {
        FormInstanceRepositoryImpl(
            formInstanceEntityDao = dao.formInstanceEntityDao,
            formRepository = dao.formTemplateEntityDao
        )
    }

    val formInstanceRepository: FormInstanceRepository
        get() = internalFormInstanceRepository

    internal val internalFormInstanceRepository: FormInstanceRepositoryImpl by internalFormInstanceRepositoryDelegate

    private val internalFormFieldValueRepositoryDelegate = lazy {
        FormFieldValueRepositoryImpl(
            formFieldValueEntityDao = dao.formFieldValueEntityDao
        )
    }

    val formFieldValueRepository: FormFieldValueRepository
        get() = internalFormFieldValueRepository

    internal val internalFormFieldValueRepository: FormFieldValueRepositoryImpl by internalFormFieldValueRepositoryDelegate

    private val internalFormTableRowRepositoryDelegate = lazy {
        FormTableRowRepositoryImpl(
            formTableRowEntityDao = dao.formTableRowEntityDao
        )
    }

    val formTableRowRepository: FormTableRowRepository
        get() = internalFormTableRowRepository

    internal val internalFormTableRowRepository: FormTableRowRepositoryImpl by internalFormTableRowRepositoryDelegate

    private val internalFormTableValueRepositoryDelegate = lazy {
        FormTableValueRepositoryImpl(
            formTableValueEntityDao = dao.formTableValueEntityDao
        )
    }

    val formTableValueRepository: FormTableValueRepository
        get() = internalFormTableValueRepository

    internal val internalFormTableValueRepository: FormTableValueRepositoryImpl by internalFormTableValueRepositoryDelegate

    private val internalFormWeatherRepositoryDelegate = lazy {
        FormWeatherRepositoryImpl(
            formWeatherEntityDao = dao.formWeatherEntityDao
        )
    }

    val formWeatherRepository: FormWeatherRepository
        get() = internalFormWeatherRepository

    internal val internalFormWeatherRepository: FormWeatherRepositoryImpl by internalFormWeatherRepositoryDelegate

    private val internalFormTableDataRepositoryDelegate = lazy {
        FormTableDataRepositoryImpl(
            formTableDataEntityDao = dao.formTableDataEntityDao
        )
    }

    val formTableDataRepository: FormTableDataRepository
        get() = internalFormTableDataRepository

    internal val internalFormTableDataRepository: FormTableDataRepositoryImpl by internalFormTableDataRepositoryDelegate

    /**
     * Declared after the lazy store blocks that call put on it. Those blocks run only on first
     * read, which comes after construction has finished. If an initializer above this line read a
     * registering store, put would run before this field is assigned and hit a null set.
     */
    private val disposables = LockedMutableSet<StoreDisposable>()

	/**
	 * Stores that were never read were never built, so they have nothing to dispose here. The lazy
	 * delegates are not reset, so a read after this call returns the same instance that was
	 * disposed.
	 */
	override fun dispose() {
        // Dispose every store registered when it was first created
        disposables.access { set -> set.forEach { it.dispose() } }
    }

	/**
	 * Calls the provider on every read. This class keeps no reference to the store it returns, and
	 * that store is not in disposables.
	 */
	val projectFeatureFlagsStore: ProjectFeatureFlagsStore
		get() = projectFeatureFlagStore()

    /**
     * Reads apiDao.projectUserDao directly, the same DAO that backs internalUserRepository,
     * instead of going through that repository.
     */
    private val internalIssueProjectViewersRepositoryDelegate = lazy {
        GGIssueProjectViewerRepositoryImpl(
            ggIssueProjectViewerEntityDao = dao.ggIssueProjectViewerEntityDao,
            projectUserDao = apiDao.projectUserDao
        )
    }

    internal val internalIssueProjectViewersRepository: GGIssueProjectViewerRepositoryImpl by internalIssueProjectViewersRepositoryDelegate

    val issueProjectViewersRepository: GGIssueProjectViewerRepository
        get() = internalIssueProjectViewersRepository

    val formCommentsRepository: FormCommentsRepository
        get() = internalFormCommentsRepository

    /**
     * Declared after its public getter. That order is harmless because the getter reads the
     * delegate only when called, never during construction.
     */
    private val internalFormCommentsRepositoryDelegate = lazy {
        FormCommentsRepositoryImpl(
            formCommentsDao = dao.formCommentsDao
        )
    }

    internal val internalFormCommentsRepository: FormCommentsRepositoryImpl by internalFormCommentsRepositoryDelegate
}
