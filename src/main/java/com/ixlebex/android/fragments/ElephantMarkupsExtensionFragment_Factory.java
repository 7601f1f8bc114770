/*
 * Creates ElephantMarkupsExtensionFragment objects for dependency injection: thirty providers are
 * stored at construction, and each get call resolves them and hands the results by position to
 * newInstance, which calls the fragment's thirty-argument constructor. Twenty-eight values are
 * fetched immediately on every get, while the two raw-typed providers are wrapped with
 * DoubleCheck.lazy so their values are made only when the fragment first reads them. The factory
 * keeps no other state and caches no fragment, so every get returns a new fragment. The parameter
 * order is the same in the constructor, create, get and newInstance, and a change in one place
 * must be made in all four.
 */
package com.ixlebex.android.fragments;

import com.ixlebex.android.annotations.V2AnnotationsAnalytics;
import com.ixlebex.android.annotations.mobius.AnnotationAssetsMobius;
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius;
import com.ixlebex.android.annotations.mobius.AnnotationEditDetailMobius;
import com.ixlebex.android.annotations.mobius.AnnotationMobius;
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius;
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius;
import com.ixlebex.android.annotations.mobius.LinkListMobius;
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel;
import com.ixlebex.android.annotations.views.IssuesBottomSheet;
import com.ixlebex.android.annotations.views.LinksPreviewBottomSheet;
import com.ixlebex.android.annotations.views.V2AnnotationBottomSheet;
import com.ixlebex.android.annotations.views.V2AnnotationView;
import com.ixlebex.android.components.beta.BetaBannerViewModel;
import com.ixlebex.android.components.elephant.ElephantFeatureDrawerManager;
import com.ixlebex.android.components.elephant.analytics.ViewerAnalytics;
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius;
import com.ixlebex.android.domain.flags.ElephantFeatureFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.elephant.ui.GesturesSplashScreenViewModel;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.issues.IssuesViewModel;
import com.ixlebex.android.issues.elephant.MarkupUpdateViewModel;
import com.ixlebex.elephant.ElephantExceptionHandler;
import com.ixlebex.elephant.ProfilingReportReceiver;
import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElephantMarkupsExtensionFragment_Factory implements Factory<ElephantMarkupsExtensionFragment> {
  /**
   * Fills the first argument of newInstance; its get runs on every factory get, so the fragment
   * receives an already resolved object of the nested FactoryFactory type, not a provider.
   */
  private final Provider<GesturesSplashScreenViewModel.FactoryFactory> gesturesSplashScreenViewModelFactoryProvider;

  /**
   * Raw, untyped provider: nothing at compile time checks what it yields, and get never calls it
   * directly but wraps it in a Lazy for the second argument, so its value is produced only when
   * the fragment first asks for it.
   */
  private final Provider transformerProvider;

  /**
   * Third argument; resolved eagerly like every typed provider here, in the left-to-right order in
   * which get lists them.
   */
  private final Provider<BetaBannerViewModel.DoubleFactory> betaBannerViewModelFactoryProvider;

  /**
   * Fourth argument, an IssuesViewModel.FactoryFactory object rather than the view model itself.
   */
  private final Provider<IssuesViewModel.FactoryFactory> issuesViewModelFactoryProvider;

  /**
   * Fifth argument; the field name and the IssueFilterMobius.Factory type differ slightly, so
   * trace this dependency by its type.
   */
  private final Provider<IssueFilterMobius.Factory> issueFiltersMobiusFactoryProvider;

  /**
   * Sixth argument; whether two fragments share one receiver depends on how the supplied provider
   * is scoped, since this factory caches nothing.
   */
  private final Provider<ProfilingReportReceiver> profilingReportReceiverProvider;

  /**
   * Seventh argument; unlike the neighbouring Factory and FactoryFactory slots, the view model
   * object itself is resolved here.
   */
  private final Provider<MarkupUpdateViewModel> markupUpdateViewModelProvider;

  /**
   * Eighth argument, fetched fresh from the provider on each get.
   */
  private final Provider<V2AnnotationsAnalytics> annotationAnalyticsProvider;

  /**
   * Ninth argument; the fragment receives whatever flags object the provider returns at the moment
   * get runs.
   */
  private final Provider<ElephantFeatureFlags> elephantFeatureFlagsProvider;

  /**
   * Tenth argument; the handler is resolved before the fragment exists, so it is available from
   * construction on.
   */
  private final Provider<ElephantExceptionHandler> exceptionHandlerProvider;

  /**
   * Second raw provider, wrapped in a Lazy for the eleventh argument; because it has the same raw
   * type as transformerProvider, swapping the two in a constructor call would still compile.
   */
  private final Provider elephantContextProvider;

  /**
   * Twelfth argument.
   */
  private final Provider<ViewableRepository> viewableRepositoryProvider;

  /**
   * Thirteenth argument.
   */
  private final Provider<ViewerAnalytics> viewerAnalyticsProvider;

  /**
   * Fourteenth argument; the ProjectContext is resolved here, while the ProjectUid comes
   * separately from projectUidProvider in the last slot.
   */
  private final Provider<ProjectContext> projectContextProvider;

  /**
   * Fifteenth argument.
   */
  private final Provider<Preferences> preferencesProvider;

  /**
   * Sixteenth argument; this and the next four dependency-factory fields hand the fragment nested
   * Factory or FactoryFactory objects, not the bottom sheets, views or loops themselves.
   */
  private final Provider<V2AnnotationBottomSheet.Dependencies.Factory> v2AnnotationBottomSheetDependenciesFactoryProvider;

  /**
   * Seventeenth argument.
   */
  private final Provider<LinksPreviewBottomSheet.Dependencies.Factory> linksPreviewBottomSheetDependenciesFactoryProvider;

  /**
   * Eighteenth argument, of the nested FactoryFactory type.
   */
  private final Provider<AnnotationBottomSheetMobius.FactoryFactory> annotationBottomSheetMobiusFactoryProvider;

  /**
   * Nineteenth argument.
   */
  private final Provider<IssuesBottomSheet.Dependencies.Factory> issuesBottomSheetDependenciesFactoryProvider;

  /**
   * Twentieth argument.
   */
  private final Provider<V2AnnotationView.Dependencies.Factory> v2AnnotationViewDependenciesFactoryProvider;

  /**
   * Twenty-first argument; this and the next three fields supply Mobius factory objects resolved
   * on every get.
   */
  private final Provider<AnnotationEditDetailMobius.Factory> annotationEditDetailMobiusFactoryProvider;

  /**
   * Twenty-second argument.
   */
  private final Provider<AnnotationParentMobius.FactoryFactory> annotationParentMobiusFactoryProvider;

  /**
   * Twenty-third argument.
   */
  private final Provider<IssuesBottomSheetMobius.Factory> issuesBottomSheetMobiusFactoryProvider;

  /**
   * Twenty-fourth argument.
   */
  private final Provider<AnnotationAssetsMobius.Factory> annotationAssetsMobiusFactoryProvider;

  /**
   * Twenty-fifth argument; a factory object, so the fragment receives a factory for the toolbar
   * view model rather than the view model.
   */
  private final Provider<AnnotationToolbarViewModel.Factory> toolbarViewModelFactoryProvider;

  /**
   * Twenty-sixth argument.
   */
  private final Provider<ElephantFeatureDrawerManager> elephantFeatureDrawerManagerProvider;

  /**
   * Twenty-seventh argument.
   */
  private final Provider<AnnotationMobius.Factory> annotationMobiusFactoryProvider;

  /**
   * Twenty-eighth argument.
   */
  private final Provider<LinkListMobius.Factory> linkListMobiusFactoryProvider;

  /**
   * Twenty-ninth argument.
   */
  private final Provider<ProjectFlags> projectFlagsProvider;

  /**
   * Thirtieth and last argument.
   */
  private final Provider<ProjectUid> projectUidProvider;

  /**
   * Only stores the thirty providers; none is called or checked for null here, so a faulty
   * provider or missing value shows up when get runs or later.
   */
  public ElephantMarkupsExtensionFragment_Factory(
      Provider<GesturesSplashScreenViewModel.FactoryFactory> gesturesSplashScreenViewModelFactoryProvider,
      Provider transformerProvider,
      Provider<BetaBannerViewModel.DoubleFactory> betaBannerViewModelFactoryProvider,
      Provider<IssuesViewModel.FactoryFactory> issuesViewModelFactoryProvider,
      Provider<IssueFilterMobius.Factory> issueFiltersMobiusFactoryProvider,
      Provider<ProfilingReportReceiver> profilingReportReceiverProvider,
      Provider<MarkupUpdateViewModel> markupUpdateViewModelProvider,
      Provider<V2AnnotationsAnalytics> annotationAnalyticsProvider,
      Provider<ElephantFeatureFlags> elephantFeatureFlagsProvider,
      Provider<ElephantExceptionHandler> exceptionHandlerProvider,
      Provider elephantContextProvider,
      Provider<ViewableRepository> viewableRepositoryProvider,
      Provider<ViewerAnalytics> viewerAnalyticsProvider,
      Provider<ProjectContext> projectContextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<V2AnnotationBottomSheet.Dependencies.Factory> v2AnnotationBottomSheetDependenciesFactoryProvider,
      Provider<LinksPreviewBottomSheet.Dependencies.Factory> linksPreviewBottomSheetDependenciesFactoryProvider,
      Provider<AnnotationBottomSheetMobius.FactoryFactory> annotationBottomSheetMobiusFactoryProvider,
      Provider<IssuesBottomSheet.Dependencies.Factory> issuesBottomSheetDependenciesFactoryProvider,
      Provider<V2AnnotationView.Dependencies.Factory> v2AnnotationViewDependenciesFactoryProvider,
      Provider<AnnotationEditDetailMobius.Factory> annotationEditDetailMobiusFactoryProvider,
      Provider<AnnotationParentMobius.FactoryFactory> annotationParentMobiusFactoryProvider,
      Provider<IssuesBottomSheetMobius.Factory> issuesBottomSheetMobiusFactoryProvider,
      Provider<AnnotationAssetsMobius.Factory> annotationAssetsMobiusFactoryProvider,
      Provider<AnnotationToolbarViewModel.Factory> toolbarViewModelFactoryProvider,
      Provider<ElephantFeatureDrawerManager> elephantFeatureDrawerManagerProvider,
      Provider<AnnotationMobius.Factory> annotationMobiusFactoryProvider,
      Provider<LinkListMobius.Factory> linkListMobiusFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectUid> projectUidProvider) {
    this.gesturesSplashScreenViewModelFactoryProvider = gesturesSplashScreenViewModelFactoryProvider;
    this.transformerProvider = transformerProvider;
    this.betaBannerViewModelFactoryProvider = betaBannerViewModelFactoryProvider;
    this.issuesViewModelFactoryProvider = issuesViewModelFactoryProvider;
    this.issueFiltersMobiusFactoryProvider = issueFiltersMobiusFactoryProvider;
    this.profilingReportReceiverProvider = profilingReportReceiverProvider;
    this.markupUpdateViewModelProvider = markupUpdateViewModelProvider;
    this.annotationAnalyticsProvider = annotationAnalyticsProvider;
    this.elephantFeatureFlagsProvider = elephantFeatureFlagsProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.elephantContextProvider = elephantContextProvider;
    this.viewableRepositoryProvider = viewableRepositoryProvider;
    this.viewerAnalyticsProvider = viewerAnalyticsProvider;
    this.projectContextProvider = projectContextProvider;
    this.preferencesProvider = preferencesProvider;
    this.v2AnnotationBottomSheetDependenciesFactoryProvider = v2AnnotationBottomSheetDependenciesFactoryProvider;
    this.linksPreviewBottomSheetDependenciesFactoryProvider = linksPreviewBottomSheetDependenciesFactoryProvider;
    this.annotationBottomSheetMobiusFactoryProvider = annotationBottomSheetMobiusFactoryProvider;
    this.issuesBottomSheetDependenciesFactoryProvider = issuesBottomSheetDependenciesFactoryProvider;
    this.v2AnnotationViewDependenciesFactoryProvider = v2AnnotationViewDependenciesFactoryProvider;
    this.annotationEditDetailMobiusFactoryProvider = annotationEditDetailMobiusFactoryProvider;
    this.annotationParentMobiusFactoryProvider = annotationParentMobiusFactoryProvider;
    this.issuesBottomSheetMobiusFactoryProvider = issuesBottomSheetMobiusFactoryProvider;
    this.annotationAssetsMobiusFactoryProvider = annotationAssetsMobiusFactoryProvider;
    this.toolbarViewModelFactoryProvider = toolbarViewModelFactoryProvider;
    this.elephantFeatureDrawerManagerProvider = elephantFeatureDrawerManagerProvider;
    this.annotationMobiusFactoryProvider = annotationMobiusFactoryProvider;
    this.linkListMobiusFactoryProvider = linkListMobiusFactoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.projectUidProvider = projectUidProvider;
  }

  @Override
  public ElephantMarkupsExtensionFragment get() {
    // Each call builds a new fragment: the twenty-eight typed providers are called now, left to
    // right as Java evaluates arguments, so an exception from any of them aborts before the
    // constructor runs; transformer and elephantContext are passed through DoubleCheck.lazy, so
    // their providers run on the fragment's first Lazy.get and later reads reuse that value.
    return newInstance(gesturesSplashScreenViewModelFactoryProvider.get(),
        DoubleCheck.lazy(transformerProvider), betaBannerViewModelFactoryProvider.get(), issuesViewModelFactoryProvider.get(), issueFiltersMobiusFactoryProvider.get(), profilingReportReceiverProvider.get(), markupUpdateViewModelProvider.get(), annotationAnalyticsProvider.get(), elephantFeatureFlagsProvider.get(), exceptionHandlerProvider.get(), DoubleCheck.lazy(elephantContextProvider), viewableRepositoryProvider.get(), viewerAnalyticsProvider.get(), projectContextProvider.get(), preferencesProvider.get(), v2AnnotationBottomSheetDependenciesFactoryProvider.get(), linksPreviewBottomSheetDependenciesFactoryProvider.get(), annotationBottomSheetMobiusFactoryProvider.get(), issuesBottomSheetDependenciesFactoryProvider.get(), v2AnnotationViewDependenciesFactoryProvider.get(), annotationEditDetailMobiusFactoryProvider.get(), annotationParentMobiusFactoryProvider.get(), issuesBottomSheetMobiusFactoryProvider.get(), annotationAssetsMobiusFactoryProvider.get(), toolbarViewModelFactoryProvider.get(), elephantFeatureDrawerManagerProvider.get(), annotationMobiusFactoryProvider.get(), linkListMobiusFactoryProvider.get(), projectFlagsProvider.get(), projectUidProvider.get());
  }

  /**
   * Static entry that forwards to the constructor in the same order; since two parameters are raw
   * Provider, which accepts any provider, a wrong order there can compile and fail only once the
   * fragment uses the value.
   */
  public static ElephantMarkupsExtensionFragment_Factory create(
      Provider<GesturesSplashScreenViewModel.FactoryFactory> gesturesSplashScreenViewModelFactoryProvider,
      Provider transformerProvider,
      Provider<BetaBannerViewModel.DoubleFactory> betaBannerViewModelFactoryProvider,
      Provider<IssuesViewModel.FactoryFactory> issuesViewModelFactoryProvider,
      Provider<IssueFilterMobius.Factory> issueFiltersMobiusFactoryProvider,
      Provider<ProfilingReportReceiver> profilingReportReceiverProvider,
      Provider<MarkupUpdateViewModel> markupUpdateViewModelProvider,
      Provider<V2AnnotationsAnalytics> annotationAnalyticsProvider,
      Provider<ElephantFeatureFlags> elephantFeatureFlagsProvider,
      Provider<ElephantExceptionHandler> exceptionHandlerProvider,
      Provider elephantContextProvider,
      Provider<ViewableRepository> viewableRepositoryProvider,
      Provider<ViewerAnalytics> viewerAnalyticsProvider,
      Provider<ProjectContext> projectContextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<V2AnnotationBottomSheet.Dependencies.Factory> v2AnnotationBottomSheetDependenciesFactoryProvider,
      Provider<LinksPreviewBottomSheet.Dependencies.Factory> linksPreviewBottomSheetDependenciesFactoryProvider,
      Provider<AnnotationBottomSheetMobius.FactoryFactory> annotationBottomSheetMobiusFactoryProvider,
      Provider<IssuesBottomSheet.Dependencies.Factory> issuesBottomSheetDependenciesFactoryProvider,
      Provider<V2AnnotationView.Dependencies.Factory> v2AnnotationViewDependenciesFactoryProvider,
      Provider<AnnotationEditDetailMobius.Factory> annotationEditDetailMobiusFactoryProvider,
      Provider<AnnotationParentMobius.FactoryFactory> annotationParentMobiusFactoryProvider,
      Provider<IssuesBottomSheetMobius.Factory> issuesBottomSheetMobiusFactoryProvider,
      Provider<AnnotationAssetsMobius.Factory> annotationAssetsMobiusFactoryProvider,
      Provider<AnnotationToolbarViewModel.Factory> toolbarViewModelFactoryProvider,
      Provider<ElephantFeatureDrawerManager> elephantFeatureDrawerManagerProvider,
      Provider<AnnotationMobius.Factory> annotationMobiusFactoryProvider,
      Provider<LinkListMobius.Factory> linkListMobiusFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectUid> projectUidProvider) {
    return new ElephantMarkupsExtensionFragment_Factory(gesturesSplashScreenViewModelFactoryProvider, transformerProvider, betaBannerViewModelFactoryProvider, issuesViewModelFactoryProvider, issueFiltersMobiusFactoryProvider, profilingReportReceiverProvider, markupUpdateViewModelProvider, annotationAnalyticsProvider, elephantFeatureFlagsProvider, exceptionHandlerProvider, elephantContextProvider, viewableRepositoryProvider, viewerAnalyticsProvider, projectContextProvider, preferencesProvider, v2AnnotationBottomSheetDependenciesFactoryProvider, linksPreviewBottomSheetDependenciesFactoryProvider, annotationBottomSheetMobiusFactoryProvider, issuesBottomSheetDependenciesFactoryProvider, v2AnnotationViewDependenciesFactoryProvider, annotationEditDetailMobiusFactoryProvider, annotationParentMobiusFactoryProvider, issuesBottomSheetMobiusFactoryProvider, annotationAssetsMobiusFactoryProvider, toolbarViewModelFactoryProvider, elephantFeatureDrawerManagerProvider, annotationMobiusFactoryProvider, linkListMobiusFactoryProvider, projectFlagsProvider, projectUidProvider);
  }

  /**
   * Builds the fragment straight from already resolved values with no provider involved, so a
   * caller can pass its own objects; the two Lazy parameters are raw, and their values are
   * produced only when the fragment calls get on them.
   */
  public static ElephantMarkupsExtensionFragment newInstance(
      GesturesSplashScreenViewModel.FactoryFactory gesturesSplashScreenViewModelFactory,
      Lazy transformer, BetaBannerViewModel.DoubleFactory betaBannerViewModelFactory, IssuesViewModel.FactoryFactory issuesViewModelFactory, IssueFilterMobius.Factory issueFiltersMobiusFactory, ProfilingReportReceiver profilingReportReceiver, MarkupUpdateViewModel markupUpdateViewModel, V2AnnotationsAnalytics annotationAnalytics, ElephantFeatureFlags elephantFeatureFlags, ElephantExceptionHandler exceptionHandler, Lazy elephantContext, ViewableRepository viewableRepository, ViewerAnalytics viewerAnalytics, ProjectContext projectContext, Preferences preferences, V2AnnotationBottomSheet.Dependencies.Factory v2AnnotationBottomSheetDependenciesFactory, LinksPreviewBottomSheet.Dependencies.Factory linksPreviewBottomSheetDependenciesFactory, AnnotationBottomSheetMobius.FactoryFactory annotationBottomSheetMobiusFactory, IssuesBottomSheet.Dependencies.Factory issuesBottomSheetDependenciesFactory, V2AnnotationView.Dependencies.Factory v2AnnotationViewDependenciesFactory, AnnotationEditDetailMobius.Factory annotationEditDetailMobiusFactory, AnnotationParentMobius.FactoryFactory annotationParentMobiusFactory, IssuesBottomSheetMobius.Factory issuesBottomSheetMobiusFactory, AnnotationAssetsMobius.Factory annotationAssetsMobiusFactory, AnnotationToolbarViewModel.Factory toolbarViewModelFactory, ElephantFeatureDrawerManager elephantFeatureDrawerManager, AnnotationMobius.Factory annotationMobiusFactory, LinkListMobius.Factory linkListMobiusFactory, ProjectFlags projectFlags, ProjectUid projectUid) {
    return new ElephantMarkupsExtensionFragment(gesturesSplashScreenViewModelFactory, transformer, betaBannerViewModelFactory, issuesViewModelFactory, issueFiltersMobiusFactory, profilingReportReceiver, markupUpdateViewModel, annotationAnalytics, elephantFeatureFlags, exceptionHandler, elephantContext, viewableRepository, viewerAnalytics, projectContext, preferences, v2AnnotationBottomSheetDependenciesFactory, linksPreviewBottomSheetDependenciesFactory, annotationBottomSheetMobiusFactory, issuesBottomSheetDependenciesFactory, v2AnnotationViewDependenciesFactory, annotationEditDetailMobiusFactory, annotationParentMobiusFactory, issuesBottomSheetMobiusFactory, annotationAssetsMobiusFactory, toolbarViewModelFactory, elephantFeatureDrawerManager, annotationMobiusFactory, linkListMobiusFactory, projectFlags, projectUid);
  }
}
