/*
 * Builds processors for dependency injection: get takes a repository from the provider on each
 * call and passes it to newInstance, so every get returns a new processor. The static create and
 * newInstance helpers wrap the two constructors for Java callers.
 */
package com.ixlebex.assets.elephant

import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import dagger.internal.Factory
import javax.inject.Provider

public class AssetsElephantMobiusProcessor_Factory(
  private val assetsRepository: Provider<AssetRepository>,
) : Factory<AssetsElephantMobiusProcessor> {
  override fun `get`(): AssetsElephantMobiusProcessor = newInstance(
      assetsRepository.`get`()
  )

  public companion object {
    @JvmStatic
    public fun create(assetsRepository: Provider<AssetRepository>): AssetsElephantMobiusProcessor_Factory {
      return AssetsElephantMobiusProcessor_Factory(assetsRepository)
    }

    @JvmStatic
    public fun newInstance(assetsRepository: AssetRepository): AssetsElephantMobiusProcessor {
      return AssetsElephantMobiusProcessor(assetsRepository)
    }
  }
}
