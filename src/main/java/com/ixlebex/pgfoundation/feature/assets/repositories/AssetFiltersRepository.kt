/*
 * Stores the saved asset filter in either of two model forms and reads it back as a nullable value
 * of either form; deleteAll is also offered.
 */
package com.ixlebex.pgfoundation.feature.assets.repositories

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetFilter
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel

interface AssetFiltersRepository {
    fun insertFilter(filter: GGAssetFilter)
    fun insertFilter(filter: AssetFilterModel)
    fun getAssetsFilter(): GGAssetFilter?
    fun getAssetFilterModel(): AssetFilterModel?
    fun deleteAll()
}
