/*
 * Dagger factory for AssetsReferencePagedListBuilder. It holds providers for the filter
 * repository, custom attributes helper and project flags. get() resolves all three and passes them
 * to newInstance, which calls the constructor.
 */
package com.ixlebex.assets.utils.pagedListBuilders

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetFiltersRepository
import dagger.internal.Factory
import javax.inject.Provider

public class AssetsReferencePagedListBuilder_Factory(
  private val filtersRepository: Provider<AssetFiltersRepository>,
  private val customAttributesHelper: Provider<CustomAttributesHelper>,
  private val projectFlags: Provider<ProjectFlags>,
) : Factory<AssetsReferencePagedListBuilder> {
  /**
   * Each call resolves the providers again and builds a new builder.
   */
  public override fun `get`(): AssetsReferencePagedListBuilder =
      newInstance(filtersRepository.get(), customAttributesHelper.get(), projectFlags.get())

  public companion object {
    // Only wraps the providers; nothing is resolved until get is called.
    @JvmStatic
    public fun create(
      filtersRepository: Provider<AssetFiltersRepository>,
      customAttributesHelper: Provider<CustomAttributesHelper>,
      projectFlags: Provider<ProjectFlags>,
    ): AssetsReferencePagedListBuilder_Factory = AssetsReferencePagedListBuilder_Factory(filtersRepository,
        customAttributesHelper, projectFlags)

    // Builds the builder from dependencies that are already resolved, bypassing the providers.
    @JvmStatic
    public fun newInstance(
      filtersRepository: AssetFiltersRepository,
      customAttributesHelper: CustomAttributesHelper,
      projectFlags: ProjectFlags,
    ): AssetsReferencePagedListBuilder = AssetsReferencePagedListBuilder(filtersRepository,
        customAttributesHelper, projectFlags)
  }
}
