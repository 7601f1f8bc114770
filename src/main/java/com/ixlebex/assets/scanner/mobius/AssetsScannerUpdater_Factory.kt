/*
 * Builds AssetsScannerUpdater instances for Dagger: get() reads the current ProjectFlags from its
 * Provider on each call and passes it to newInstance, so each call yields a new updater.
 */
package com.ixlebex.assets.scanner.mobius

import com.ixlebex.android.domain.flags.ProjectFlags
import dagger.internal.Factory
import javax.inject.Provider

public class AssetsScannerUpdater_Factory(
  private val projectFlags: Provider<ProjectFlags>,
) : Factory<AssetsScannerUpdater> {
  public override fun get(): AssetsScannerUpdater = newInstance(projectFlags.get())

  public companion object {
    @JvmStatic
    public fun create(`projectFlags`: Provider<ProjectFlags>): AssetsScannerUpdater_Factory =
        AssetsScannerUpdater_Factory(projectFlags)

    // Builds an updater directly, without going through any Provider.
    @JvmStatic
    public fun newInstance(`projectFlags`: ProjectFlags): AssetsScannerUpdater =
        AssetsScannerUpdater(projectFlags)
  }
}
