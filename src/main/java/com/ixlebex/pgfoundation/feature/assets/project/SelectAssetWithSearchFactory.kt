/*
 * Builds a SelectAssetWithSearch from four column values, passing name through as
 * assetDescription; a null name or statusId stays null.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid

private object SelectAssetWithSearchFactory : Function4<AssetUid, String?, String, AssetStatusUid?, SelectAssetWithSearch> {
  override operator fun invoke(
    uid: AssetUid,
    name: String?,
    clientAssetId: String,
    statusId: AssetStatusUid?,
  ): SelectAssetWithSearch = SelectAssetWithSearch(
    uid = uid,
    assetDescription = name,
    clientAssetId = clientAssetId,
    statusId = statusId,
  )
}
