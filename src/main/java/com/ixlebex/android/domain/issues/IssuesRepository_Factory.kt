/*
 * Supplies IssuesRepository instances to Dagger from twenty-three Providers, one for each
 * constructor dependency. The class holds the Providers unresolved, so no dependency is fetched
 * when the factory is built. Each call to get() asks every Provider for its value and passes the
 * results to newInstance, which calls the IssuesRepository constructor directly. create builds the
 * factory from Providers, and newInstance lets a caller that already holds the plain dependencies
 * skip the Providers. The three argument lists must stay in the IssuesRepository constructor's
 * parameter order, because every argument is passed by position.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.repository.FormRepository
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.CompanyStore
import com.ixlebex.pgfoundation.feature.admin.RoleStore
import com.ixlebex.pgfoundation.feature.admin.UserStore
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCategoryRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCustomFieldDefinitionRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCustomFieldMappingRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssuePermissionRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTemplateRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGRootCauseCategoryRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGRootCauseRepository
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoMapRepository
import com.ixlebex.pgfoundation.issues.IssueUserCommentsDataSource
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.ixlebex.pgfoundation.repositories.UnreadCommentsCountRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/**
 * Each field is a Provider rather than a value, so no dependency is looked up until get() runs.
 * getOxygenUid is a Provider of a function, so the repository is handed the function itself rather
 * than an OxygenUid value.
 */
