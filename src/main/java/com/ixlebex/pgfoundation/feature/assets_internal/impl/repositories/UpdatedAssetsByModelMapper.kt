/*
 * Function object that turns an asset uid, a nullable count and a category uid into an
 * AssetIn3DModel by delegating to the repository's mapper method.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetIn3DModel

private class UpdatedAssetsByModelMapper(
    private val repository: AssetRepositoryImpl
) : (AssetUid, Long?, String) -> AssetIn3DModel {
    override fun invoke(selectAssetUid: AssetUid, count: Long?, categoryUid: String) =
        repository.mapper(selectAssetUid, count, categoryUid)
}
