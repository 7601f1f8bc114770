/*
 * Exposes the per-project repositories to Dagger, so classes in the project scope can inject one
 * repository type instead of the whole ProjectObjectRepository. Almost every provider takes the
 * ProjectObjectRepository from the graph and returns one of its properties unchanged. The three
 * admin store providers instead read ProjectContext.objectRepository. Only providesFormRepository
 * has logic: it picks a FormRepository implementation from the project mode and a project feature
 * flag. No provider carries a scope annotation, so Dagger runs the function at every injection,
 * and any sharing of instances comes from the properties being read.
 */
package com.ixlebex.android.di.project

import com.ixlebex.android.dmodel.repository.FieldReportsInstanceRepository
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.forms.FormRepositoryImpl
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.FormRepository
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.admin.CompanyStore
import com.ixlebex.pgfoundation.feature.admin.RoleStore
import com.ixlebex.pgfoundation.feature.admin.UserStore
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRoleRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.LinkRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.PdfManifestRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetBulkRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCustomAttributeRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetFiltersRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetPermissionsRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusStepSetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemNodeRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetViewableModelRepository
import com.ixlebex.pgfoundation.feature.correspondence.repositories.CorrespondenceRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.FilesNavigationRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.FolderRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.UploadFileRepository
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
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCategoryRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCustomFieldDefinitionRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCustomFieldMappingRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssuePermissionRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTemplateRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGRootCauseCategoryRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGRootCauseRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.TaskRootCauseCategoryRepository
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoMapRepository
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import com.ixlebex.pgfoundation.feature.packages.repositories.PackageDocumentVersionRepository
import com.ixlebex.pgfoundation.feature.packages.repositories.PackageRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanHandoffsRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanSettingsRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.VersionSetRepository
import com.ixlebex.pgfoundation.feature.specs.repositories.SpecificationSearchWordDataRepository
import com.ixlebex.pgfoundation.feature.specs.repositories.SpecsRepository
import com.ixlebex.pgfoundation.feature.specs.repositories.SpecsSearchRepository
import com.ixlebex.pgfoundation.issues.IssueUserCommentsDataSource
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.ixlebex.pgfoundation.repositories.LocationDocumentRepository
import com.ixlebex.pgfoundation.repositories.ProjectBinaryDownloadOptionsRepository
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.repositories.UnreadCommentsCountRepository
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyUsedDocumentModelRepository
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyUsedSheetSearchModelRepository
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyUsedSheetTagModelRepository
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

/**
 * Anvil merges this module into the Dagger component marked for ProjectScope, so no component has
 * to list it. Its bindings exist only inside that component. The component must itself supply
 * ProjectObjectRepository, ProjectContext, ProjectUid, ProjectFlags, ProjectMode and
 * FieldReportsInstanceRepository.
 */
@Module
@ContributesTo(ProjectScope::class)
object ProjectObjectRepositoryModule {
    /**
     * Dagger binds by return type, not by function name. Renaming any provider here changes
     * nothing in the wiring. Adding a second provider for a type already returned in this module
     * would cause a duplicate binding error in the project component.
     */
    @Provides
    fun providesIssuesRepository(projectObjectRepository: ProjectObjectRepository): GGIssueRepository = projectObjectRepository.ggIssueRepository

    /**
     * Expression-bodied providers like this one do no work beyond reading a property. If a
     * property on ProjectObjectRepository is computed or created on first access, that cost falls
     * on whichever class first injects the type.
     */
    @Provides
    fun providesIssueUserCommentsDataSource(
        projectObjectRepository: ProjectObjectRepository
    ): IssueUserCommentsDataSource = projectObjectRepository.issueUserCommentsDataSource

    /**
     * The GG-prefixed issue, category, custom field, type, permission, template and root cause
     * providers all read from the ProjectObjectRepository that the component supplies for its
     * project scope.
     */
    @Provides
    fun providesIssuesCategoryRepository(projectObjectRepository: ProjectObjectRepository): GGIssueCategoryRepository =
        projectObjectRepository.ggIssueCategoryRepository

    /**
     * Custom field definitions and the custom field mappings provided next are separate bindings.
     * A class that needs both must inject both types.
     */
    @Provides
    fun providesIssuesCustomFieldDefinitionRepositoryRepository(projectObjectRepository: ProjectObjectRepository): GGIssueCustomFieldDefinitionRepository =
        projectObjectRepository.ggIssueCustomFieldDefinitionRepository