class IssuesRepository_Factory(
  private val projectUid: Provider<ProjectUid>,
  private val issueRepository: Provider<GGIssueRepository>,
  private val issueCategoryRepository: Provider<GGIssueCategoryRepository>,
  private val issueTypeRepository: Provider<GGIssueTypeRepository>,
  private val rootCauseRepository: Provider<GGRootCauseRepository>,
  private val issuePermissionRepository: Provider<GGIssuePermissionRepository>,
  private val rootCauseCategoryRepository: Provider<GGRootCauseCategoryRepository>,
  private val references: Provider<ReferenceRepository>,
  private val issueCustomFieldDefinitionRepository: Provider<GGIssueCustomFieldDefinitionRepository>,
  private val issueCustomFieldMappingRepository: Provider<GGIssueCustomFieldMappingRepository>,
  private val locationRepository: Provider<GGLocationRepository>,
  private val geoMapRepository: Provider<GeoMapRepository>,
  private val documentRepo: Provider<DocumentRepository>,
  private val unreadCommentRepository: Provider<UnreadCommentsCountRepository>,
  private val issueUserCommentsDataSource: Provider<IssueUserCommentsDataSource>,
  private val getOxygenUid: Provider<(() -> OxygenUid)>,
  private val userStore: Provider<UserStore>,
  private val roleStore: Provider<RoleStore>,
  private val companyStore: Provider<CompanyStore>,
  private val templateRepository: Provider<GGIssueTemplateRepository>,
  private val formRepository: Provider<FormRepository>,
  private val forge: Provider<ForgeAPIEnvironment>,
  private val projectFlags: Provider<ProjectFlags>
) : Factory<IssuesRepository> {
  // Resolves the Providers left to right in argument order on every call, and builds a new
  // IssuesRepository from them each time. Whether the dependencies themselves are shared between
  // calls depends on how each Provider is bound. If any Provider throws, the exception propagates
  // and no repository is built. A new dependency has to be added at the same position here, in the
  // constructor, in create and in newInstance.
  override fun get(): IssuesRepository = newInstance(projectUid.get(), issueRepository.get(),
      issueCategoryRepository.get(), issueTypeRepository.get(), rootCauseRepository.get(),
      issuePermissionRepository.get(), rootCauseCategoryRepository.get(), references.get(),
      issueCustomFieldDefinitionRepository.get(), issueCustomFieldMappingRepository.get(),
      locationRepository.get(), geoMapRepository.get(), documentRepo.get(),
      unreadCommentRepository.get(), issueUserCommentsDataSource.get(), getOxygenUid.get(),
      userStore.get(), roleStore.get(), companyStore.get(), templateRepository.get(),
      formRepository.get(), forge.get(), projectFlags.get())

  // Holds the static entry points, so Java callers can reach them on the class itself instead of
  // through a Companion instance.
  companion object {
    // @JvmStatic makes create a real static method on IssuesRepository_Factory for Java callers.
    // It only wraps the Providers in a new factory and resolves none of them, so it can run before
    // any dependency is available.
    @JvmStatic
    fun create(
      projectUid: Provider<ProjectUid>,
      issueRepository: Provider<GGIssueRepository>,
      issueCategoryRepository: Provider<GGIssueCategoryRepository>,
      issueTypeRepository: Provider<GGIssueTypeRepository>,
      rootCauseRepository: Provider<GGRootCauseRepository>,
      issuePermissionRepository: Provider<GGIssuePermissionRepository>,
      rootCauseCategoryRepository: Provider<GGRootCauseCategoryRepository>,
      references: Provider<ReferenceRepository>,
      issueCustomFieldDefinitionRepository: Provider<GGIssueCustomFieldDefinitionRepository>,
      issueCustomFieldMappingRepository: Provider<GGIssueCustomFieldMappingRepository>,
      locationRepository: Provider<GGLocationRepository>,
      geoMapRepository: Provider<GeoMapRepository>,
      documentRepo: Provider<DocumentRepository>,
      unreadCommentRepository: Provider<UnreadCommentsCountRepository>,
      issueUserCommentsDataSource: Provider<IssueUserCommentsDataSource>,
      getOxygenUid: Provider<(() -> OxygenUid)>,
      userStore: Provider<UserStore>,
      roleStore: Provider<RoleStore>,
      companyStore: Provider<CompanyStore>,
      templateRepository: Provider<GGIssueTemplateRepository>,
      formRepository: Provider<FormRepository>,
      forge: Provider<ForgeAPIEnvironment>,
      projectFlags: Provider<ProjectFlags>
    ): IssuesRepository_Factory = IssuesRepository_Factory(projectUid, issueRepository,
        issueCategoryRepository, issueTypeRepository, rootCauseRepository, issuePermissionRepository,
        rootCauseCategoryRepository, references, issueCustomFieldDefinitionRepository,
        issueCustomFieldMappingRepository, locationRepository, geoMapRepository, documentRepo,
        unreadCommentRepository, issueUserCommentsDataSource, getOxygenUid, userStore, roleStore,
        companyStore, templateRepository, formRepository, forge, projectFlags)

    // Builds an IssuesRepository straight from resolved dependencies, passing each one to the
    // constructor by position with no Provider lookup. get() delegates here, so this method is
    // where the dependencies meet the repository constructor, and its parameter list must mirror
    // that constructor exactly. The getOxygenUid argument is passed on as a function and is not
    // called here.
    @JvmStatic
    fun newInstance(
      projectUid: ProjectUid,
      issueRepository: GGIssueRepository,
      issueCategoryRepository: GGIssueCategoryRepository,
      issueTypeRepository: GGIssueTypeRepository,
      rootCauseRepository: GGRootCauseRepository,
      issuePermissionRepository: GGIssuePermissionRepository,
      rootCauseCategoryRepository: GGRootCauseCategoryRepository,
      references: ReferenceRepository,
      issueCustomFieldDefinitionRepository: GGIssueCustomFieldDefinitionRepository,
      issueCustomFieldMappingRepository: GGIssueCustomFieldMappingRepository,
      locationRepository: GGLocationRepository,
      geoMapRepository: GeoMapRepository,
      documentRepo: DocumentRepository,
      unreadCommentRepository: UnreadCommentsCountRepository,
      issueUserCommentsDataSource: IssueUserCommentsDataSource,
      getOxygenUid: () -> OxygenUid,
      userStore: UserStore,
      roleStore: RoleStore,
      companyStore: CompanyStore,
      templateRepository: GGIssueTemplateRepository,
      formRepository: FormRepository,
      forge: ForgeAPIEnvironment,
      projectFlags: ProjectFlags
    ): IssuesRepository = IssuesRepository(projectUid, issueRepository, issueCategoryRepository,
        issueTypeRepository, rootCauseRepository, issuePermissionRepository,
        rootCauseCategoryRepository, references, issueCustomFieldDefinitionRepository,
        issueCustomFieldMappingRepository, locationRepository, geoMapRepository, documentRepo,
        unreadCommentRepository, issueUserCommentsDataSource, getOxygenUid, userStore, roleStore,
        companyStore, templateRepository, formRepository, forge, projectFlags)
  }
}
