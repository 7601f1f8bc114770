/*
 * Builds ElephantFragment instances for the Dagger graph by holding one Provider for each
 * constructor argument. Nothing is resolved when the factory is made: get() asks each provider for
 * a value at call time and hands them, in constructor order, to newInstance, which calls the
 * ElephantFragment constructor. Two dependencies, the context and the transformer provider, are
 * passed as DoubleCheck.lazy wrappers instead of resolved values. The fragment resolves each of
 * these only on its first Lazy.get() and then reuses the cached result.
 */
package com.ixlebex.android.elephant.ui

import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.components.beta.BetaBannerViewModel
import com.ixlebex.android.components.elephant.ElephantFeatureDrawerManager
import com.ixlebex.android.components.elephant.analytics.ViewerAnalytics
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.issues.IssuesViewModel
import com.ixlebex.android.issues.elephant.MarkupUpdateViewModel
import com.ixlebex.elephant.ElephantContext
import com.ixlebex.elephant.ElephantExceptionHandler
import com.ixlebex.elephant.ProfilingReportReceiver
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Providers are stored rather than values so that each get() call resolves dependencies afresh.
 * Whether that yields a new object or a shared one depends on how each type is scoped in the
 * graph.
 */
public class ElephantFragment_Factory(
  private val profilingReportReceiver: Provider<ProfilingReportReceiver>,
  private val exceptionHandler: Provider<ElephantExceptionHandler>,
  private val elephantContext: Provider<ElephantContext>,
  private val viewerAnalytics: Provider<ViewerAnalytics>,
  private val viewableRepository: Provider<ViewableRepository>,
  private val annotationAnalytics: Provider<V2AnnotationsAnalytics>,
  private val preferences: Provider<Preferences>,
  private val elephantFeatureFlags: Provider<ElephantFeatureFlags>,
  private val betaBannerViewModelFactory: Provider<BetaBannerViewModel.DoubleFactory>,
  private val markupUpdateViewModel: Provider<MarkupUpdateViewModel>,
  private val issuesViewModelFactory: Provider<IssuesViewModel.FactoryFactory>,
  private val issueFiltersMobiusFactory: Provider<IssueFilterMobius.Factory>,
  private val gesturesSplashScreenViewModelFactory: Provider<GesturesSplashScreenViewModel.FactoryFactory>,
  private val projectContext: Provider<ProjectContext>,
  private val transformerProvider: Provider<FeatureBoundAnnotationTransformerProvider>,
  private val elephantFeatureDrawerManager: Provider<ElephantFeatureDrawerManager>,
) : Factory<ElephantFragment> {
  /**
   * Each call returns a new ElephantFragment. Fourteen providers are resolved eagerly here, so an
   * exception from any of them is thrown before the fragment is constructed. DoubleCheck.lazy
   * makes a new Lazy on every call, so the cached context and transformer provider belong to one
   * fragment and are not shared between fragments.
   */
  public override fun `get`(): ElephantFragment = newInstance(
      profilingReportReceiver.get(), exceptionHandler.get(), DoubleCheck.lazy(elephantContext),
      viewerAnalytics.get(), viewableRepository.get(), annotationAnalytics.get(), preferences.get(),
      elephantFeatureFlags.get(), betaBannerViewModelFactory.get(), markupUpdateViewModel.get(),
      issuesViewModelFactory.get(), issueFiltersMobiusFactory.get(),
      gesturesSplashScreenViewModelFactory.get(), projectContext.get(),
      DoubleCheck.lazy(transformerProvider), elephantFeatureDrawerManager.get()
  )

  public companion object {
    // Only wraps the sixteen providers in a new factory, in the same order as the constructor, and
    // resolves none of them. A provider that would fail therefore fails at get(), not here.
    @JvmStatic
    public fun create(
      profilingReportReceiver: Provider<ProfilingReportReceiver>,
      exceptionHandler: Provider<ElephantExceptionHandler>,
      elephantContext: Provider<ElephantContext>,
      viewerAnalytics: Provider<ViewerAnalytics>,
      viewableRepository: Provider<ViewableRepository>,
      annotationAnalytics: Provider<V2AnnotationsAnalytics>,
      preferences: Provider<Preferences>,
      elephantFeatureFlags: Provider<ElephantFeatureFlags>,
      betaBannerViewModelFactory: Provider<BetaBannerViewModel.DoubleFactory>,
      markupUpdateViewModel: Provider<MarkupUpdateViewModel>,
      issuesViewModelFactory: Provider<IssuesViewModel.FactoryFactory>,
      issueFiltersMobiusFactory: Provider<IssueFilterMobius.Factory>,
      gesturesSplashScreenViewModelFactory: Provider<GesturesSplashScreenViewModel.FactoryFactory>,
      projectContext: Provider<ProjectContext>,
      transformerProvider: Provider<FeatureBoundAnnotationTransformerProvider>,
      elephantFeatureDrawerManager: Provider<ElephantFeatureDrawerManager>,
    ): ElephantFragment_Factory = ElephantFragment_Factory(
        profilingReportReceiver, exceptionHandler, elephantContext, viewerAnalytics,
        viewableRepository, annotationAnalytics, preferences, elephantFeatureFlags,
        betaBannerViewModelFactory, markupUpdateViewModel, issuesViewModelFactory,
        issueFiltersMobiusFactory, gesturesSplashScreenViewModelFactory, projectContext,
        transformerProvider, elephantFeatureDrawerManager
    )

    // Takes values that are already resolved, so a caller that already holds the dependencies can
    // build the fragment without providers. The caller must supply the context and the transformer
    // provider as Lazy itself. get() does this with DoubleCheck.lazy, and a caller that passes a
    // Lazy without caching would lose that once-only resolution.
    @JvmStatic
    public fun newInstance(
      profilingReportReceiver: ProfilingReportReceiver,
      exceptionHandler: ElephantExceptionHandler,
      elephantContext: Lazy<ElephantContext>,
      viewerAnalytics: ViewerAnalytics,
      viewableRepository: ViewableRepository,
      annotationAnalytics: V2AnnotationsAnalytics,
      preferences: Preferences,
      elephantFeatureFlags: ElephantFeatureFlags,
      betaBannerViewModelFactory: BetaBannerViewModel.DoubleFactory,
      markupUpdateViewModel: MarkupUpdateViewModel,
      issuesViewModelFactory: IssuesViewModel.FactoryFactory,
      issueFiltersMobiusFactory: IssueFilterMobius.Factory,
      gesturesSplashScreenViewModelFactory: GesturesSplashScreenViewModel.FactoryFactory,
      projectContext: ProjectContext,
      transformerProvider: Lazy<FeatureBoundAnnotationTransformerProvider>,
      elephantFeatureDrawerManager: ElephantFeatureDrawerManager,
    ): ElephantFragment = ElephantFragment(
        profilingReportReceiver, exceptionHandler, elephantContext, viewerAnalytics,
        viewableRepository, annotationAnalytics, preferences, elephantFeatureFlags,
        betaBannerViewModelFactory, markupUpdateViewModel, issuesViewModelFactory,
        issueFiltersMobiusFactory, gesturesSplashScreenViewModelFactory, projectContext,
        transformerProvider, elephantFeatureDrawerManager
    )
  }
}
