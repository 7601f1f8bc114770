/*
 * Dagger-style factory for ElephantFeatureFlags that reads its three untyped providers afresh on
 * each get(), so each call yields a new instance. create only stores the providers, and
 * newInstance calls the constructor directly.
 */
package com.ixlebex.android.domain.flags

import com.ixlebex.android.domain.repository.EntitlementsProvider
import dagger.internal.Factory
import javax.inject.Provider

class ElephantFeatureFlags_Factory(
  private val localFlags: Provider<*>,
  private val projectFlags: Provider<*>,
  private val entitlementsProvider: Provider<*>
) : Factory<ElephantFeatureFlags> {
  /**
   * Providers are read in argument order and each value is cast. The entitlements cast targets a
   * nullable type, so a provider yielding null succeeds and produces flags whose showAssetsMode is
   * always false.
   */
  override fun `get`(): ElephantFeatureFlags = newInstance(localFlags.`get`() as LocalFlags,
      projectFlags.`get`() as ProjectFlags, entitlementsProvider.`get`() as EntitlementsProvider?)

  companion object {
    @JvmStatic
    fun create(
      localFlags: Provider<*>,
      projectFlags: Provider<*>,
      entitlementsProvider: Provider<*>
    ): ElephantFeatureFlags_Factory =
        ElephantFeatureFlags_Factory(localFlags, projectFlags, entitlementsProvider)

    @JvmStatic
    fun newInstance(
      localFlags: LocalFlags,
      projectFlags: ProjectFlags,
      entitlementsProvider: EntitlementsProvider?
    ): ElephantFeatureFlags = ElephantFeatureFlags(localFlags, projectFlags, entitlementsProvider)
  }
}
