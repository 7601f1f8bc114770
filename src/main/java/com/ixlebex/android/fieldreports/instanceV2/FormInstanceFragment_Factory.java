/*
 * Builds FormInstanceFragment objects for Dagger's object graph by keeping one javax.inject
 * Provider for each of the fragment's thirty-three constructor dependencies and resolving them
 * only when get() is called. The constructor, or the static create() that wraps it, stores the
 * providers and calls none of them. get() asks every provider for its value and hands the results
 * to newInstance(), which passes them in the same order to the FormInstanceFragment constructor.
 * The instance keeps nothing besides the final provider fields, so calls to get() share no state
 * other than what the providers themselves return.
 */
package com.ixlebex.android.fieldreports.instanceV2;

import com.ixlebex.android.analytics.FieldReportAnalytics;
import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.components.assets.events.AssetsReferencePickerEvents;
import com.ixlebex.android.components.assets.references.SystemsNavigator;
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies;
import com.ixlebex.android.components.documents.DocumentOpener2;
import com.ixlebex.android.components.documents.DocumentReferencePickerEvents;
import com.ixlebex.android.components.forms.FormReferencesPresenter;
import com.ixlebex.android.components.issues.IssueReferencePickerEvents;
import com.ixlebex.android.components.picker.NestedElementsPickerEvents;
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies;
import com.ixlebex.android.components.sheets.SheetIntentBuilderFactory;
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics;
import com.ixlebex.android.dmodel.repository.FieldReportsRepository;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.repository.EntitlementsProvider;
import com.ixlebex.android.fieldreports.FormRepository;
import com.ixlebex.android.fieldreports.comments.PgfPartialSyncPollingHelper;
import com.ixlebex.android.fieldreports.instanceV2.helpers.ExportHelper;
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents;
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius;
import com.ixlebex.android.fieldreports.pgfV2.PgfViewModelV2;
import com.ixlebex.android.fieldreports.weather.FieldReportsWeatherRepository;
import com.ixlebex.android.fieldreports.weather.WeatherApiHelper;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.photos.references.FormPhotoReferencesPresenter;
import com.ixlebex.android.photos.references.PhotoReferencesPresenter;
import com.ixlebex.android.room.daos.FieldReportInstanceDao;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository;
import com.ixlebex.pgfoundation.sync.push.PushQueue;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the graph can obtain a FormInstanceFragment without knowing its
 * dependency list. Every dependency is held as a Provider rather than as a value, which delays
 * creating each one until a fragment is actually requested.
 */
public final class FormInstanceFragment_Factory implements Factory<FormInstanceFragment> {
  /**
   * Supplies a FormInstanceMobius.Factory rather than a built Mobius object, so the fragment
   * receives the factory itself and makes its own calls on it.
   */
  private final Provider<FormInstanceMobius.Factory> mobiusFactoryProvider;

  private final Provider<FormRepository> formRepositoryProvider;

  private final Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider;

  private final Provider<FieldReportsWeatherRepository> weatherRepoProvider;

  private final Provider<FieldReportAnalytics> fieldReportAnalyticsProvider;

  /**
   * Like every provider here, this one is asked once per get(). Whether repeated calls return the
   * same ProjectMode object depends on how that binding is scoped, and this class has no say in
   * that.
   */
  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<ExportHelper> exportHelperProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsFacadeProvider;

  private final Provider<DocumentOpener2> documentOpener2Provider;

  private final Provider<FieldReportsRepository> fieldReportsRepositoryProvider;

  private final Provider<DocumentReferencePickerEvents> documentEventsProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<UserFlags> userFlagsProvider;

  private final Provider<FragmentChangeEvents> fragmentChangeEventsProvider;

  /**
   * This field and the next two hold presenter factories, not presenters. get() resolves the
   * factory objects and passes them through unchanged, so each fragment gets factories it can call
   * itself.
   */
  private final Provider<FormPhotoReferencesPresenter.FormFactory> formPhotoReferencesPresenterFactoryProvider;

  private final Provider<PhotoReferencesPresenter.PGFormFactory> pgPhotoReferencesPresenterFactoryProvider;

  private final Provider<FormReferencesPresenter.Factory> formReferencesPresenterFactoryProvider;

  private final Provider<NetworkState> networkStateProvider;

  /**
   * The PgfViewModelV2 is requested at get() time along with everything else, so it exists before
   * the fragment's constructor runs.
   */
  private final Provider<PgfViewModelV2> pgfViewModelV2Provider;

  private final Provider<AssetsReferencePickerEvents> assetsReferencePickerEventsProvider;

  private final Provider<IssueReferencePickerEvents> issueReferencePickerEventsProvider;

