/*
 * Declares two lookups of viewable data by asset uid: the info variant declares a non-null result,
 * and the model variant admits null.
 */
package com.ixlebex.pgfoundation.feature.assets.repositories

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetViewableModel

interface AssetViewableModelRepository {

    fun getViewableInfoByAsset(assetUid: AssetUid): OneQuery<AssetViewableModel>
    fun getViewableModelByAsset(assetUid: AssetUid): OneQuery<AssetViewableModel?>
}
