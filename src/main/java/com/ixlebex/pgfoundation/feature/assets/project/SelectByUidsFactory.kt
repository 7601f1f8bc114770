/*
 * Packs six column values into a SelectByUids, in the same function shape that SelectByUidsMapper
 * takes as its mapper.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.project.asset.SelectByUids

private object SelectByUidsFactory : Function6<AssetUid, String?, String, String, String?, String?, SelectByUids> {
  /**
   * Arguments are passed by position, so their order must match the SelectByUids constructor and
   * not only their types.
   */
  override operator fun invoke(
    uid: AssetUid,
    name: String?,
    clientAssetId: String,
    categoryName: String,
    assetLocation: String?,
    barcode: String?,
  ): SelectByUids = SelectByUids(
    uid,
    name,
    clientAssetId,
    categoryName,
    assetLocation,
    barcode,
  )
}
