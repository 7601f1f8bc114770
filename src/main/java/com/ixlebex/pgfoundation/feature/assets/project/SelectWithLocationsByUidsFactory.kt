/*
 * Packs eight column values into a SelectWithLocationsByUids, in the same function shape that
 * SelectWithLocationsByUidsMapper accepts.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetUid

private object SelectWithLocationsByUidsFactory : Function8<AssetUid, String?, String, String, String?, String?, String?, String, SelectWithLocationsByUids> {
  /**
   * Arguments are passed by position, so reordering these parameters would swap strings of the
   * same type in the result.
   */
  override operator fun invoke(
    uid: AssetUid,
    name: String?,
    clientAssetId: String,
    categoryName: String,
    assetLocation: String?,
    barcode: String?,
    description: String?,
    categoryJson: String,
  ): SelectWithLocationsByUids = SelectWithLocationsByUids(
    uid,
    name,
    clientAssetId,
    categoryName,
    assetLocation,
    barcode,
    description,
    categoryJson,
  )
}