  /**
   * The field name says location picker, but the type is NestedElementsPickerEvents. Its value
   * fills the locationPickerEvents slot of newInstance().
   */
  private final Provider<NestedElementsPickerEvents> locationPickerEventsProvider;

  private final Provider<SheetIntentBuilderFactory> sheetIntentBuilderFactoryProvider;

  private final Provider<AcsRfiAnalytics> rfiAnalyticsProvider;

  /**
   * The ProjectUid reaches the fragment as a constructor argument. A fragment built by this
   * factory therefore carries whichever project id the provider returns at the moment get() runs.
   */
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<PushQueue> pushQueueProvider;

  private final Provider<PgfPartialSyncPollingHelper> pgfPartialSyncPollingHelperProvider;

  private final Provider<WeatherApiHelper> weatherApiHelperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AttachmentsComponentDependencies> attachmentComponentDependenciesProvider;

  /**
   * A Provider of an EntitlementsProvider. Calling get() on it yields the EntitlementsProvider
   * object, which is then passed on as the entitlements argument.
   */
  private final Provider<EntitlementsProvider> entitlementsProvider;

  private final Provider<SystemsNavigator> systemsNavigatorProvider;

  private final Provider<ReferenceSectionsDependencies> referenceDependenciesProvider;

  /**
   * Only stores references and calls none of the providers. Creating this factory therefore builds
   * none of the thirty-three dependencies; that work waits until get().
   */
  public FormInstanceFragment_Factory(Provider<FormInstanceMobius.Factory> mobiusFactoryProvider,
      Provider<FormRepository> formRepositoryProvider,
      Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider,
      Provider<FieldReportsWeatherRepository> weatherRepoProvider,
      Provider<FieldReportAnalytics> fieldReportAnalyticsProvider,
      Provider<ProjectMode> projectModeProvider, Provider<ExportHelper> exportHelperProvider,
      Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<DocumentOpener2> documentOpener2Provider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<DocumentReferencePickerEvents> documentEventsProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<UserFlags> userFlagsProvider,
      Provider<FragmentChangeEvents> fragmentChangeEventsProvider,
      Provider<FormPhotoReferencesPresenter.FormFactory> formPhotoReferencesPresenterFactoryProvider,
      Provider<PhotoReferencesPresenter.PGFormFactory> pgPhotoReferencesPresenterFactoryProvider,
      Provider<FormReferencesPresenter.Factory> formReferencesPresenterFactoryProvider,
      Provider<NetworkState> networkStateProvider,
      Provider<PgfViewModelV2> pgfViewModelV2Provider,
      Provider<AssetsReferencePickerEvents> assetsReferencePickerEventsProvider,
      Provider<IssueReferencePickerEvents> issueReferencePickerEventsProvider,
      Provider<NestedElementsPickerEvents> locationPickerEventsProvider,
      Provider<SheetIntentBuilderFactory> sheetIntentBuilderFactoryProvider,
      Provider<AcsRfiAnalytics> rfiAnalyticsProvider, Provider<ProjectUid> projectUidProvider,
      Provider<PushQueue> pushQueueProvider,
      Provider<PgfPartialSyncPollingHelper> pgfPartialSyncPollingHelperProvider,
      Provider<WeatherApiHelper> weatherApiHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AttachmentsComponentDependencies> attachmentComponentDependenciesProvider,
      Provider<EntitlementsProvider> entitlementsProvider,
      Provider<SystemsNavigator> systemsNavigatorProvider,
      Provider<ReferenceSectionsDependencies> referenceDependenciesProvider) {
    // Each assignment copies the parameter of the same name. Because every field is final, the set
    // of providers is fixed for the life of this factory.
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.formRepositoryProvider = formRepositoryProvider;
    this.fieldReportInstanceDaoProvider = fieldReportInstanceDaoProvider;
    this.weatherRepoProvider = weatherRepoProvider;
    this.fieldReportAnalyticsProvider = fieldReportAnalyticsProvider;
    this.projectModeProvider = projectModeProvider;
    this.exportHelperProvider = exportHelperProvider;
    this.analyticsFacadeProvider = analyticsFacadeProvider;
    this.documentOpener2Provider = documentOpener2Provider;
    this.fieldReportsRepositoryProvider = fieldReportsRepositoryProvider;
    this.documentEventsProvider = documentEventsProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.fragmentChangeEventsProvider = fragmentChangeEventsProvider;
    this.formPhotoReferencesPresenterFactoryProvider = formPhotoReferencesPresenterFactoryProvider;
    this.pgPhotoReferencesPresenterFactoryProvider = pgPhotoReferencesPresenterFactoryProvider;
    this.formReferencesPresenterFactoryProvider = formReferencesPresenterFactoryProvider;
    this.networkStateProvider = networkStateProvider;
    this.pgfViewModelV2Provider = pgfViewModelV2Provider;
    this.assetsReferencePickerEventsProvider = assetsReferencePickerEventsProvider;
    this.issueReferencePickerEventsProvider = issueReferencePickerEventsProvider;
    this.locationPickerEventsProvider = locationPickerEventsProvider;
    this.sheetIntentBuilderFactoryProvider = sheetIntentBuilderFactoryProvider;
    this.rfiAnalyticsProvider = rfiAnalyticsProvider;
    this.projectUidProvider = projectUidProvider;
    this.pushQueueProvider = pushQueueProvider;
    this.pgfPartialSyncPollingHelperProvider = pgfPartialSyncPollingHelperProvider;
    this.weatherApiHelperProvider = weatherApiHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.attachmentComponentDependenciesProvider = attachmentComponentDependenciesProvider;
    this.entitlementsProvider = entitlementsProvider;
    this.systemsNavigatorProvider = systemsNavigatorProvider;
    this.referenceDependenciesProvider = referenceDependenciesProvider;
  }

