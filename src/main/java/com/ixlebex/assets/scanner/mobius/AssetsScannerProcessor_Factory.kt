/*
 * Builds AssetsScannerProcessor objects for Dagger: the factory keeps providers for the repository
 * and analytics source, and get() takes one value from each and hands them to newInstance, which
 * calls the constructor.
 */
package com.ixlebex.assets.scanner.mobius

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.assets.interfaces.AssetsRepository

import dagger.internal.Factory

import javax.inject.Provider

class AssetsScannerProcessor_Factory(
  private val assetsRepository: Provider<AssetsRepository>,
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>
) : Factory<AssetsScannerProcessor> {
  /**
   * Nothing is cached, so each call gives a new processor built from whatever the providers return
   * at that moment.
   */
  override fun get(): AssetsScannerProcessor = newInstance(assetsRepository.get(),
      analytics.get())

  public companion object {
    @JvmStatic
    public fun create(
      assetsRepository: Provider<AssetsRepository>,
      analytics: Provider<ProjectScopedAnalyticsDatasource>
    ): AssetsScannerProcessor_Factory = AssetsScannerProcessor_Factory(assetsRepository, analytics)

    @JvmStatic
    public fun newInstance(assetsRepository: AssetsRepository,
        analytics: ProjectScopedAnalyticsDatasource): AssetsScannerProcessor =
        AssetsScannerProcessor(assetsRepository, analytics)
  }
}
