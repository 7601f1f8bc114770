/*
 * Passes seven column values straight to the AssetsFullFilterOrderByNameAsc constructor, keeping
 * both their order and their values.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsFullFilterOrderByNameAsc

/**
 * This object fits the seven-argument mapper type expected by
 * AssetsFullFilterOrderByNameAscMapper, so it can be passed as that mapper.
 */
internal object AssetsFullFilterOrderByNameAscFactory : (AssetUid, String?, String, String?, String?, String?, Long) -> AssetsFullFilterOrderByNameAsc {
  override fun invoke(
    uid: AssetUid,
    description: String?,
    clientAssetId: String,
    foldUid: String?,
    revisionUid: String?,
    revisionNumber: String?,
    createdAt: Long
  ): AssetsFullFilterOrderByNameAsc =  AssetsFullFilterOrderByNameAsc(uid, description, clientAssetId, foldUid, revisionUid, revisionNumber, createdAt)
}