  /**
   * Every call builds a new fragment, because newInstance() always uses new. The result is never
   * cached in this class.
   */
  @Override
  public FormInstanceFragment get() {
    // Java evaluates arguments left to right, so the providers are asked in the listed order, from
    // mobiusFactoryProvider through referenceDependenciesProvider. If, say, the sixth provider
    // throws, the remaining twenty-seven are never called and no fragment is returned. This
    // argument order must match the parameter order of newInstance().
    return newInstance(mobiusFactoryProvider.get(), formRepositoryProvider.get(), fieldReportInstanceDaoProvider.get(), weatherRepoProvider.get(), fieldReportAnalyticsProvider.get(), projectModeProvider.get(), exportHelperProvider.get(), analyticsFacadeProvider.get(), documentOpener2Provider.get(), fieldReportsRepositoryProvider.get(), documentEventsProvider.get(), projectFlagsProvider.get(), userFlagsProvider.get(), fragmentChangeEventsProvider.get(), formPhotoReferencesPresenterFactoryProvider.get(), pgPhotoReferencesPresenterFactoryProvider.get(), formReferencesPresenterFactoryProvider.get(), networkStateProvider.get(), pgfViewModelV2Provider.get(), assetsReferencePickerEventsProvider.get(), issueReferencePickerEventsProvider.get(), locationPickerEventsProvider.get(), sheetIntentBuilderFactoryProvider.get(), rfiAnalyticsProvider.get(), projectUidProvider.get(), pushQueueProvider.get(), pgfPartialSyncPollingHelperProvider.get(), weatherApiHelperProvider.get(), userRepositoryProvider.get(), attachmentComponentDependenciesProvider.get(), entitlementsProvider.get(), systemsNavigatorProvider.get(), referenceDependenciesProvider.get());
  }

  /**
   * Static way to build the factory, equivalent to calling the constructor with the same arguments
   * in the same order. A component can create one factory this way and then call get() as often as
   * it needs fragments.
   */
  public static FormInstanceFragment_Factory create(
      Provider<FormInstanceMobius.Factory> mobiusFactoryProvider,
      Provider<FormRepository> formRepositoryProvider,
      Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider,
      Provider<FieldReportsWeatherRepository> weatherRepoProvider,
      Provider<FieldReportAnalytics> fieldReportAnalyticsProvider,
      Provider<ProjectMode> projectModeProvider, Provider<ExportHelper> exportHelperProvider,
      Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<DocumentOpener2> documentOpener2Provider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<DocumentReferencePickerEvents> documentEventsProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<UserFlags> userFlagsProvider,
      Provider<FragmentChangeEvents> fragmentChangeEventsProvider,
      Provider<FormPhotoReferencesPresenter.FormFactory> formPhotoReferencesPresenterFactoryProvider,
      Provider<PhotoReferencesPresenter.PGFormFactory> pgPhotoReferencesPresenterFactoryProvider,
      Provider<FormReferencesPresenter.Factory> formReferencesPresenterFactoryProvider,
      Provider<NetworkState> networkStateProvider,
      Provider<PgfViewModelV2> pgfViewModelV2Provider,
      Provider<AssetsReferencePickerEvents> assetsReferencePickerEventsProvider,
      Provider<IssueReferencePickerEvents> issueReferencePickerEventsProvider,
      Provider<NestedElementsPickerEvents> locationPickerEventsProvider,
      Provider<SheetIntentBuilderFactory> sheetIntentBuilderFactoryProvider,
      Provider<AcsRfiAnalytics> rfiAnalyticsProvider, Provider<ProjectUid> projectUidProvider,
      Provider<PushQueue> pushQueueProvider,
      Provider<PgfPartialSyncPollingHelper> pgfPartialSyncPollingHelperProvider,
      Provider<WeatherApiHelper> weatherApiHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AttachmentsComponentDependencies> attachmentComponentDependenciesProvider,
      Provider<EntitlementsProvider> entitlementsProvider,
      Provider<SystemsNavigator> systemsNavigatorProvider,
      Provider<ReferenceSectionsDependencies> referenceDependenciesProvider) {
    // Passes every provider straight to the constructor without calling any of them, so no
    // dependency is resolved here either.
    return new FormInstanceFragment_Factory(mobiusFactoryProvider, formRepositoryProvider, fieldReportInstanceDaoProvider, weatherRepoProvider, fieldReportAnalyticsProvider, projectModeProvider, exportHelperProvider, analyticsFacadeProvider, documentOpener2Provider, fieldReportsRepositoryProvider, documentEventsProvider, projectFlagsProvider, userFlagsProvider, fragmentChangeEventsProvider, formPhotoReferencesPresenterFactoryProvider, pgPhotoReferencesPresenterFactoryProvider, formReferencesPresenterFactoryProvider, networkStateProvider, pgfViewModelV2Provider, assetsReferencePickerEventsProvider, issueReferencePickerEventsProvider, locationPickerEventsProvider, sheetIntentBuilderFactoryProvider, rfiAnalyticsProvider, projectUidProvider, pushQueueProvider, pgfPartialSyncPollingHelperProvider, weatherApiHelperProvider, userRepositoryProvider, attachmentComponentDependenciesProvider, entitlementsProvider, systemsNavigatorProvider, referenceDependenciesProvider);
  }