    @Provides
    fun providesIssuesCustomFieldMappingRepository(projectObjectRepository: ProjectObjectRepository): GGIssueCustomFieldMappingRepository =
        projectObjectRepository.ggIssueCustomFieldMappingRepository

    @Provides
    fun providesIssuesTypeRepository(projectObjectRepository: ProjectObjectRepository): GGIssueTypeRepository = projectObjectRepository.ggIssueTypeRepository

    @Provides
    fun providesIssuePermissionRepository(projectObjectRepository: ProjectObjectRepository): GGIssuePermissionRepository =
        projectObjectRepository.ggIssuePermissionRepository

    @Provides
    fun providesIssuesTemplateRepository(projectObjectRepository: ProjectObjectRepository): GGIssueTemplateRepository =
        projectObjectRepository.ggIssueTemplateRepository

    @Provides
    fun providesRootCauseRepository(projectObjectRepository: ProjectObjectRepository): GGRootCauseRepository = projectObjectRepository.ggRootCauseRepository

    @Provides
    fun providesRootCauseCategoryRepository(projectObjectRepository: ProjectObjectRepository): GGRootCauseCategoryRepository =
        projectObjectRepository.ggRootCauseCategoryRepository

    @Provides
    fun providesCompanyRepository(projectObjectRepository: ProjectObjectRepository): CompanyRepository = projectObjectRepository.companyRepository

    /**
     * Unlike the repository providers, the store providers take ProjectContext and reach through
     * its objectRepository. They therefore depend on ProjectContext being bound in this component,
     * not on the ProjectObjectRepository binding.
     */
    @Provides
    fun providesCompanyStore(projectContext: ProjectContext): CompanyStore = projectContext.objectRepository.companyStore

    @Provides
    fun providesRoleRepository(projectObjectRepository: ProjectObjectRepository): RoleRepository = projectObjectRepository.roleRepository

    /**
     * Returns the RoleStore itself rather than a dagger.Lazy. A consumer that wants deferred
     * creation injects Lazy<RoleStore>, which Dagger derives from this binding without another
     * provider.
     */
    @Provides
    fun providesLazyRoleStore(projectContext: ProjectContext): RoleStore = projectContext.objectRepository.roleStore

    @Provides
    fun providesUserRepository(projectObjectRepository: ProjectObjectRepository): UserRepository = projectObjectRepository.userRepository

    @Provides
    fun providesUserRoleRepository(projectObjectRepository: ProjectObjectRepository): UserRoleRepository = projectObjectRepository.userRoleRepository

    /**
     * UserStore follows the same ProjectContext path as CompanyStore and RoleStore. UserRepository
     * and UserRoleRepository above come from the injected ProjectObjectRepository instead.
     */
    @Provides
    fun providesUserStore(projectContext: ProjectContext): UserStore = projectContext.objectRepository.userStore

    /**
     * The annotation, PDF manifest and link providers name their parameter objectRepository
     * instead of projectObjectRepository. Dagger matches parameters by type, so the name has no
     * effect on which instance arrives.
     */
    @Provides
    fun provideAnnotationRepository(objectRepository: ProjectObjectRepository): AnnotationRepository = objectRepository.annotationRepository

    @Provides
    fun providePdfManifestRepoitory(objectRepository: ProjectObjectRepository): PdfManifestRepository = objectRepository.pdfManifestRepository

    @Provides
    fun provideLinkRepository(objectRepository: ProjectObjectRepository): LinkRepository = objectRepository.linkRepository

    @Provides
    fun providesRelationshipRepository(projectObjectRepository: ProjectObjectRepository): RelationshipRepository =
        projectObjectRepository.relationshipRepository

    @Provides
    fun provideAssetSystemRepository(projectObjectRepository: ProjectObjectRepository): AssetSystemRepository =
        projectObjectRepository.assetSystemRepository

    @Provides
    fun provideAssetRepository(projectObjectRepository: ProjectObjectRepository): AssetRepository = projectObjectRepository.assetRepository

    @Provides
    fun provideAssetSystemNodeRepository(projectObjectRepository: ProjectObjectRepository): AssetSystemNodeRepository =
        projectObjectRepository.assetSystemNodeRepository

