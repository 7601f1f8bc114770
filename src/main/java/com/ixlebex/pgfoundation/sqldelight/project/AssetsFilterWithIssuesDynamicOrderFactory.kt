/*
 * Forwards seven column values, unchanged and in order, to the AssetsFilterWithIssuesDynamicOrder
 * constructor.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsFilterWithIssuesDynamicOrder

/**
 * The function type matches the mapper parameter of AssetsFilterWithIssuesDynamicOrderMapper, so
 * this singleton can be passed there directly.
 */
internal object AssetsFilterWithIssuesDynamicOrderFactory : (AssetUid, String?, String, String?, String?, String?, Long) -> AssetsFilterWithIssuesDynamicOrder {
  override fun invoke(
    uid: AssetUid,
    description: String?,
    clientAssetId: String,
    foldUid: String?,
    revisionUid: String?,
    revisionNumber: String?,
    createdAt: Long
  ): AssetsFilterWithIssuesDynamicOrder =  AssetsFilterWithIssuesDynamicOrder(uid, description, clientAssetId, foldUid, revisionUid, revisionNumber, createdAt)
}
