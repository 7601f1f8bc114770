/*
 * Wraps AssetRepositoryImpl.assetListModelMapper as a four-argument function that turns a row's
 * values into an AssetListModel, so the repository's mapping can be passed along as a plain
 * function value.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetListModel

internal class AssetListSearchQuery(
    private val repository: AssetRepositoryImpl
) : (
    AssetUid,
    String?,
    String,
    AssetStatusUid?
) -> AssetListModel {
    /**
     * Values are passed positionally in declared order, so reordering the parameters here could
     * swap the String arguments without any compile error.
     */
    override fun invoke(
        clientAssetId: AssetUid,
        assetCategoryName: String?,
        assetTypeName: String,
        assetStatusUid: AssetStatusUid?,
    ): AssetListModel = repository.assetListModelMapper(
        clientAssetId,
        assetCategoryName,
        assetTypeName,
        assetStatusUid
    )
}
