/*
 * Builds LinkListFragment instances for dependency injection from six Providers, one per
 * constructor dependency. create stores the providers, and get resolves them at each call and
 * hands the values to newInstance, which calls the fragment constructor. The transformer
 * dependency is the only one passed on as a Lazy and not as a resolved value.
 */
package com.ixlebex.android.annotations.fragments

import com.ixlebex.android.annotations.V2AnnotationFeatureFlag
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.interfaces.INavigationRouter
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Holds Providers, not values, so dependencies are looked up at each get() call and not when the
 * factory is built.
 */
class LinkListFragment_Factory(
    private val navigationRouter: Provider<INavigationRouter>,
    private val transformerProvider: Provider<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
    private val analytics: Provider<V2AnnotationsAnalytics>,
    private val featureFlag: Provider<V2AnnotationFeatureFlag>,
    private val localFlags: Provider<LocalFlags>,
    private val projectFlags: Provider<ProjectFlags>
) : Factory<LinkListFragment> {
  /**
   * Each call resolves the providers again. The transformer is wrapped in DoubleCheck.lazy, so
   * com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider is only created on the first Lazy.get() and then reused by that fragment.
   */
  override fun get(): LinkListFragment = newInstance(
      navigationRouter.get(), DoubleCheck.lazy(transformerProvider), analytics.get(),
      featureFlag.get(), localFlags.get(), projectFlags.get())

  public companion object {
    @JvmStatic
    public fun create(
        navigationRouter: Provider<INavigationRouter>,
        transformerProvider: Provider<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
        analytics: Provider<V2AnnotationsAnalytics>,
        featureFlag: Provider<V2AnnotationFeatureFlag>,
        localFlags: Provider<LocalFlags>,
        projectFlags: Provider<ProjectFlags>
    ): LinkListFragment_Factory = LinkListFragment_Factory(navigationRouter, transformerProvider,
        analytics, featureFlag, localFlags, projectFlags)

    // Takes already-resolved values, so a fragment can be built without any Provider; get() uses
    // it after resolving the providers.
    @JvmStatic
    public fun newInstance(
        navigationRouter: INavigationRouter,
        transformerProvider: Lazy<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
        analytics: V2AnnotationsAnalytics,
        featureFlag: V2AnnotationFeatureFlag,
        localFlags: LocalFlags,
        projectFlags: ProjectFlags
    ): LinkListFragment = LinkListFragment(navigationRouter, transformerProvider, analytics,
        featureFlag, localFlags, projectFlags)
  }
}
