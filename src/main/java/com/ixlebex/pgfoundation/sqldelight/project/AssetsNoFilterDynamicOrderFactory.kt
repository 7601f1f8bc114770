/*
 * Forwards seven column values, in order and unchanged, to the AssetsNoFilterDynamicOrder
 * constructor.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsNoFilterDynamicOrder

/**
 * Its type matches the mapper parameter of AssetsNoFilterDynamicOrderMapper, so this object can be
 * passed there to build AssetsNoFilterDynamicOrder rows.
 */
internal object AssetsNoFilterDynamicOrderFactory : (AssetUid, String?, String, String?, String?, String?, Long) -> AssetsNoFilterDynamicOrder {
  override fun invoke(
    uid: AssetUid,
    description: String?,
    clientAssetId: String,
    foldUid: String?,
    revisionUid: String?,
    revisionNumber: String?,
    createdAt: Long
  ): AssetsNoFilterDynamicOrder =  AssetsNoFilterDynamicOrder(uid, description, clientAssetId, foldUid, revisionUid, revisionNumber, createdAt)
}
