/*
 * Builds an AssetsFullFilterDynamicOrder by handing its seven arguments, unchanged and in order,
 * to that class's constructor.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsFullFilterDynamicOrder

/**
 * Because it implements the same seven-argument function type the row mappers take, this object
 * can serve as their mapper.
 */
internal object AssetsFullFilterDynamicOrderFactory : (AssetUid, String?, String, String?, String?, String?, Long) -> AssetsFullFilterDynamicOrder {
  override fun invoke(
    uid: AssetUid,
    description: String?,
    clientAssetId: String,
    foldUid: String?,
    revisionUid: String?,
    revisionNumber: String?,
    createdAt: Long
  ): AssetsFullFilterDynamicOrder =  AssetsFullFilterDynamicOrder(uid, description, clientAssetId, foldUid, revisionUid, revisionNumber, createdAt)
}
