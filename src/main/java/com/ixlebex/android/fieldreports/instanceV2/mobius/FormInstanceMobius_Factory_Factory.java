/*
 * Builds FormInstanceMobius.Factory objects for Dagger from eighteen dependency providers. The
 * constructor and create only store the providers, and nothing is read from them until get is
 * called. Each get then reads all eighteen once, in declaration order, and passes the values to
 * newInstance, which calls the FormInstanceMobius.Factory constructor. One dependency,
 * FormInstanceUpdater, is built by FormInstanceUpdater_Factory in this package. So a single get
 * can also start that updater's own six reads, depending on how the component binds it.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius;

import com.ixlebex.android.ResourceFetcher;
import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics;
import com.ixlebex.android.dmodel.repository.AnnotationRepository;
import com.ixlebex.android.dmodel.repository.FieldReportsRepository;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.references.ReferenceRepository;
import com.ixlebex.android.fieldreports.FormRepository;
import com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog.SectionAssigneeSelectionEvents;
import com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog.FormUserRoleCompanySelectionEvents;
import com.ixlebex.android.fieldreports.weather.FieldReportsWeatherRepository;
import com.ixlebex.android.nettasks.PGFoundationNetwork;
import com.ixlebex.pgfoundation.UserUid;
import com.ixlebex.pgfoundation.feature.forms.repositories.FormSectionRepository;
import com.ixlebex.pgfoundation.repositories.GGLocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormInstanceMobius_Factory_Factory implements Factory<FormInstanceMobius.Factory> {
  /**
   * Every provider is held as final and is read only in get, never in the constructor.
   */
  private final Provider<UserUid> userUidProvider;

  private final Provider<FieldReportsRepository> fieldReportsRepositoryProvider;

  /**
   * This is the only provider with a general type, plain String, and its value becomes the
   * userName argument.
   */
  private final Provider<String> userNameProvider;

  private final Provider<ResourceFetcher> resourceFetcherProvider;

  private final Provider<AnnotationRepository> annotationRepositoryProvider;

  private final Provider<ReferenceRepository> referenceRepositoryProvider;

  private final Provider<PGFoundationNetwork> pgFoundationNetworkProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  private final Provider<GGLocationRepository> locationRepositoryProvider;

  private final Provider<AcsRfiAnalytics> acsRfiAnalyticsProvider;

  private final Provider<FormRepository> formRepositoryProvider;

  /**
   * A get on FormInstanceUpdater_Factory builds a new FormInstanceUpdater on each call.
   */
  private final Provider<FormInstanceUpdater> updaterProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<FormUserRoleCompanySelectionEvents> formUserRoleCompanySelectionEventsProvider;

  private final Provider<SectionAssigneeSelectionEvents> sectionAssigneeSelectionEventsProvider;

  private final Provider<FieldReportsWeatherRepository> weatherRepositoryProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<FormSectionRepository> formSectionRepositoryProvider;

  /**
   * Only stores references; a provider that cannot supply its value fails at get, not here.
   */
  public FormInstanceMobius_Factory_Factory(Provider<UserUid> userUidProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<String> userNameProvider, Provider<ResourceFetcher> resourceFetcherProvider,
      Provider<AnnotationRepository> annotationRepositoryProvider,
      Provider<ReferenceRepository> referenceRepositoryProvider,
      Provider<PGFoundationNetwork> pgFoundationNetworkProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<GGLocationRepository> locationRepositoryProvider,
      Provider<AcsRfiAnalytics> acsRfiAnalyticsProvider,
      Provider<FormRepository> formRepositoryProvider, Provider<FormInstanceUpdater> updaterProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<FormUserRoleCompanySelectionEvents> formUserRoleCompanySelectionEventsProvider,
      Provider<SectionAssigneeSelectionEvents> sectionAssigneeSelectionEventsProvider,
      Provider<FieldReportsWeatherRepository> weatherRepositoryProvider,
      Provider<ProjectMode> projectModeProvider,
      Provider<FormSectionRepository> formSectionRepositoryProvider) {
    this.userUidProvider = userUidProvider;
    this.fieldReportsRepositoryProvider = fieldReportsRepositoryProvider;
    this.userNameProvider = userNameProvider;
    this.resourceFetcherProvider = resourceFetcherProvider;
    this.annotationRepositoryProvider = annotationRepositoryProvider;
    this.referenceRepositoryProvider = referenceRepositoryProvider;
    this.pgFoundationNetworkProvider = pgFoundationNetworkProvider;
    this.analyticsProvider = analyticsProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.acsRfiAnalyticsProvider = acsRfiAnalyticsProvider;
    this.formRepositoryProvider = formRepositoryProvider;
    this.updaterProvider = updaterProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.formUserRoleCompanySelectionEventsProvider = formUserRoleCompanySelectionEventsProvider;
    this.sectionAssigneeSelectionEventsProvider = sectionAssigneeSelectionEventsProvider;
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.projectModeProvider = projectModeProvider;
    this.formSectionRepositoryProvider = formSectionRepositoryProvider;
  }

  @Override
  public FormInstanceMobius.Factory get() {
    // The values are read left to right in one expression. If one provider throws, the providers
    // after it are not read and no Factory is built.
    return newInstance(userUidProvider.get(), fieldReportsRepositoryProvider.get(), userNameProvider.get(), resourceFetcherProvider.get(), annotationRepositoryProvider.get(), referenceRepositoryProvider.get(), pgFoundationNetworkProvider.get(), analyticsProvider.get(), locationRepositoryProvider.get(), acsRfiAnalyticsProvider.get(), formRepositoryProvider.get(), updaterProvider.get(), projectFlagsProvider.get(), formUserRoleCompanySelectionEventsProvider.get(), sectionAssigneeSelectionEventsProvider.get(), weatherRepositoryProvider.get(), projectModeProvider.get(), formSectionRepositoryProvider.get());
  }

  /**
   * Takes the same eighteen providers in the same order as the constructor, and only forwards them
   * to it.
   */
  public static FormInstanceMobius_Factory_Factory create(Provider<UserUid> userUidProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<String> userNameProvider, Provider<ResourceFetcher> resourceFetcherProvider,
      Provider<AnnotationRepository> annotationRepositoryProvider,
      Provider<ReferenceRepository> referenceRepositoryProvider,
      Provider<PGFoundationNetwork> pgFoundationNetworkProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<GGLocationRepository> locationRepositoryProvider,
      Provider<AcsRfiAnalytics> acsRfiAnalyticsProvider,
      Provider<FormRepository> formRepositoryProvider, Provider<FormInstanceUpdater> updaterProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<FormUserRoleCompanySelectionEvents> formUserRoleCompanySelectionEventsProvider,
      Provider<SectionAssigneeSelectionEvents> sectionAssigneeSelectionEventsProvider,
      Provider<FieldReportsWeatherRepository> weatherRepositoryProvider,
      Provider<ProjectMode> projectModeProvider,
      Provider<FormSectionRepository> formSectionRepositoryProvider) {
    return new FormInstanceMobius_Factory_Factory(userUidProvider, fieldReportsRepositoryProvider, userNameProvider, resourceFetcherProvider, annotationRepositoryProvider, referenceRepositoryProvider, pgFoundationNetworkProvider, analyticsProvider, locationRepositoryProvider, acsRfiAnalyticsProvider, formRepositoryProvider, updaterProvider, projectFlagsProvider, formUserRoleCompanySelectionEventsProvider, sectionAssigneeSelectionEventsProvider, weatherRepositoryProvider, projectModeProvider, formSectionRepositoryProvider);
  }

  /**
   * Lets callers that already hold the dependency values build the Factory without providers.
   */
  public static FormInstanceMobius.Factory newInstance(UserUid userUid,
      FieldReportsRepository fieldReportsRepository, String userName,
      ResourceFetcher resourceFetcher, AnnotationRepository annotationRepository,
      ReferenceRepository referenceRepository, PGFoundationNetwork pgFoundationNetwork,
      ProjectAnalyticsFacade analytics, GGLocationRepository locationRepository,
      AcsRfiAnalytics acsRfiAnalytics, FormRepository formRepository, FormInstanceUpdater updater,
      ProjectFlags projectFlags,
      FormUserRoleCompanySelectionEvents formUserRoleCompanySelectionEvents,
      SectionAssigneeSelectionEvents sectionAssigneeSelectionEvents,
      FieldReportsWeatherRepository weatherRepository, ProjectMode projectMode,
      FormSectionRepository formSectionRepository) {
    // Each of the eighteen parameters has its own type, so reordering them in a way that mixes up
    // types fails to compile. This order must still follow the FormInstanceMobius.Factory
    // constructor.
    return new FormInstanceMobius.Factory(userUid, fieldReportsRepository, userName, resourceFetcher, annotationRepository, referenceRepository, pgFoundationNetwork, analytics, locationRepository, acsRfiAnalytics, formRepository, updater, projectFlags, formUserRoleCompanySelectionEvents, sectionAssigneeSelectionEvents, weatherRepository, projectMode, formSectionRepository);
  }
}
