/*
 * Builds LinksPreviewBottomSheet.Dependencies by combining five injected Provider values with two
 * values given at call time, parentMobius and linkListMobius. get resolves the providers and
 * passes everything to newInstance, which only forwards it to the Dependencies constructor.
 */
package com.ixlebex.android.annotations.views

import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.mobius.LinkListMobius
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.interfaces.INavigationRouter

import dagger.Lazy
import dagger.internal.DoubleCheck

import javax.inject.Provider

import kotlin.jvm.JvmStatic

/**
 * Holds providers rather than instances, so values are obtained only when get runs; whether each
 * call yields a fresh or a shared object depends on how each Provider is scoped.
 */
class LinksPreviewBottomSheet_Dependencies_Factory(
    private val navigationRouter: Provider<INavigationRouter>,
    private val transformerProvider: Provider<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
    private val analytics: Provider<V2AnnotationsAnalytics>,
    private val localFlags: Provider<LocalFlags>,
    private val projectFlags: Provider<ProjectFlags>
) {
  /**
   * Each provider is resolved on every call, but transformerProvider is wrapped in
   * DoubleCheck.lazy: com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider is created on first use and then reused by that
   * Dependencies.
   */
  fun `get`(parentMobius: AnnotationParentMobius, linkListMobius: LinkListMobius):
      LinksPreviewBottomSheet.Dependencies = newInstance(navigationRouter.get(),
      DoubleCheck.lazy(transformerProvider), analytics.get(), localFlags.get(),
      projectFlags.get(), parentMobius, linkListMobius)

  companion object {
    // Only stores the five providers in a new factory; none of them is resolved until get is
    // called.
    @JvmStatic
    public fun create(
      navigationRouter: Provider<INavigationRouter>,
      transformerProvider: Provider<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
      analytics: Provider<V2AnnotationsAnalytics>,
      localFlags: Provider<LocalFlags>,
      projectFlags: Provider<ProjectFlags>
    ): LinksPreviewBottomSheet_Dependencies_Factory =
        LinksPreviewBottomSheet_Dependencies_Factory(navigationRouter, transformerProvider,
        analytics, localFlags, projectFlags)

    // Takes values that are already resolved, so callers holding instances can skip the providers;
    // the transformer stays a Lazy, and its creation waits until something calls get on it.
    @JvmStatic
    public fun newInstance(
      navigationRouter: INavigationRouter,
      transformerProvider: Lazy<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
      analytics: V2AnnotationsAnalytics,
      localFlags: LocalFlags,
      projectFlags: ProjectFlags,
      parentMobius: AnnotationParentMobius,
      linkListMobius: LinkListMobius
    ): LinksPreviewBottomSheet.Dependencies = LinksPreviewBottomSheet.Dependencies(navigationRouter,
        transformerProvider, analytics, localFlags, projectFlags, parentMobius,
        linkListMobius)
  }
}