    @Provides
    fun provideAssetSystemCategoryRepository(projectObjectRepository: ProjectObjectRepository): AssetSystemCategoryRepository =
        projectObjectRepository.assetSystemCategoryRepository

    /**
     * The property read here is the plural assetViewableModelsRepository, while the bound type is
     * AssetViewableModelRepository. Consumers see only the type, so trace this binding by type.
     */
    @Provides
    fun provideAssetViewableModelRepository(projectObjectRepository: ProjectObjectRepository): AssetViewableModelRepository =
        projectObjectRepository.assetViewableModelsRepository

    /**
     * GGLocationRepository is bound from the property named locationRepository. Any class
     * injecting GGLocationRepository receives whatever that property returns.
     */
    @Provides
    fun provideLocationRepository(projectObjectRepository: ProjectObjectRepository): GGLocationRepository =
        projectObjectRepository.locationRepository

    @Provides
    fun provideLocationDocumentRepository(projectObjectRepository: ProjectObjectRepository): LocationDocumentRepository =
        projectObjectRepository.locationDocumentRepository

    @Provides
    fun provideDocumentRepository(projectObjectRepository: ProjectObjectRepository): DocumentRepository = projectObjectRepository.documentRepository

    @Provides
    fun provideFolderRepository(projectObjectRepository: ProjectObjectRepository): FolderRepository = projectObjectRepository.folderRepository

    @Provides
    fun provideFilesNavigationRepository(projectObjectRepository: ProjectObjectRepository): FilesNavigationRepository =
        projectObjectRepository.filesNavigationRepository

    @Provides
    fun providePackageRepository(projectObjectRepository: ProjectObjectRepository): PackageRepository = projectObjectRepository.packageRepository

    /**
     * PackageDocumentVersionRepository comes from a property named documentVersionRepository,
     * which has no package prefix. Search by the bound type when following this dependency.
     */
    @Provides
    fun providePackageDocumentVersionRepository(projectObjectRepository: ProjectObjectRepository): PackageDocumentVersionRepository =
        projectObjectRepository.documentVersionRepository

    @Provides
    fun provideUploadFileRepository(projectObjectRepository: ProjectObjectRepository): UploadFileRepository =
        projectObjectRepository.uploadFileRepository

    @Provides
    fun provideViewableRepository(projectObjectRepository: ProjectObjectRepository): ViewableRepository =
        projectObjectRepository.viewableRepository

    /**
     * The recently-used document, sheet search and sheet tag repositories are three separate
     * bindings, each read from its own property. Injecting one does not bring in the others.
     */
    @Provides
    fun provideRecentlyUsedDocumentModelRepository(projectObjectRepository: ProjectObjectRepository): RecentlyUsedDocumentModelRepository =
        projectObjectRepository.recentlyUsedDocumentRepository

    @Provides
    fun provideSheetRepository(projectObjectRepository: ProjectObjectRepository): SheetRepository = projectObjectRepository.sheetRepository

    @Provides
    fun provideRecentlyUsedSheetSearchRepository(projectObjectRepository: ProjectObjectRepository): RecentlyUsedSheetSearchModelRepository =
        projectObjectRepository.recentlyUsedSheetSearchRepository

    @Provides
    fun provideRecentlyUsedSheetTagRepository(projectObjectRepository: ProjectObjectRepository): RecentlyUsedSheetTagModelRepository =
        projectObjectRepository.recentlyUsedSheetTagRepository

    @Provides
    fun provideUnreadCommentRepository(projectObjectRepository: ProjectObjectRepository): UnreadCommentsCountRepository =
        projectObjectRepository.unreadCommentsCountRepository

    @Provides
    fun provideAssetStatusStepSetRepository(projectObjectRepository: ProjectObjectRepository): AssetStatusStepSetRepository =
        projectObjectRepository.assetStatusStepSetRepository

    /**
     * This function binds the asset category type. Issue categories, root cause categories and
     * task root cause categories each have their own providers, so the function name alone does
     * not show which category repository a caller gets.
     */
    @Provides
    fun provideCategoryRepository(projectObjectRepository: ProjectObjectRepository): AssetCategoryRepository = projectObjectRepository.assetCategoryRepository

    @Provides
    fun provideAssetCustomAttributeRepository(projectObjectRepository: ProjectObjectRepository): AssetCustomAttributeRepository =
        projectObjectRepository.assetCustomAttributeRepository

