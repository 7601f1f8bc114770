/*
 * Produces FieldReportsReferenceRepository objects from fourteen providers. These cover the app
 * object, the current project uid and mode, and the photo, reference, issue, issue-type, user,
 * role, company, asset-picker and document repositories, plus a UI and a background scheduler. The
 * constructor only stores the providers, and nothing is resolved until get(), which queries all
 * fourteen and forwards the results in the same order to newInstance. Unlike the whatsnew
 * view-model factory, here the project uid and mode come from providers, so the binding fixes them
 * and the caller does not pass them. create() builds the factory, while newInstance() builds a
 * repository from already resolved objects.
 */
package com.ixlebex.android.fieldreports;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.repository.PhotoRepository;
import com.ixlebex.android.domain.assets.AssetsReferencePickerRepository;
import com.ixlebex.android.domain.documents.DocumentRepository;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.references.ReferenceRepository;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository;
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository;
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class FieldReportsReferenceRepository_Factory implements Factory<FieldReportsReferenceRepository> {
  private final Provider<IxleBexApp> appProvider;

  /**
   * The project uid is resolved once per get() and passed on as a value, so each repository gets
   * whichever uid the binding returns at that moment.
   */
  private final Provider<ProjectUid> projectUidProvider;

  /**
   * The project mode is likewise read from its provider at each get(), in third position right
   * after the uid.
   */
  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<PhotoRepository> photoRepoProvider;

  private final Provider<ReferenceRepository> referenceRepoProvider;

  private final Provider<GGIssueRepository> issuesRepositoryProvider;

  private final Provider<GGIssueTypeRepository> issueTypeRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RoleRepository> roleRepositoryProvider;

  private final Provider<CompanyRepository> companyRepositoryProvider;

  private final Provider<AssetsReferencePickerRepository> assetsReferencePickerRepositoryProvider;

  private final Provider<DocumentRepository> documentRepoProvider;

  /**
   * uiScheduler and bgScheduler are both Scheduler, so only their order keeps them apart, from the
   * constructor through get() to newInstance and the repository constructor.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> bgSchedulerProvider;

  public FieldReportsReferenceRepository_Factory(Provider<IxleBexApp> appProvider,
      Provider<ProjectUid> projectUidProvider, Provider<ProjectMode> projectModeProvider,
      Provider<PhotoRepository> photoRepoProvider,
      Provider<ReferenceRepository> referenceRepoProvider,
      Provider<GGIssueRepository> issuesRepositoryProvider,
      Provider<GGIssueTypeRepository> issueTypeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<RoleRepository> roleRepositoryProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<AssetsReferencePickerRepository> assetsReferencePickerRepositoryProvider,
      Provider<DocumentRepository> documentRepoProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> bgSchedulerProvider) {
    // Providers are stored as given with no null check, and a null provider only fails, with a
    // NullPointerException, when get() dereferences it.
    this.appProvider = appProvider;
    this.projectUidProvider = projectUidProvider;
    this.projectModeProvider = projectModeProvider;
    this.photoRepoProvider = photoRepoProvider;
    this.referenceRepoProvider = referenceRepoProvider;
    this.issuesRepositoryProvider = issuesRepositoryProvider;
    this.issueTypeRepositoryProvider = issueTypeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.roleRepositoryProvider = roleRepositoryProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
    this.assetsReferencePickerRepositoryProvider = assetsReferencePickerRepositoryProvider;
    this.documentRepoProvider = documentRepoProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.bgSchedulerProvider = bgSchedulerProvider;
  }

  @Override
  public FieldReportsReferenceRepository get() {
    // Arguments are evaluated left to right, so appProvider is asked first and bgSchedulerProvider
    // fourteenth. If the fifth, referenceRepoProvider, throws, the remaining nine are never
    // queried and nothing is returned. Every call repeats all fourteen lookups, so whether two
    // repositories share a dependency depends entirely on how each provider is bound.
    return newInstance(appProvider.get(), projectUidProvider.get(), projectModeProvider.get(), photoRepoProvider.get(), referenceRepoProvider.get(), issuesRepositoryProvider.get(), issueTypeRepositoryProvider.get(), userRepositoryProvider.get(), roleRepositoryProvider.get(), companyRepositoryProvider.get(), assetsReferencePickerRepositoryProvider.get(), documentRepoProvider.get(), uiSchedulerProvider.get(), bgSchedulerProvider.get());
  }

  public static FieldReportsReferenceRepository_Factory create(Provider<IxleBexApp> appProvider,
      Provider<ProjectUid> projectUidProvider, Provider<ProjectMode> projectModeProvider,
      Provider<PhotoRepository> photoRepoProvider,
      Provider<ReferenceRepository> referenceRepoProvider,
      Provider<GGIssueRepository> issuesRepositoryProvider,
      Provider<GGIssueTypeRepository> issueTypeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<RoleRepository> roleRepositoryProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<AssetsReferencePickerRepository> assetsReferencePickerRepositoryProvider,
      Provider<DocumentRepository> documentRepoProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> bgSchedulerProvider) {
    // Equivalent to calling the constructor, taking the same fourteen providers in the same order.
    return new FieldReportsReferenceRepository_Factory(appProvider, projectUidProvider, projectModeProvider, photoRepoProvider, referenceRepoProvider, issuesRepositoryProvider, issueTypeRepositoryProvider, userRepositoryProvider, roleRepositoryProvider, companyRepositoryProvider, assetsReferencePickerRepositoryProvider, documentRepoProvider, uiSchedulerProvider, bgSchedulerProvider);
  }

  public static FieldReportsReferenceRepository newInstance(IxleBexApp app, ProjectUid projectUid,
      ProjectMode projectMode, PhotoRepository photoRepo, ReferenceRepository referenceRepo,
      GGIssueRepository issuesRepository, GGIssueTypeRepository issueTypeRepository,
      UserRepository userRepository, RoleRepository roleRepository, CompanyRepository companyRepository,
      AssetsReferencePickerRepository assetsReferencePickerRepository,
      DocumentRepository documentRepo, Scheduler uiScheduler, Scheduler bgScheduler) {
    // The repository is built directly from ready objects without touching any provider, and the
    // two Scheduler arguments must still arrive UI first and background second.
    return new FieldReportsReferenceRepository(app, projectUid, projectMode, photoRepo, referenceRepo, issuesRepository, issueTypeRepository, userRepository, roleRepository, companyRepository, assetsReferencePickerRepository, documentRepo, uiScheduler, bgScheduler);
  }
}
