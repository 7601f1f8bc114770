/*
 * Dagger factory that produces AnnotationToolbarViewModel.Factory from seven providers: analytics,
 * the annotation repository, the PT permission repository, the feature flag, the assets
 * permissions manager, project flags and entitlements. Callers obtain it through create with the
 * providers and then call get(). get() resolves every provider and passes the values, in the same
 * order, to newInstance.
 */
package com.ixlebex.android.annotations.viewmodels

import com.ixlebex.android.annotations.V2AnnotationFeatureFlag
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.domain.assets.AssetsPermissionsManager
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.pgfoundation.repositories.progressTracking.PTPermissionRepository
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    names = ["KotlinInternal", "KotlinInternalInJava", "RedundantVisibilityModifier"]
)
/**
 * Holds providers rather than instances, so each dependency is resolved only when get() runs.
 */
public class AnnotationToolbarViewModel_Factory_Factory(
  private val analytics: Provider<V2AnnotationsAnalytics>,
  private val annotationRepository: Provider<V2AnnotationRepository>,
  private val ptPermissionRepository: Provider<PTPermissionRepository>,
  private val v2AnnotationFeatureFlag: Provider<V2AnnotationFeatureFlag>,
  private val assetsPermissionsManager: Provider<AssetsPermissionsManager>,
  private val projectFlags: Provider<ProjectFlags>,
  private val entitlementsProvider: Provider<EntitlementsProvider>,
) : Factory<AnnotationToolbarViewModel.Factory> {
  /**
   * Each call resolves all seven providers afresh and builds a new
   * AnnotationToolbarViewModel.Factory; whether the dependencies are shared depends on how the
   * providers are scoped.
   */
  override fun `get`(): AnnotationToolbarViewModel.Factory = newInstance(analytics.get(),
      annotationRepository.get(), ptPermissionRepository.get(), v2AnnotationFeatureFlag.get(),
      assetsPermissionsManager.get(), projectFlags.get(), entitlementsProvider.get())

  public companion object {
    // Stores the providers without calling them, so creating this factory triggers no dependency
    // lookup.
    @JvmStatic
    public fun create(
      analytics: Provider<V2AnnotationsAnalytics>,
      annotationRepository: Provider<V2AnnotationRepository>,
      ptPermissionRepository: Provider<PTPermissionRepository>,
      v2AnnotationFeatureFlag: Provider<V2AnnotationFeatureFlag>,
      assetsPermissionsManager: Provider<AssetsPermissionsManager>,
      projectFlags: Provider<ProjectFlags>,
      entitlementsProvider: Provider<EntitlementsProvider>,
    ): AnnotationToolbarViewModel_Factory_Factory = AnnotationToolbarViewModel_Factory_Factory(
        analytics, annotationRepository, ptPermissionRepository, v2AnnotationFeatureFlag,
        assetsPermissionsManager, projectFlags, entitlementsProvider)

    // Builds the view model factory from already resolved instances, passing them positionally to
    // its constructor in the declared order.
    @JvmStatic
    public fun newInstance(
      analytics: V2AnnotationsAnalytics,
      annotationRepository: V2AnnotationRepository,
      ptPermissionRepository: PTPermissionRepository,
      v2AnnotationFeatureFlag: V2AnnotationFeatureFlag,
      assetsPermissionsManager: AssetsPermissionsManager,
      projectFlags: ProjectFlags,
      entitlementsProvider: EntitlementsProvider,
    ): AnnotationToolbarViewModel.Factory = AnnotationToolbarViewModel.Factory(analytics,
        annotationRepository, ptPermissionRepository, v2AnnotationFeatureFlag,
        assetsPermissionsManager, projectFlags, entitlementsProvider)
  }
}
