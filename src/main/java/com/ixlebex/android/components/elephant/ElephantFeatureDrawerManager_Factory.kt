/*
 * Dagger Factory that supplies ElephantFeatureDrawerManager from providers of its three
 * dependencies, resolving them only when a manager is requested.
 */
package com.ixlebex.android.components.elephant

import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class ElephantFeatureDrawerManager_Factory(
  private val fragmentProviderMap: Provider<Map<Class<out ElephantFeatureDrawerProvider>, @JvmSuppressWildcards Provider<ElephantFeatureDrawerProvider>>>,
  private val projectFlags: Provider<ProjectFlags>,
  private val localFlags: Provider<LocalFlags>
) : Factory<ElephantFeatureDrawerManager> {
  /**
   * Resolves all three providers on every call and builds a new manager through newInstance.
   */
  public override fun `get`(): ElephantFeatureDrawerManager =
      newInstance(fragmentProviderMap.`get`(), projectFlags.`get`(), localFlags.`get`())

  public companion object {
    // Wraps the given providers without resolving any of them.
    @JvmStatic
    public fun create(fragmentProviderMap: Provider<Map<Class<out
        ElephantFeatureDrawerProvider>,
        @JvmSuppressWildcards Provider<ElephantFeatureDrawerProvider>>>, projectFlags:
        Provider<ProjectFlags>, localFlags: Provider<LocalFlags>): ElephantFeatureDrawerManager_Factory =
        ElephantFeatureDrawerManager_Factory(fragmentProviderMap, projectFlags, localFlags)

    // Calls the constructor directly with already resolved dependencies; get delegates here.
    @JvmStatic
    public fun newInstance(fragmentProviderMap: Map<Class<out ElephantFeatureDrawerProvider>,
        @JvmSuppressWildcards Provider<ElephantFeatureDrawerProvider>>, projectFlags: ProjectFlags,
        localFlags: LocalFlags): ElephantFeatureDrawerManager = ElephantFeatureDrawerManager(fragmentProviderMap,
        projectFlags, localFlags)
  }
}