    @Provides
    fun provideCorrespondenceRepository(projectObjectRepository: ProjectObjectRepository): CorrespondenceRepository =
        projectObjectRepository.correspondenceRepository

    @Provides
    fun provideAssetStatusRepository(projectObjectRepository: ProjectObjectRepository): AssetStatusRepository =
        projectObjectRepository.assetStatusRepository

    @Provides
    fun provideAssetPermissionsRepository(projectObjectRepository: ProjectObjectRepository): AssetPermissionsRepository =
        projectObjectRepository.assetPermissionsRepository

    @Provides
    fun provideAssetFiltersRepository(projectObjectRepository: ProjectObjectRepository): AssetFiltersRepository =
        projectObjectRepository.assetFiltersRepository

    @Provides
    fun provideAssetBulkRepository(projectObjectRepository: ProjectObjectRepository): AssetBulkRepository =
        projectObjectRepository.assetBulkRepository

    /**
     * TaskRootCauseCategoryRepository is a different type from GGRootCauseCategoryRepository, and
     * both are bound here. A class injecting one does not receive the other.
     */
    @Provides
    fun provideTaskRootCauseCategoryRepository(projectObjectRepository: ProjectObjectRepository): TaskRootCauseCategoryRepository =
        projectObjectRepository.taskRootCauseCategoryRepository

    @Provides
    fun provideProjectBinaryDownloadOptionsRepository(projectObjectRepository: ProjectObjectRepository): ProjectBinaryDownloadOptionsRepository =
        projectObjectRepository.projectBinaryDownloadOptionsRepository

    @Provides
    fun provideVersionSetRepository(projectObjectRepository: ProjectObjectRepository): VersionSetRepository =
        projectObjectRepository.versionSetRepository

    @Provides
    fun providesGeoMapRepository(projectObjectRepository: ProjectObjectRepository): GeoMapRepository = projectObjectRepository.geoMapRepository

    /**
     * The form section, file, layout, template, instance, folder, field value, table and weather
     * providers below are plain pass-throughs. FormRepository further down is the only form
     * binding with a branch.
     */
    @Provides
    fun providesFormSectionRepository(projectObjectRepository: ProjectObjectRepository): FormSectionRepository =
        projectObjectRepository.formSectionRepository

    @Provides
    fun providesFormFileRepository(projectObjectRepository: ProjectObjectRepository): FormFileRepository = projectObjectRepository.formFileRepository

    @Provides
    fun providesFormLayoutActionRepository(projectObjectRepository: ProjectObjectRepository): FormLayoutActionRepository =
        projectObjectRepository.formLayoutActionRepository

    @Provides
    fun providesFormLayoutRepository(projectObjectRepository: ProjectObjectRepository): FormLayoutRepository = projectObjectRepository.formLayoutRepository

    @Provides
    fun providesFormLayoutSectionItemRepository(projectObjectRepository: ProjectObjectRepository): FormLayoutSectionItemRepository =
        projectObjectRepository.formLayoutSectionItemRepository

    @Provides
    fun providesFormLayoutSectionRepository(projectObjectRepository: ProjectObjectRepository): FormLayoutSectionRepository =
        projectObjectRepository.formLayoutSectionRepository

    @Provides
    fun providesFormLayoutTableColumnRepository(projectObjectRepository: ProjectObjectRepository): FormLayoutTableColumnRepository =
        projectObjectRepository.formLayoutTableColumnRepository

    @Provides
    fun providesFormTemplateRepository(projectObjectRepository: ProjectObjectRepository): FormTemplateRepository =
        projectObjectRepository.formTemplateRepository

    @Provides
    fun providesFormTemplatePermissionRepository(projectObjectRepository: ProjectObjectRepository): FormTemplatePermissionRepository =
        projectObjectRepository.formTemplatePermissionRepository

    /**
     * providesFormRepository reads the same formInstanceRepository property when it builds
     * FormRepositoryImpl. In that branch, FormInstanceRepository and FormRepository both work over
     * this property.
     */
    @Provides
    fun providesFormInstanceRepository(projectObjectRepository: ProjectObjectRepository): FormInstanceRepository =
        projectObjectRepository.formInstanceRepository

