/*
 * Dagger factory that builds FormListMobius.FormListProcessor from ten providers: user and project
 * ids, report and form repositories, the project users DAO, the location repository, two
 * ProjectFlags sources, project mode and analytics. The constructor and create only hold the
 * providers. get queries each one once, in field order, and hands the values to newInstance, which
 * calls the processor constructor, so each get yields a new processor. newInstance can also be
 * called directly with ready values, bypassing providers.
 */
package com.ixlebex.android.fieldreports.home.formList;

import com.ixlebex.android.analytics.FieldReportAnalytics;
import com.ixlebex.android.dmodel.dao.ProjectUsersDao;
import com.ixlebex.android.dmodel.repository.FieldReportsRepository;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.fieldreports.FormRepository;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.UserUid;
import com.ixlebex.pgfoundation.repositories.GGLocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormListMobius_FormListProcessor_Factory implements Factory<FormListMobius.FormListProcessor> {
  /**
   * No provider field is queried at construction, only inside get, so dependencies are not
   * resolved until a processor is requested.
   */
  private final Provider<UserUid> userUidObjectProvider;

  private final Provider<ProjectUid> projectUidObjectProvider;

  private final Provider<FieldReportsRepository> fieldReportsRepositoryProvider;

  private final Provider<FormRepository> formRepositoryProvider;

  private final Provider<ProjectUsersDao> projectUserOrGroupDaoProvider;

  private final Provider<GGLocationRepository> locationRepositoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<FieldReportAnalytics> fieldReportAnalyticsProvider;

  /**
   * This provider and projectFlagsProvider share the ProjectFlags type, so swapping them compiles
   * without error. projectFlagsProvider fills the seventh constructor argument and this one the
   * tenth.
   */
  private final Provider<ProjectFlags> projectFeatureFlagsProvider;

  public FormListMobius_FormListProcessor_Factory(Provider<UserUid> userUidObjectProvider,
      Provider<ProjectUid> projectUidObjectProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<FormRepository> formRepositoryProvider,
      Provider<ProjectUsersDao> projectUserOrGroupDaoProvider,
      Provider<GGLocationRepository> locationRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectMode> projectModeProvider,
      Provider<FieldReportAnalytics> fieldReportAnalyticsProvider,
      Provider<ProjectFlags> projectFeatureFlagsProvider) {
    this.userUidObjectProvider = userUidObjectProvider;
    this.projectUidObjectProvider = projectUidObjectProvider;
    this.fieldReportsRepositoryProvider = fieldReportsRepositoryProvider;
    this.formRepositoryProvider = formRepositoryProvider;
    this.projectUserOrGroupDaoProvider = projectUserOrGroupDaoProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.projectModeProvider = projectModeProvider;
    this.fieldReportAnalyticsProvider = fieldReportAnalyticsProvider;
    this.projectFeatureFlagsProvider = projectFeatureFlagsProvider;
  }

  @Override
  public FormListMobius.FormListProcessor get() {
    // Arguments are passed positionally in the same order as the fields and the newInstance
    // parameters, and that order must match the processor constructor.
    return newInstance(userUidObjectProvider.get(), projectUidObjectProvider.get(), fieldReportsRepositoryProvider.get(), formRepositoryProvider.get(), projectUserOrGroupDaoProvider.get(), locationRepositoryProvider.get(), projectFlagsProvider.get(), projectModeProvider.get(), fieldReportAnalyticsProvider.get(), projectFeatureFlagsProvider.get());
  }

  public static FormListMobius_FormListProcessor_Factory create(
      Provider<UserUid> userUidObjectProvider, Provider<ProjectUid> projectUidObjectProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<FormRepository> formRepositoryProvider,
      Provider<ProjectUsersDao> projectUserOrGroupDaoProvider,
      Provider<GGLocationRepository> locationRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectMode> projectModeProvider,
      Provider<FieldReportAnalytics> fieldReportAnalyticsProvider,
      Provider<ProjectFlags> projectFeatureFlagsProvider) {
    return new FormListMobius_FormListProcessor_Factory(userUidObjectProvider, projectUidObjectProvider, fieldReportsRepositoryProvider, formRepositoryProvider, projectUserOrGroupDaoProvider, locationRepositoryProvider, projectFlagsProvider, projectModeProvider, fieldReportAnalyticsProvider, projectFeatureFlagsProvider);
  }

  public static FormListMobius.FormListProcessor newInstance(UserUid userUid, ProjectUid projectUid,
      FieldReportsRepository fieldReportsRepository, FormRepository formRepository,
      ProjectUsersDao projectUserOrGroupDao, GGLocationRepository locationRepository,
      ProjectFlags projectFlags, ProjectMode projectMode,
      FieldReportAnalytics fieldReportAnalytics, ProjectFlags projectFeatureFlags) {
    // The two ProjectFlags parameters, in seventh and tenth position, look the same to the type
    // checker, so their order here is the only thing that separates them.
    return new FormListMobius.FormListProcessor(userUid, projectUid, fieldReportsRepository, formRepository, projectUserOrGroupDao, locationRepository, projectFlags, projectMode, fieldReportAnalytics, projectFeatureFlags);
  }
}
