/*
 * Reads asset custom attribute categories through a nullable single lookup by uid and a full
 * project list, each offered in a plain and a gg-prefixed model form.
 */
package com.ixlebex.pgfoundation.feature.assets.repositories

import com.ixlebex.pgfoundation.AssetCustomAttributeCategoryUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetCustomAttributeCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeCategoryModel

interface AssetCustomAttributeCategoryRepository {
    fun forUid(uid: AssetCustomAttributeCategoryUid): OneQuery<AssetCustomAttributeCategoryModel?>

    fun ggForUid(uid: AssetCustomAttributeCategoryUid): OneQuery<GGAssetCustomAttributeCategoryModel?>

    /**
     *  Returns all Asset Custom Attribute Categories in the project ordered by their position in
     *  the hierarchy
     */
    fun ggAllAssetCustomAttributesCategories(): ListQuery<GGAssetCustomAttributeCategoryModel>
    /**
     * Plain-model counterpart of the list above; the hierarchy ordering described there is
     * documented only for the gg-prefixed version.
     */
    fun allAssetCustomAttributesCategories(): ListQuery<AssetCustomAttributeCategoryModel>
}
