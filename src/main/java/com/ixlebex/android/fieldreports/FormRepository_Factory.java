/*
 * Builds FormRepository instances from thirty providers. Together they supply the current user and
 * project identity, the app object and Android Resources, DAOs and repositories for field reports,
 * forms, users, roles, companies, locations and comments, two permission managers, download
 * helpers, analytics and two sets of flags. The constructor only records the providers, and get()
 * resolves every one of them on each call and passes the thirty values, in declaration order, to
 * newInstance, which calls the FormRepository constructor. The static create() builds the factory
 * from providers, while newInstance() lets code build a repository from objects it already holds.
 */
package com.ixlebex.android.fieldreports;

import android.content.res.Resources;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.ResourceFetcher;
import com.ixlebex.android.analytics.FieldReportAnalytics;
import com.ixlebex.android.dmodel.dao.DaoFactory;
import com.ixlebex.android.dmodel.dao.PersistentGroupMembershipDao;
import com.ixlebex.android.dmodel.dao.ProjectUsersDao;
import com.ixlebex.android.dmodel.repository.FieldReportsRepository;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.fieldreports.permissions.FormPermissionManager;
import com.ixlebex.android.forms.domain.FormsFeatureFlags;
import com.ixlebex.android.io.filesystem.CoreResourceDownloadFactory;
import com.ixlebex.android.permissions.PGPermissionManager;
import com.ixlebex.android.room.daos.FieldReportInstanceDao;
import com.ixlebex.android.room.daos.FieldReportPdfDao;
import com.ixlebex.android.room.daos.FieldReportTypeDao;
import com.ixlebex.android.room.daos.FormsPlaceholderDao;
import com.ixlebex.android.room.daos.ProjectUserDao;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.UserUid;
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader;
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRoleRepository;
import com.ixlebex.pgfoundation.feature.comments.repositories.CommentRepository;
import com.ixlebex.pgfoundation.feature.forms.repositories.FormSectionRepository;
import com.ixlebex.pgfoundation.repositories.GGLocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class FormRepository_Factory implements Factory<FormRepository> {
  /**
   * The user uid is resolved once per get() and handed over as a value, so each FormRepository
   * receives the uid the binding returned at that moment.
   */
  private final Provider<UserUid> userUidProvider;

  /**
   * The project uid is read from a provider, not from a call argument, so it is fixed by whatever
   * binding is active when get() runs.
   */
  private final Provider<ProjectUid> projectUidProvider;

  /**
   * DaoFactory is supplied alongside the individual DAOs below, and this factory passes both on
   * without obtaining those DAOs from it.
   */
  private final Provider<DaoFactory> daoFactoryProvider;

  private final Provider<IxleBexApp> appProvider;

  /**
   * This is a provider of a raw Kotlin Function0, a function taking no arguments. With no type
   * parameter, the compiler does not check what that function returns, and get() hands over the
   * function object itself without invoking it.
   */
  private final Provider<Function0> getOxygenUidProvider;

  /**
   * FormPermissionManager is one of two permission managers passed through; the other,
   * PGPermissionManager, comes later in the list.
   */
  private final Provider<FormPermissionManager> formPermissionManagerProvider;

  private final Provider<FieldReportTypeDao> fieldReportTypeDaoProvider;

  private final Provider<FormsPlaceholderDao> formsPlaceholderDaoProvider;

  private final Provider<FieldReportPdfDao> fieldReportPdfDaoProvider;

  private final Provider<PersistentGroupMembershipDao> groupMembershipDaoProvider;

  private final Provider<RoleRepository> roleRepositoryProvider;

  private final Provider<CompanyRepository> companyRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserRoleRepository> userRoleRepositoryProvider;

  private final Provider<GGLocationRepository> ggLocationRepositoryProvider;

  /**
   * ProjectUserDao and ProjectUsersDao differ by one letter and come from different packages
   * (room.daos and dmodel.dao). Because they are distinct types, a mix-up fails to compile, but
   * the names need care when editing the argument lists.
   */
  private final Provider<ProjectUserDao> projectUserDaoProvider;

  private final Provider<ProjectUsersDao> projectUsersDaoProvider;

  private final Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider;

  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<PGPermissionManager> pgPermissionManagerProvider;

  /**
   * Like the project uid, the project mode is taken from a provider on each get(), in twenty-first
   * position.
   */
  private final Provider<ProjectMode> projectModeProvider;

  /**
   * Resources and ResourceFetcher are separate inputs, and both are forwarded untouched.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<ResourceFetcher> resourceFetcherProvider;

  private final Provider<CoreResourceDownloadFactory> coreResourceDownloadFactoryProvider;

  /**
   * FieldReportsRepository is a different type from the FormRepository this factory builds and is
   * only passed through.
   */
  private final Provider<FieldReportsRepository> fieldReportsRepositoryProvider;

  private final Provider<FormSectionRepository> formSectionRepositoryProvider;

  /**
   * BinaryResourceDownloader and CoreResourceDownloadFactory are both forwarded as received, and
   * this factory neither builds nor configures them.
   */
  private final Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider;

  /**
   * The analytics object is forwarded as is, and the factory records no events itself.
   */
  private final Provider<FieldReportAnalytics> fieldReportAnalyticsProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  /**
   * ProjectFlags and FormsFeatureFlags are the last two inputs everywhere. Adding a dependency
   * means extending the field list, constructor, get(), create() and newInstance() together,
   * keeping it at one position in all five.
   */
  private final Provider<FormsFeatureFlags> formsFeatureFlagsProvider;

  public FormRepository_Factory(Provider<UserUid> userUidProvider,
      Provider<ProjectUid> projectUidProvider, Provider<DaoFactory> daoFactoryProvider,
      Provider<IxleBexApp> appProvider, Provider<Function0> getOxygenUidProvider,
      Provider<FormPermissionManager> formPermissionManagerProvider,
      Provider<FieldReportTypeDao> fieldReportTypeDaoProvider,
      Provider<FormsPlaceholderDao> formsPlaceholderDaoProvider,
      Provider<FieldReportPdfDao> fieldReportPdfDaoProvider,
      Provider<PersistentGroupMembershipDao> groupMembershipDaoProvider,
      Provider<RoleRepository> roleRepositoryProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserRoleRepository> userRoleRepositoryProvider,
      Provider<GGLocationRepository> ggLocationRepositoryProvider,
      Provider<ProjectUserDao> projectUserDaoProvider,
      Provider<ProjectUsersDao> projectUsersDaoProvider,
      Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<PGPermissionManager> pgPermissionManagerProvider,
      Provider<ProjectMode> projectModeProvider, Provider<Resources> resourcesProvider,
      Provider<ResourceFetcher> resourceFetcherProvider,
      Provider<CoreResourceDownloadFactory> coreResourceDownloadFactoryProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<FormSectionRepository> formSectionRepositoryProvider,
      Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider,
      Provider<FieldReportAnalytics> fieldReportAnalyticsProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<FormsFeatureFlags> formsFeatureFlagsProvider) {
    // Providers are stored without checks, and a null one only shows up as a NullPointerException
    // inside get().
    this.userUidProvider = userUidProvider;
    this.projectUidProvider = projectUidProvider;
    this.daoFactoryProvider = daoFactoryProvider;
    this.appProvider = appProvider;
    this.getOxygenUidProvider = getOxygenUidProvider;
    this.formPermissionManagerProvider = formPermissionManagerProvider;
    this.fieldReportTypeDaoProvider = fieldReportTypeDaoProvider;
    this.formsPlaceholderDaoProvider = formsPlaceholderDaoProvider;
    this.fieldReportPdfDaoProvider = fieldReportPdfDaoProvider;
    this.groupMembershipDaoProvider = groupMembershipDaoProvider;
    this.roleRepositoryProvider = roleRepositoryProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userRoleRepositoryProvider = userRoleRepositoryProvider;
    this.ggLocationRepositoryProvider = ggLocationRepositoryProvider;
    this.projectUserDaoProvider = projectUserDaoProvider;
    this.projectUsersDaoProvider = projectUsersDaoProvider;
    this.fieldReportInstanceDaoProvider = fieldReportInstanceDaoProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.pgPermissionManagerProvider = pgPermissionManagerProvider;
    this.projectModeProvider = projectModeProvider;
    this.resourcesProvider = resourcesProvider;
    this.resourceFetcherProvider = resourceFetcherProvider;
    this.coreResourceDownloadFactoryProvider = coreResourceDownloadFactoryProvider;
    this.fieldReportsRepositoryProvider = fieldReportsRepositoryProvider;
    this.formSectionRepositoryProvider = formSectionRepositoryProvider;
    this.binaryResourceDownloaderProvider = binaryResourceDownloaderProvider;
    this.fieldReportAnalyticsProvider = fieldReportAnalyticsProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.formsFeatureFlagsProvider = formsFeatureFlagsProvider;
  }

  @Override
  public FormRepository get() {
    // Java evaluates these thirty arguments left to right, so userUidProvider is queried first and
    // formsFeatureFlagsProvider last. If the fifth, getOxygenUidProvider, throws, the remaining
    // twenty-five are never asked and no FormRepository is made. Every call repeats all thirty
    // lookups, so whether two repositories share a DAO or repository depends only on how each
    // provider is bound.
    return newInstance(userUidProvider.get(), projectUidProvider.get(), daoFactoryProvider.get(), appProvider.get(), getOxygenUidProvider.get(), formPermissionManagerProvider.get(), fieldReportTypeDaoProvider.get(), formsPlaceholderDaoProvider.get(), fieldReportPdfDaoProvider.get(), groupMembershipDaoProvider.get(), roleRepositoryProvider.get(), companyRepositoryProvider.get(), userRepositoryProvider.get(), userRoleRepositoryProvider.get(), ggLocationRepositoryProvider.get(), projectUserDaoProvider.get(), projectUsersDaoProvider.get(), fieldReportInstanceDaoProvider.get(), commentRepositoryProvider.get(), pgPermissionManagerProvider.get(), projectModeProvider.get(), resourcesProvider.get(), resourceFetcherProvider.get(), coreResourceDownloadFactoryProvider.get(), fieldReportsRepositoryProvider.get(), formSectionRepositoryProvider.get(), binaryResourceDownloaderProvider.get(), fieldReportAnalyticsProvider.get(), projectFlagsProvider.get(), formsFeatureFlagsProvider.get());
  }

  public static FormRepository_Factory create(Provider<UserUid> userUidProvider,
      Provider<ProjectUid> projectUidProvider, Provider<DaoFactory> daoFactoryProvider,
      Provider<IxleBexApp> appProvider, Provider<Function0> getOxygenUidProvider,
      Provider<FormPermissionManager> formPermissionManagerProvider,
      Provider<FieldReportTypeDao> fieldReportTypeDaoProvider,
      Provider<FormsPlaceholderDao> formsPlaceholderDaoProvider,
      Provider<FieldReportPdfDao> fieldReportPdfDaoProvider,
      Provider<PersistentGroupMembershipDao> groupMembershipDaoProvider,
      Provider<RoleRepository> roleRepositoryProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserRoleRepository> userRoleRepositoryProvider,
      Provider<GGLocationRepository> ggLocationRepositoryProvider,
      Provider<ProjectUserDao> projectUserDaoProvider,
      Provider<ProjectUsersDao> projectUsersDaoProvider,
      Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<PGPermissionManager> pgPermissionManagerProvider,
      Provider<ProjectMode> projectModeProvider, Provider<Resources> resourcesProvider,
      Provider<ResourceFetcher> resourceFetcherProvider,
      Provider<CoreResourceDownloadFactory> coreResourceDownloadFactoryProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<FormSectionRepository> formSectionRepositoryProvider,
      Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider,
      Provider<FieldReportAnalytics> fieldReportAnalyticsProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<FormsFeatureFlags> formsFeatureFlagsProvider) {
    // Takes the same thirty providers in the same order as the constructor and adds nothing beyond
    // calling it.
    return new FormRepository_Factory(userUidProvider, projectUidProvider, daoFactoryProvider, appProvider, getOxygenUidProvider, formPermissionManagerProvider, fieldReportTypeDaoProvider, formsPlaceholderDaoProvider, fieldReportPdfDaoProvider, groupMembershipDaoProvider, roleRepositoryProvider, companyRepositoryProvider, userRepositoryProvider, userRoleRepositoryProvider, ggLocationRepositoryProvider, projectUserDaoProvider, projectUsersDaoProvider, fieldReportInstanceDaoProvider, commentRepositoryProvider, pgPermissionManagerProvider, projectModeProvider, resourcesProvider, resourceFetcherProvider, coreResourceDownloadFactoryProvider, fieldReportsRepositoryProvider, formSectionRepositoryProvider, binaryResourceDownloaderProvider, fieldReportAnalyticsProvider, projectFlagsProvider, formsFeatureFlagsProvider);
  }

  /**
   * All thirty parameter types differ from one another, so a misordered argument in get() fails to
   * compile instead of passing the wrong object.
   */
  public static FormRepository newInstance(UserUid userUid, ProjectUid projectUid,
      DaoFactory daoFactory, IxleBexApp app, Function0 getOxygenUid,
      FormPermissionManager formPermissionManager, FieldReportTypeDao fieldReportTypeDao,
      FormsPlaceholderDao formsPlaceholderDao, FieldReportPdfDao fieldReportPdfDao,
      PersistentGroupMembershipDao groupMembershipDao, RoleRepository roleRepository,
      CompanyRepository companyRepository, UserRepository userRepository,
      UserRoleRepository userRoleRepository, GGLocationRepository ggLocationRepository,
      ProjectUserDao projectUserDao, ProjectUsersDao projectUsersDao,
      FieldReportInstanceDao fieldReportInstanceDao, CommentRepository commentRepository,
      PGPermissionManager pgPermissionManager, ProjectMode projectMode, Resources resources,
      ResourceFetcher resourceFetcher, CoreResourceDownloadFactory coreResourceDownloadFactory,
      FieldReportsRepository fieldReportsRepository, FormSectionRepository formSectionRepository,
      BinaryResourceDownloader binaryResourceDownloader,
      FieldReportAnalytics fieldReportAnalytics, ProjectFlags projectFlags,
      FormsFeatureFlags formsFeatureFlags) {
    // Values are handed to the FormRepository constructor by position, in exactly the order
    // received, with no checks or conversions.
    return new FormRepository(userUid, projectUid, daoFactory, app, getOxygenUid, formPermissionManager, fieldReportTypeDao, formsPlaceholderDao, fieldReportPdfDao, groupMembershipDao, roleRepository, companyRepository, userRepository, userRoleRepository, ggLocationRepository, projectUserDao, projectUsersDao, fieldReportInstanceDao, commentRepository, pgPermissionManager, projectMode, resources, resourceFetcher, coreResourceDownloadFactory, fieldReportsRepository, formSectionRepository, binaryResourceDownloader, fieldReportAnalytics, projectFlags, formsFeatureFlags);
  }
}
