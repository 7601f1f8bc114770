/*
 * Builds AcsSheetFragment instances for Dagger. The constructor and create() only store one
 * Provider per dependency. Each get() resolves the providers, passes all but the last two values
 * to the fragment constructor through newInstance, and then sets the assetFilterEvents and
 * bulkEvents fields through AcsSheetFragment_MembersInjector before returning the fragment. The
 * elephant context is the one dependency not resolved while the fragment is built; the fragment
 * receives it as a Lazy. Every argument list here is positional and must follow the fragment
 * constructor's parameter order, because several parameters share a type.
 */
package com.ixlebex.android.sheets;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.analytics.SheetSearchAnalytics;
import com.ixlebex.android.annotations.V2AnnotationsAnalytics;
import com.ixlebex.android.annotations.mobius.AnnotationAssetsMobius;
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius;
import com.ixlebex.android.annotations.mobius.AnnotationEditDetailMobius;
import com.ixlebex.android.annotations.mobius.AnnotationMobius;
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius;
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius;
import com.ixlebex.android.annotations.mobius.LinkListMobius;
import com.ixlebex.android.annotations.utils.AssetLocalizationHelper;
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel;
import com.ixlebex.android.annotations.views.IssuesBottomSheet;
import com.ixlebex.android.annotations.views.LinksPreviewBottomSheet;
import com.ixlebex.android.annotations.views.V2AnnotationBottomSheet;
import com.ixlebex.android.annotations.views.V2AnnotationView;
import com.ixlebex.android.components.assets.tracking.AssetBulkEvents;
import com.ixlebex.android.components.assets.tracking.AssetFilterEvents;
import com.ixlebex.android.components.beta.BetaBannerViewModel;
import com.ixlebex.android.controllers.user.UserViewModel;
import com.ixlebex.android.domain.flags.ElephantFeatureFlags;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.domain.sheets.SheetTextRepository;
import com.ixlebex.android.domain.sheets.SheetViewableRepository;
import com.ixlebex.android.domain.sync.SyncStateStorage;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.sheets.recentSheets.ACSRecentSheetsDialogFragment;
import com.ixlebex.android.viewmodels.SheetActivityViewModel;
import com.ixlebex.android.views.SheetActivityMenuPresenter;
import com.ixlebex.assetspt.mobius.bulk.AssetsBulkViewModel;
import com.ixlebex.assetspt.mobius.tracking.AssetTrackingViewModelFactory;
import com.ixlebex.elephant.ElephantExceptionHandler;
import com.ixlebex.elephant.ProfilingReportReceiver;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Both warnings come from the raw elephantContextProvider and the raw Lazy that newInstance
 * accepts. Suppressing them keeps the build quiet but does nothing at run time, so a provider that
 * yields the wrong kind of object would only fail inside the fragment when the Lazy is read.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AcsSheetFragment_Factory implements Factory<AcsSheetFragment> {
  // The providers are declared, assigned and resolved in the same order as the fragment
  // constructor's parameters. Keeping that order in every list makes it easy to check that a value
  // lands in the right slot.
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<SheetActivityMenuPresenter> menuPresenterProvider;

  // This and the next two providers have the same type, Provider<Scheduler>. Only their position
  // in the constructor, create() and get() tells computation, UI and IO scheduling apart, so
  // swapping two of them still compiles but hands the fragment the wrong thread for that work.
  private final Provider<Scheduler> computationSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<MaintenanceModeManager> maintenanceModeManagerProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SheetSearchAnalytics> searchAnalyticsProvider;

  private final Provider<ACSSheetAnalytics> acsSheetAnalyticsProvider;

  // Like most dependencies ending in Factory, this one gives the fragment a factory object rather
  // than a finished view model. The view models themselves are built later by the fragment, so
  // this class never sees them.
  private final Provider<SheetActivityViewModel.Factory> sheetActivityViewModelFactoryProvider;

  private final Provider<SheetLastViewedUpdater> sheetLastViewedUpdaterProvider;

  private final Provider<SheetViewableRepository> sheetViewableRepositoryProvider;

  private final Provider<SheetTextRepository> sheetTextRepositoryProvider;

  private final Provider<SheetViewerMobius.Factory> sheetViewerMobiusFactoryProvider;

  private final Provider<AnnotationMobius.Factory> annotationMobiusFactoryProvider;

  private final Provider<AnnotationToolbarViewModel.Factory> toolbarViewModelFactoryProvider;

  private final Provider<V2AnnotationsAnalytics> annotationsAnalyticsProvider;

  private final Provider<LinkListMobius.Factory> linkListMobiusFactoryProvider;

  private final Provider<AnnotationEditDetailMobius.Factory> annotationEditDetailMobiusFactoryProvider;

  private final Provider<AnnotationBottomSheetMobius.FactoryFactory> annotationBottomSheetMobiusFactoryProvider;

  private final Provider<IssuesBottomSheetMobius.Factory> issuesBottomSheetMobiusFactoryProvider;

  private final Provider<AnnotationParentMobius.FactoryFactory> annotationParentMobiusFactoryProvider;

  private final Provider<AnnotationAssetsMobius.Factory> annotationAssetsMobiusFactoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<SyncStateStorage> syncStateStorageProvider;

  private final Provider<V2AnnotationView.Dependencies.Factory> v2AnnotationViewDependenciesFactoryProvider;

  private final Provider<V2AnnotationBottomSheet.Dependencies.Factory> v2AnnotationBottomSheetDependenciesFactoryProvider;

  private final Provider<ACSRecentSheetsDialogFragment.RecentSheetEvents> recentSheetEventsProvider;

  private final Provider<IssuesBottomSheet.Dependencies.Factory> issuesBottomSheetDependenciesFactoryProvider;

  private final Provider<LinksPreviewBottomSheet.Dependencies.Factory> linksPreviewBottomSheetDependenciesFactoryProvider;

  private final Provider<AssetTrackingViewModelFactory> trackingMobiusFactoryProvider;

  private final Provider<AssetsBulkViewModel.Factory> bulkMobiusFactoryProvider;

  private final Provider<AssetLocalizationHelper> assetsLocalizationHelperProvider;

  private final Provider<CustomAttributesHelper> assetCustomAttributesHelperProvider;

  private final Provider<UserViewModel.Factory> userViewModelFactoryProvider;

  private final Provider<BetaBannerViewModel.DoubleFactory> betaBannerViewModelFactoryProvider;

  // This provider is raw, with no element type. This class never calls get() on it and only wraps
  // it with DoubleCheck.lazy, so nothing in this class depends on what type of object it produces.
  private final Provider elephantContextProvider;

  private final Provider<ElephantExceptionHandler> exceptionHandlerProvider;

  private final Provider<ElephantFeatureFlags> elephantFeatureFlagsProvider;

  private final Provider<ProfilingReportReceiver> profilingReportReceiverProvider;

  // This provider and bulkEventsProvider are not part of the constructor call. Their values go
  // into fields only after the fragment exists, so code in the fragment constructor cannot read
  // them.
  private final Provider<AssetFilterEvents> assetFilterEventsProvider;

  private final Provider<AssetBulkEvents> bulkEventsProvider;

  // No provider is called here, so creating the factory builds none of the fragment's
  // dependencies, and any failure in a provider appears only when get() runs. Null providers are
  // not rejected here either; calling get() on one later throws NullPointerException.
  public AcsSheetFragment_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<SheetActivityMenuPresenter> menuPresenterProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<MaintenanceModeManager> maintenanceModeManagerProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider, Provider<Preferences> preferencesProvider,
      Provider<SheetSearchAnalytics> searchAnalyticsProvider,
      Provider<ACSSheetAnalytics> acsSheetAnalyticsProvider,
      Provider<SheetActivityViewModel.Factory> sheetActivityViewModelFactoryProvider,
      Provider<SheetLastViewedUpdater> sheetLastViewedUpdaterProvider,
      Provider<SheetViewableRepository> sheetViewableRepositoryProvider,
      Provider<SheetTextRepository> sheetTextRepositoryProvider,
      Provider<SheetViewerMobius.Factory> sheetViewerMobiusFactoryProvider,
      Provider<AnnotationMobius.Factory> annotationMobiusFactoryProvider,
      Provider<AnnotationToolbarViewModel.Factory> toolbarViewModelFactoryProvider,
      Provider<V2AnnotationsAnalytics> annotationsAnalyticsProvider,
      Provider<LinkListMobius.Factory> linkListMobiusFactoryProvider,
      Provider<AnnotationEditDetailMobius.Factory> annotationEditDetailMobiusFactoryProvider,
      Provider<AnnotationBottomSheetMobius.FactoryFactory> annotationBottomSheetMobiusFactoryProvider,
      Provider<IssuesBottomSheetMobius.Factory> issuesBottomSheetMobiusFactoryProvider,
      Provider<AnnotationParentMobius.FactoryFactory> annotationParentMobiusFactoryProvider,
      Provider<AnnotationAssetsMobius.Factory> annotationAssetsMobiusFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<SyncStateStorage> syncStateStorageProvider,
      Provider<V2AnnotationView.Dependencies.Factory> v2AnnotationViewDependenciesFactoryProvider,
      Provider<V2AnnotationBottomSheet.Dependencies.Factory> v2AnnotationBottomSheetDependenciesFactoryProvider,
      Provider<ACSRecentSheetsDialogFragment.RecentSheetEvents> recentSheetEventsProvider,
      Provider<IssuesBottomSheet.Dependencies.Factory> issuesBottomSheetDependenciesFactoryProvider,
      Provider<LinksPreviewBottomSheet.Dependencies.Factory> linksPreviewBottomSheetDependenciesFactoryProvider,
      Provider<AssetTrackingViewModelFactory> trackingMobiusFactoryProvider,
      Provider<AssetsBulkViewModel.Factory> bulkMobiusFactoryProvider,
      Provider<AssetLocalizationHelper> assetsLocalizationHelperProvider,
      Provider<CustomAttributesHelper> assetCustomAttributesHelperProvider,
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<BetaBannerViewModel.DoubleFactory> betaBannerViewModelFactoryProvider,
      Provider elephantContextProvider,
      Provider<ElephantExceptionHandler> exceptionHandlerProvider,
      Provider<ElephantFeatureFlags> elephantFeatureFlagsProvider,
      Provider<ProfilingReportReceiver> profilingReportReceiverProvider,
      Provider<AssetFilterEvents> assetFilterEventsProvider,
      Provider<AssetBulkEvents> bulkEventsProvider) {
    // Each assignment copies a reference only. A provider that returns new objects still does so
    // for every later get() call on this factory.
    this.projectUidProvider = projectUidProvider;
    this.menuPresenterProvider = menuPresenterProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.maintenanceModeManagerProvider = maintenanceModeManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.searchAnalyticsProvider = searchAnalyticsProvider;
    this.acsSheetAnalyticsProvider = acsSheetAnalyticsProvider;
    this.sheetActivityViewModelFactoryProvider = sheetActivityViewModelFactoryProvider;
    this.sheetLastViewedUpdaterProvider = sheetLastViewedUpdaterProvider;
    this.sheetViewableRepositoryProvider = sheetViewableRepositoryProvider;
    this.sheetTextRepositoryProvider = sheetTextRepositoryProvider;
    this.sheetViewerMobiusFactoryProvider = sheetViewerMobiusFactoryProvider;
    this.annotationMobiusFactoryProvider = annotationMobiusFactoryProvider;
    this.toolbarViewModelFactoryProvider = toolbarViewModelFactoryProvider;
    this.annotationsAnalyticsProvider = annotationsAnalyticsProvider;
    this.linkListMobiusFactoryProvider = linkListMobiusFactoryProvider;
    this.annotationEditDetailMobiusFactoryProvider = annotationEditDetailMobiusFactoryProvider;
    this.annotationBottomSheetMobiusFactoryProvider = annotationBottomSheetMobiusFactoryProvider;
    this.issuesBottomSheetMobiusFactoryProvider = issuesBottomSheetMobiusFactoryProvider;
    this.annotationParentMobiusFactoryProvider = annotationParentMobiusFactoryProvider;
    this.annotationAssetsMobiusFactoryProvider = annotationAssetsMobiusFactoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.syncStateStorageProvider = syncStateStorageProvider;
    this.v2AnnotationViewDependenciesFactoryProvider = v2AnnotationViewDependenciesFactoryProvider;
    this.v2AnnotationBottomSheetDependenciesFactoryProvider = v2AnnotationBottomSheetDependenciesFactoryProvider;
    this.recentSheetEventsProvider = recentSheetEventsProvider;
    this.issuesBottomSheetDependenciesFactoryProvider = issuesBottomSheetDependenciesFactoryProvider;
    this.linksPreviewBottomSheetDependenciesFactoryProvider = linksPreviewBottomSheetDependenciesFactoryProvider;
    this.trackingMobiusFactoryProvider = trackingMobiusFactoryProvider;
    this.bulkMobiusFactoryProvider = bulkMobiusFactoryProvider;
    this.assetsLocalizationHelperProvider = assetsLocalizationHelperProvider;
    this.assetCustomAttributesHelperProvider = assetCustomAttributesHelperProvider;
    this.userViewModelFactoryProvider = userViewModelFactoryProvider;
    this.betaBannerViewModelFactoryProvider = betaBannerViewModelFactoryProvider;
    // The raw provider is stored as it is; it is wrapped into a Lazy only inside get(), so each
    // fragment receives its own wrapper.
    this.elephantContextProvider = elephantContextProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.elephantFeatureFlagsProvider = elephantFeatureFlagsProvider;
    this.profilingReportReceiverProvider = profilingReportReceiverProvider;
    this.assetFilterEventsProvider = assetFilterEventsProvider;
    this.bulkEventsProvider = bulkEventsProvider;
  }

  // Each call builds a separate fragment. Whether two fragments share a dependency depends only on
  // the provider behind it. For example, if projectFlagsProvider returns a new object per call,
  // two get() calls yield fragments with different ProjectFlags instances; if it always returns
  // one object, both fragments hold that object.
  @Override
  public AcsSheetFragment get() {
    // Java evaluates the arguments left to right, so the providers are called in parameter order,
    // once each. If one throws, the providers before it have already run and no fragment is
    // created. DoubleCheck.lazy does not call elephantContextProvider here. It returns a Lazy that
    // calls the provider the first time the fragment asks for the value and returns that same
    // value on every later request, so the elephant context is resolved at most once per fragment,
    // and never if the fragment does not read it.
    AcsSheetFragment instance = newInstance(projectUidProvider.get(), menuPresenterProvider.get(), computationSchedulerProvider.get(), uiSchedulerProvider.get(), ioSchedulerProvider.get(), maintenanceModeManagerProvider.get(), analyticsProvider.get(), preferencesProvider.get(), searchAnalyticsProvider.get(), acsSheetAnalyticsProvider.get(), sheetActivityViewModelFactoryProvider.get(), sheetLastViewedUpdaterProvider.get(), sheetViewableRepositoryProvider.get(), sheetTextRepositoryProvider.get(), sheetViewerMobiusFactoryProvider.get(), annotationMobiusFactoryProvider.get(), toolbarViewModelFactoryProvider.get(), annotationsAnalyticsProvider.get(), linkListMobiusFactoryProvider.get(), annotationEditDetailMobiusFactoryProvider.get(), annotationBottomSheetMobiusFactoryProvider.get(), issuesBottomSheetMobiusFactoryProvider.get(), annotationParentMobiusFactoryProvider.get(), annotationAssetsMobiusFactoryProvider.get(), projectFlagsProvider.get(), localFlagsProvider.get(), projectRepositoryProvider.get(), syncStateStorageProvider.get(), v2AnnotationViewDependenciesFactoryProvider.get(), v2AnnotationBottomSheetDependenciesFactoryProvider.get(), recentSheetEventsProvider.get(), issuesBottomSheetDependenciesFactoryProvider.get(), linksPreviewBottomSheetDependenciesFactoryProvider.get(), trackingMobiusFactoryProvider.get(), bulkMobiusFactoryProvider.get(), assetsLocalizationHelperProvider.get(), assetCustomAttributesHelperProvider.get(), userViewModelFactoryProvider.get(), betaBannerViewModelFactoryProvider.get(), DoubleCheck.lazy(elephantContextProvider), exceptionHandlerProvider.get(), elephantFeatureFlagsProvider.get(), profilingReportReceiverProvider.get());
    // Field injection has to follow construction because the fields belong to the instance.
    // Between the constructor call and this line, assetFilterEvents is still null, so the fragment
    // constructor must not rely on it.
    AcsSheetFragment_MembersInjector.injectAssetFilterEvents(instance, assetFilterEventsProvider.get());
    // The two field setters do not depend on each other, so their order does not matter. Both run
    // before the instance is returned, so callers of get() always receive a fragment with both
    // fields set, unless a provider throws first.
    AcsSheetFragment_MembersInjector.injectBulkEvents(instance, bulkEventsProvider.get());
    // The fragment is handed back without being stored, so this factory keeps no reference to the
    // fragments it produces.
    return instance;
  }

  // Static entry point that performs no work beyond the constructor. It takes exactly the same
  // providers in the same order, so any change to the fragment's dependencies must be applied to
  // both parameter lists and to the call below.
  public static AcsSheetFragment_Factory create(Provider<ProjectUid> projectUidProvider,
      Provider<SheetActivityMenuPresenter> menuPresenterProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<MaintenanceModeManager> maintenanceModeManagerProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider, Provider<Preferences> preferencesProvider,
      Provider<SheetSearchAnalytics> searchAnalyticsProvider,
      Provider<ACSSheetAnalytics> acsSheetAnalyticsProvider,
      Provider<SheetActivityViewModel.Factory> sheetActivityViewModelFactoryProvider,
      Provider<SheetLastViewedUpdater> sheetLastViewedUpdaterProvider,
      Provider<SheetViewableRepository> sheetViewableRepositoryProvider,
      Provider<SheetTextRepository> sheetTextRepositoryProvider,
      Provider<SheetViewerMobius.Factory> sheetViewerMobiusFactoryProvider,
      Provider<AnnotationMobius.Factory> annotationMobiusFactoryProvider,
      Provider<AnnotationToolbarViewModel.Factory> toolbarViewModelFactoryProvider,
      Provider<V2AnnotationsAnalytics> annotationsAnalyticsProvider,
      Provider<LinkListMobius.Factory> linkListMobiusFactoryProvider,
      Provider<AnnotationEditDetailMobius.Factory> annotationEditDetailMobiusFactoryProvider,
      Provider<AnnotationBottomSheetMobius.FactoryFactory> annotationBottomSheetMobiusFactoryProvider,
      Provider<IssuesBottomSheetMobius.Factory> issuesBottomSheetMobiusFactoryProvider,
      Provider<AnnotationParentMobius.FactoryFactory> annotationParentMobiusFactoryProvider,
      Provider<AnnotationAssetsMobius.Factory> annotationAssetsMobiusFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<SyncStateStorage> syncStateStorageProvider,
      Provider<V2AnnotationView.Dependencies.Factory> v2AnnotationViewDependenciesFactoryProvider,
      Provider<V2AnnotationBottomSheet.Dependencies.Factory> v2AnnotationBottomSheetDependenciesFactoryProvider,
      Provider<ACSRecentSheetsDialogFragment.RecentSheetEvents> recentSheetEventsProvider,
      Provider<IssuesBottomSheet.Dependencies.Factory> issuesBottomSheetDependenciesFactoryProvider,
      Provider<LinksPreviewBottomSheet.Dependencies.Factory> linksPreviewBottomSheetDependenciesFactoryProvider,
      Provider<AssetTrackingViewModelFactory> trackingMobiusFactoryProvider,
      Provider<AssetsBulkViewModel.Factory> bulkMobiusFactoryProvider,
      Provider<AssetLocalizationHelper> assetsLocalizationHelperProvider,
      Provider<CustomAttributesHelper> assetCustomAttributesHelperProvider,
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<BetaBannerViewModel.DoubleFactory> betaBannerViewModelFactoryProvider,
      Provider elephantContextProvider,
      Provider<ElephantExceptionHandler> exceptionHandlerProvider,
      Provider<ElephantFeatureFlags> elephantFeatureFlagsProvider,
      Provider<ProfilingReportReceiver> profilingReportReceiverProvider,
      Provider<AssetFilterEvents> assetFilterEventsProvider,
      Provider<AssetBulkEvents> bulkEventsProvider) {
    // The providers are forwarded in declaration order, and the last two stay meant for field
    // injection.
    return new AcsSheetFragment_Factory(projectUidProvider, menuPresenterProvider, computationSchedulerProvider, uiSchedulerProvider, ioSchedulerProvider, maintenanceModeManagerProvider, analyticsProvider, preferencesProvider, searchAnalyticsProvider, acsSheetAnalyticsProvider, sheetActivityViewModelFactoryProvider, sheetLastViewedUpdaterProvider, sheetViewableRepositoryProvider, sheetTextRepositoryProvider, sheetViewerMobiusFactoryProvider, annotationMobiusFactoryProvider, toolbarViewModelFactoryProvider, annotationsAnalyticsProvider, linkListMobiusFactoryProvider, annotationEditDetailMobiusFactoryProvider, annotationBottomSheetMobiusFactoryProvider, issuesBottomSheetMobiusFactoryProvider, annotationParentMobiusFactoryProvider, annotationAssetsMobiusFactoryProvider, projectFlagsProvider, localFlagsProvider, projectRepositoryProvider, syncStateStorageProvider, v2AnnotationViewDependenciesFactoryProvider, v2AnnotationBottomSheetDependenciesFactoryProvider, recentSheetEventsProvider, issuesBottomSheetDependenciesFactoryProvider, linksPreviewBottomSheetDependenciesFactoryProvider, trackingMobiusFactoryProvider, bulkMobiusFactoryProvider, assetsLocalizationHelperProvider, assetCustomAttributesHelperProvider, userViewModelFactoryProvider, betaBannerViewModelFactoryProvider, elephantContextProvider, exceptionHandlerProvider, elephantFeatureFlagsProvider, profilingReportReceiverProvider, assetFilterEventsProvider, bulkEventsProvider);
  }

  // Builds a fragment from values that are already resolved and does no field injection. A caller
  // that uses this method directly, instead of get(), receives a fragment whose assetFilterEvents
  // and bulkEvents fields are still unset. It must set them itself, for example through
  // AcsSheetFragment_MembersInjector.injectMembers. The elephantContext parameter is a raw Lazy,
  // so the compiler does not check what the Lazy holds.
  public static AcsSheetFragment newInstance(ProjectUid projectUid,
      SheetActivityMenuPresenter menuPresenter, Scheduler computationScheduler,
      Scheduler uiScheduler, Scheduler ioScheduler,
      MaintenanceModeManager maintenanceModeManager, ProjectAnalyticsFacade analytics,
      Preferences preferences, SheetSearchAnalytics searchAnalytics,
      ACSSheetAnalytics acsSheetAnalytics,
      SheetActivityViewModel.Factory sheetActivityViewModelFactory,
      SheetLastViewedUpdater sheetLastViewedUpdater,
      SheetViewableRepository sheetViewableRepository, SheetTextRepository sheetTextRepository,
      SheetViewerMobius.Factory sheetViewerMobiusFactory,
      AnnotationMobius.Factory annotationMobiusFactory,
      AnnotationToolbarViewModel.Factory toolbarViewModelFactory,
      V2AnnotationsAnalytics annotationsAnalytics, LinkListMobius.Factory linkListMobiusFactory,
      AnnotationEditDetailMobius.Factory annotationEditDetailMobiusFactory,
      AnnotationBottomSheetMobius.FactoryFactory annotationBottomSheetMobiusFactory,
      IssuesBottomSheetMobius.Factory issuesBottomSheetMobiusFactory,
      AnnotationParentMobius.FactoryFactory annotationParentMobiusFactory,
      AnnotationAssetsMobius.Factory annotationAssetsMobiusFactory, ProjectFlags projectFlags,
      LocalFlags localFlags, ProjectRepository projectRepository,
      SyncStateStorage syncStateStorage,
      V2AnnotationView.Dependencies.Factory v2AnnotationViewDependenciesFactory,
      V2AnnotationBottomSheet.Dependencies.Factory v2AnnotationBottomSheetDependenciesFactory,
      ACSRecentSheetsDialogFragment.RecentSheetEvents recentSheetEvents,
      IssuesBottomSheet.Dependencies.Factory issuesBottomSheetDependenciesFactory,
      LinksPreviewBottomSheet.Dependencies.Factory linksPreviewBottomSheetDependenciesFactory,
      AssetTrackingViewModelFactory trackingMobiusFactory, AssetsBulkViewModel.Factory bulkMobiusFactory,
      AssetLocalizationHelper assetsLocalizationHelper,
      CustomAttributesHelper assetCustomAttributesHelper, UserViewModel.Factory userViewModelFactory,
      BetaBannerViewModel.DoubleFactory betaBannerViewModelFactory,
      Lazy elephantContext, ElephantExceptionHandler exceptionHandler,
      ElephantFeatureFlags elephantFeatureFlags, ProfilingReportReceiver profilingReportReceiver) {
    // The arguments are passed unchanged and in parameter order. The only check that they match
    // the fragment constructor is the compiler's type check, and that check cannot catch two
    // swapped values of the same type, such as two Scheduler arguments.
    return new AcsSheetFragment(projectUid, menuPresenter, computationScheduler, uiScheduler, ioScheduler, maintenanceModeManager, analytics, preferences, searchAnalytics, acsSheetAnalytics, sheetActivityViewModelFactory, sheetLastViewedUpdater, sheetViewableRepository, sheetTextRepository, sheetViewerMobiusFactory, annotationMobiusFactory, toolbarViewModelFactory, annotationsAnalytics, linkListMobiusFactory, annotationEditDetailMobiusFactory, annotationBottomSheetMobiusFactory, issuesBottomSheetMobiusFactory, annotationParentMobiusFactory, annotationAssetsMobiusFactory, projectFlags, localFlags, projectRepository, syncStateStorage, v2AnnotationViewDependenciesFactory, v2AnnotationBottomSheetDependenciesFactory, recentSheetEvents, issuesBottomSheetDependenciesFactory, linksPreviewBottomSheetDependenciesFactory, trackingMobiusFactory, bulkMobiusFactory, assetsLocalizationHelper, assetCustomAttributesHelper, userViewModelFactory, betaBannerViewModelFactory, elephantContext, exceptionHandler, elephantFeatureFlags, profilingReportReceiver);
  }
}
