/*
 * Dagger factory for NestedLocationsRepository: get pulls the location repository from its
 * provider and passes it to newInstance, which runs the injectable constructor directly.
 */
package com.ixlebex.android.components.filters.location

import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import dagger.internal.Factory
import javax.inject.Provider

public class NestedLocationsRepository_Factory(
  private val gglocationRepository: Provider<GGLocationRepository>,
) : Factory<NestedLocationsRepository> {
  public override fun `get`(): NestedLocationsRepository =
      newInstance(gglocationRepository.get())

  public companion object {
    @JvmStatic
    public fun create(gglocationRepository: Provider<GGLocationRepository>):
        NestedLocationsRepository_Factory = NestedLocationsRepository_Factory(gglocationRepository)

    // newInstance takes a ready repository, while create keeps the provider so the lookup happens
    // on each get.
    @JvmStatic
    public fun newInstance(gglocationRepository: GGLocationRepository): NestedLocationsRepository =
        NestedLocationsRepository(gglocationRepository)
  }
}
