/*
 * Supplies LBSProcessor.Factory through Dagger's Factory interface: get reads the location
 * repository from its provider and builds a new LBSProcessor.Factory on every call, and
 * newInstance does the same from a repository passed in directly.
 */
package com.ixlebex.android.components.locations.lbs.core

import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import dagger.internal.Factory
import javax.inject.Provider

public class LBSProcessor_Factory_Factory(
  private val ggLocationRepository: Provider<GGLocationRepository>,
) : Factory<LBSProcessor.Factory> {
  public override fun `get`(): LBSProcessor.Factory =
      newInstance(ggLocationRepository.get())

  public companion object {
    @JvmStatic
    public fun create(ggLocationRepository: Provider<GGLocationRepository>):
        LBSProcessor_Factory_Factory = LBSProcessor_Factory_Factory(ggLocationRepository)

    @JvmStatic
    public fun newInstance(ggLocationRepository: GGLocationRepository): LBSProcessor.Factory =
        LBSProcessor.Factory(ggLocationRepository)
  }
}
