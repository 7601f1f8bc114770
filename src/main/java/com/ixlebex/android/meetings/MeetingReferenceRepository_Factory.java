/*
 * Builds MeetingReferenceRepository instances for Dagger from thirteen providers: a ProjectUid,
 * ten repositories for references, sheets, RFIs, issues, issue types, users, roles, companies,
 * submittals and documents, plus a UI and a background Scheduler. create and the constructor only
 * store the providers; get() resolves all thirteen in field order and passes them to newInstance,
 * which calls the constructor positionally. Because both schedulers share one type, their position
 * is the only thing telling them apart.
 */
package com.ixlebex.android.meetings;

import com.ixlebex.android.components.acsRfis.AcsRfiRepository;
import com.ixlebex.android.domain.documents.DocumentRepository;
import com.ixlebex.android.domain.references.ReferenceRepository;
import com.ixlebex.android.domain.sheets.SheetListItemRepository;
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceRepository;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository;
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository;
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MeetingReferenceRepository_Factory implements Factory<MeetingReferenceRepository> {
  // Read afresh on every get(), so each repository built is tied to whichever project uid the
  // provider returns at that moment.
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ReferenceRepository> referenceRepoProvider;

  private final Provider<SheetListItemRepository> sheetRepositoryProvider;

  private final Provider<AcsRfiRepository> rfiRepoProvider;

  private final Provider<GGIssueRepository> issuesRepositoryProvider;

  private final Provider<GGIssueTypeRepository> issueTypeRepositoryProvider;

  // This is the pgfoundation admin UserRepository, not the com.ixlebex.android.domain.repository
  // one used by the meetings factories above; the two share a simple name only.
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RoleRepository> roleRepositoryProvider;

  private final Provider<CompanyRepository> companyRepositoryProvider;

  private final Provider<GGSubmittalReferenceRepository> ggSubmittalReferenceRepositoryProvider;

  private final Provider<DocumentRepository> documentRepoProvider;

  // Same type as bgSchedulerProvider, so the compiler cannot catch the two being swapped in the
  // constructor, create, get or newInstance; only their position keeps them apart.
  private final Provider<Scheduler> uiSchedulerProvider;

  // Must stay the last argument in every call chain here so that it lands in the constructor's
  // bgScheduler parameter rather than uiScheduler.
  private final Provider<Scheduler> bgSchedulerProvider;

  public MeetingReferenceRepository_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<ReferenceRepository> referenceRepoProvider,
      Provider<SheetListItemRepository> sheetRepositoryProvider,
      Provider<AcsRfiRepository> rfiRepoProvider,
      Provider<GGIssueRepository> issuesRepositoryProvider,
      Provider<GGIssueTypeRepository> issueTypeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RoleRepository> roleRepositoryProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<GGSubmittalReferenceRepository> ggSubmittalReferenceRepositoryProvider,
      Provider<DocumentRepository> documentRepoProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> bgSchedulerProvider) {
    this.projectUidProvider = projectUidProvider;
    this.referenceRepoProvider = referenceRepoProvider;
    this.sheetRepositoryProvider = sheetRepositoryProvider;
    this.rfiRepoProvider = rfiRepoProvider;
    this.issuesRepositoryProvider = issuesRepositoryProvider;
    this.issueTypeRepositoryProvider = issueTypeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.roleRepositoryProvider = roleRepositoryProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
    this.ggSubmittalReferenceRepositoryProvider = ggSubmittalReferenceRepositoryProvider;
    this.documentRepoProvider = documentRepoProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.bgSchedulerProvider = bgSchedulerProvider;
  }

  // Each call yields a new MeetingReferenceRepository; any sharing of the underlying repositories
  // or schedulers between results comes only from the providers' own scoping.
  @Override
  public MeetingReferenceRepository get() {
    return newInstance(projectUidProvider.get(), referenceRepoProvider.get(), sheetRepositoryProvider.get(), rfiRepoProvider.get(), issuesRepositoryProvider.get(), issueTypeRepositoryProvider.get(), userRepositoryProvider.get(), roleRepositoryProvider.get(), companyRepositoryProvider.get(), ggSubmittalReferenceRepositoryProvider.get(), documentRepoProvider.get(), uiSchedulerProvider.get(), bgSchedulerProvider.get());
  }

  // Stores the providers without calling any of them, so none of the thirteen dependencies is
  // created until get() runs.
  public static MeetingReferenceRepository_Factory create(Provider<ProjectUid> projectUidProvider,
      Provider<ReferenceRepository> referenceRepoProvider,
      Provider<SheetListItemRepository> sheetRepositoryProvider,
      Provider<AcsRfiRepository> rfiRepoProvider,
      Provider<GGIssueRepository> issuesRepositoryProvider,
      Provider<GGIssueTypeRepository> issueTypeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RoleRepository> roleRepositoryProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<GGSubmittalReferenceRepository> ggSubmittalReferenceRepositoryProvider,
      Provider<DocumentRepository> documentRepoProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> bgSchedulerProvider) {
    return new MeetingReferenceRepository_Factory(projectUidProvider, referenceRepoProvider, sheetRepositoryProvider, rfiRepoProvider, issuesRepositoryProvider, issueTypeRepositoryProvider, userRepositoryProvider, roleRepositoryProvider, companyRepositoryProvider, ggSubmittalReferenceRepositoryProvider, documentRepoProvider, uiSchedulerProvider, bgSchedulerProvider);
  }

  // Usable without providers by passing instances directly; no argument is checked here, and the
  // Scheduler pair must be given as UI first, then background.
  public static MeetingReferenceRepository newInstance(ProjectUid projectUid,
      ReferenceRepository referenceRepository, SheetListItemRepository sheetListItemRepository,
      AcsRfiRepository acsRfiRepository, GGIssueRepository ggIssueRepository,
      GGIssueTypeRepository ggIssueTypeRepository, UserRepository userRepository,
      RoleRepository roleRepository, CompanyRepository companyRepository,
      GGSubmittalReferenceRepository ggSubmittalReferenceRepository,
      DocumentRepository documentRepository, Scheduler uiScheduler, Scheduler bgScheduler) {
    // Positional forwarding: the argument list mirrors the parameter list one for one, so
    // reordering either side without the other silently mismatches the two Scheduler values.
    return new MeetingReferenceRepository(projectUid, referenceRepository, sheetListItemRepository, acsRfiRepository, ggIssueRepository, ggIssueTypeRepository, userRepository, roleRepository, companyRepository, ggSubmittalReferenceRepository, documentRepository, uiScheduler, bgScheduler);
  }
}