    @Provides
    fun providesFormFolderRepository(projectObjectRepository: ProjectObjectRepository): FormFolderRepository = projectObjectRepository.formFolderRepository

    @Provides
    fun providesFormFieldValueRepository(projectObjectRepository: ProjectObjectRepository): FormFieldValueRepository =
        projectObjectRepository.formFieldValueRepository

    @Provides
    fun providesFormTableRowRepository(projectObjectRepository: ProjectObjectRepository): FormTableRowRepository =
        projectObjectRepository.formTableRowRepository

    @Provides
    fun providesFormTableValueRepository(projectObjectRepository: ProjectObjectRepository): FormTableValueRepository =
        projectObjectRepository.formTableValueRepository

    @Provides
    fun providesFormWeatherRepository(projectObjectRepository: ProjectObjectRepository): FormWeatherRepository = projectObjectRepository.formWeatherRepository

    @Provides
    fun providesFormTableDataRepository(projectObjectRepository: ProjectObjectRepository): FormTableDataRepository =
        projectObjectRepository.formTableDataRepository

    /**
     * Dagger resolves every parameter before the body runs. FieldReportsInstanceRepository and its
     * dependencies are therefore created even when the first branch is taken. Because the provider
     * is unscoped, the choice is made again at each injection, and the flag is read anew each
     * time.
     */
    @Provides
    fun providesFormRepository(
        projectUid: ProjectUid,
        projectFlags: ProjectFlags,
        projectMode: ProjectMode,
        projectObjectRepository: ProjectObjectRepository,
        fieldReportsInstanceRepository: FieldReportsInstanceRepository,
    ): FormRepository {
        // Both conditions must hold for the first branch: mode BUILD and
        // FORMS_USE_ACC_VIEWS_PGF_DATA enabled. Since && short-circuits, the flag is not queried
        // at all for any other mode. For example, BUILD with the flag off, or any non-BUILD mode
        // with the flag on, falls to the else branch.
        return if (projectMode == ProjectMode.BUILD &&
            projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_USE_ACC_VIEWS_PGF_DATA)
        ) {
            // Builds a new FormRepositoryImpl on every call, pairing the project's ProjectUid with
            // the form instance repository from ProjectObjectRepository. The module object has no
            // fields, so it keeps no instance between calls.
            FormRepositoryImpl(projectUid, projectObjectRepository.formInstanceRepository)
        } else {
            // The injected FieldReportsInstanceRepository is returned unchanged as the
            // FormRepository. This requires it to be a subtype of FormRepository. It is the result
            // for every non-BUILD mode, and for BUILD when the flag is off.
            fieldReportsInstanceRepository
        }
    }

    @Provides
    fun providesScheduleWorkplanSettingsRepository(
        projectObjectRepository: ProjectObjectRepository
    ): ScheduleWorkplanSettingsRepository = projectObjectRepository.scheduleWorkplanSettingsRepository

    /**
     * Workplan settings and workplan handoffs are separate bindings read from separate properties.
     * A class needing both must inject both types.
     */
    @Provides
    fun providesScheduleWorkplanHandoffRepository(
        projectObjectRepository: ProjectObjectRepository
    ): ScheduleWorkplanHandoffsRepository = projectObjectRepository.scheduleWorkplanHandoffsRepository

    @Provides
    fun provideSpecsRepository(projectObjectRepository: ProjectObjectRepository): SpecsRepository = projectObjectRepository.specsRepository

    /**
     * Three specification types are bound: the specs repository, the search-word data repository
     * and the specs search repository. Each comes from its own property, so they can be injected
     * independently.
     */
    @Provides
    fun provideSpecificationSearchRepository(
        projectObjectRepository: ProjectObjectRepository
    ): SpecificationSearchWordDataRepository = projectObjectRepository.specificationSearchWordDataRepository

    @Provides
    fun provideSpecsSearchRepository(projectObjectRepository: ProjectObjectRepository): SpecsSearchRepository = projectObjectRepository.specsSearchRepository

    /**
     * FormCommentsRepository is placed apart from the other form providers but follows the same
     * pass-through pattern. Providers in a Dagger module are unordered, so moving it changes
     * nothing.
     */
    @Provides
    fun providesFormCommentRepository(projectObjectRepository: ProjectObjectRepository): FormCommentsRepository = projectObjectRepository.formCommentsRepository
}