  /**
   * Lets a caller that already has every dependency in hand build the fragment with no providers
   * involved. Unlike the checkNotNullFromProvides call elsewhere in this package, nothing here
   * checks for null, so a null argument goes into the FormInstanceFragment constructor as given.
   */
  public static FormInstanceFragment newInstance(FormInstanceMobius.Factory mobiusFactory,
      FormRepository formRepository, FieldReportInstanceDao fieldReportInstanceDao,
      FieldReportsWeatherRepository weatherRepo, FieldReportAnalytics fieldReportAnalytics,
      ProjectMode projectMode, ExportHelper exportHelper, ProjectAnalyticsFacade analyticsFacade,
      DocumentOpener2 documentOpener2, FieldReportsRepository fieldReportsRepository,
      DocumentReferencePickerEvents documentEvents, ProjectFlags projectFlags, UserFlags userFlags,
      FragmentChangeEvents fragmentChangeEvents,
      FormPhotoReferencesPresenter.FormFactory formPhotoReferencesPresenterFactory,
      PhotoReferencesPresenter.PGFormFactory pgPhotoReferencesPresenterFactory,
      FormReferencesPresenter.Factory formReferencesPresenterFactory, NetworkState networkState,
      PgfViewModelV2 pgfViewModelV2, AssetsReferencePickerEvents assetsReferencePickerEvents,
      IssueReferencePickerEvents issueReferencePickerEvents,
      NestedElementsPickerEvents locationPickerEvents,
      SheetIntentBuilderFactory sheetIntentBuilderFactory, AcsRfiAnalytics rfiAnalytics,
      ProjectUid projectUid, PushQueue pushQueue,
      PgfPartialSyncPollingHelper pgfPartialSyncPollingHelper, WeatherApiHelper weatherApiHelper,
      UserRepository userRepository,
      AttachmentsComponentDependencies attachmentComponentDependencies,
      EntitlementsProvider entitlements, SystemsNavigator systemsNavigator,
      ReferenceSectionsDependencies referenceDependencies) {
    // Arguments are forwarded in exactly the order they were received. Reordering parameters here
    // or in get() changes which value lands in which constructor slot.
    return new FormInstanceFragment(mobiusFactory, formRepository, fieldReportInstanceDao, weatherRepo, fieldReportAnalytics, projectMode, exportHelper, analyticsFacade, documentOpener2, fieldReportsRepository, documentEvents, projectFlags, userFlags, fragmentChangeEvents, formPhotoReferencesPresenterFactory, pgPhotoReferencesPresenterFactory, formReferencesPresenterFactory, networkState, pgfViewModelV2, assetsReferencePickerEvents, issueReferencePickerEvents, locationPickerEvents, sheetIntentBuilderFactory, rfiAnalytics, projectUid, pushQueue, pgfPartialSyncPollingHelper, weatherApiHelper, userRepository, attachmentComponentDependencies, entitlements, systemsNavigator, referenceDependencies);
  }
}
