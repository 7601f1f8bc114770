/*
 * Supplies SpecificationRepositoryImpl to Dagger by holding one Provider per constructor
 * dependency. get() resolves all three providers and passes them, in constructor order, to
 * newInstance. create builds the factory from providers, and newInstance is the direct constructor
 * call that can be used without providers.
 */
package com.ixlebex.specification.repositories

import com.ixlebex.pgfoundation.feature.specs.repositories.SpecificationSearchWordDataRepository
import com.ixlebex.pgfoundation.feature.specs.repositories.SpecsRepository
import com.ixlebex.pgfoundation.feature.specs.repositories.SpecsSearchRepository
import dagger.internal.Factory
import javax.inject.Provider

public class SpecificationRepositoryImpl_Factory(
    private val specsRepository: Provider<SpecsRepository>,
    private val specificationSearchWordDataRepository: Provider<SpecificationSearchWordDataRepository>,
    private val specsSearchRepository: Provider<SpecsSearchRepository>,
) : Factory<SpecificationRepositoryImpl> {
  /**
   * The three providers are read in argument order on every call, so each get() builds a new
   * repository instance unless the caller caches it.
   */
  public override fun `get`(): SpecificationRepositoryImpl = newInstance(specsRepository.get(),
      specificationSearchWordDataRepository.get(), specsSearchRepository.get())

  public companion object {
    @JvmStatic
    public fun create(specsRepository: Provider<SpecsRepository>,
        specificationSearchWordDataRepository: Provider<SpecificationSearchWordDataRepository>,
        specsSearchRepository: Provider<SpecsSearchRepository>): SpecificationRepositoryImpl_Factory
        = SpecificationRepositoryImpl_Factory(specsRepository,
        specificationSearchWordDataRepository, specsSearchRepository)

    // The arguments must stay in the same order as SpecificationRepositoryImpl's constructor
    // parameters, because they are passed by position.
    @JvmStatic
    public fun newInstance(specsRepository: SpecsRepository,
        specificationSearchWordDataRepository: SpecificationSearchWordDataRepository,
        specsSearchRepository: SpecsSearchRepository): SpecificationRepositoryImpl =
        SpecificationRepositoryImpl(specsRepository, specificationSearchWordDataRepository,
        specsSearchRepository)
  }
}
