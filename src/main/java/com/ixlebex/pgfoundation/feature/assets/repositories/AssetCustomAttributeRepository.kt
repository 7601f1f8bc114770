/*
 * Reads asset custom attributes by uid, by category, by a list of names, or by a search string.
 * Only forUid and allAssetCustomAttributes return plain models; every other method returns the
 * gg-prefixed model.
 */
package com.ixlebex.pgfoundation.feature.assets.repositories

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetCustomAttributeUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetCustomAttributeModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel

interface AssetCustomAttributeRepository {
    fun forUid(uid: AssetCustomAttributeUid): OneQuery<AssetCustomAttributeModel?>

    fun ggForUid(uid: AssetCustomAttributeUid): OneQuery<GGAssetCustomAttributeModel?>

    fun getAssetCustomAttributesByCategory(
        categoryUid: AssetCategoryUid,
    ): ListQuery<GGAssetCustomAttributeModel>

    fun ggAllAssetCustomAttributes(): ListQuery<GGAssetCustomAttributeModel>
    fun allAssetCustomAttributes(): ListQuery<AssetCustomAttributeModel>
    /**
     * Takes a list of names, whereas the search method below takes a single query string.
     */
    fun getByNames(names: List<String>): ListQuery<GGAssetCustomAttributeModel>
    fun ggSearchCustomAttributesByName(query: String): ListQuery<GGAssetCustomAttributeModel>
}
