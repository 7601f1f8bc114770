/*
 * Creates an AssetsFullFilterOrderByCreatedDesc from seven column values, which are forwarded
 * unchanged and in order to its constructor.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsFullFilterOrderByCreatedDesc

/**
 * Matching the mapper parameter type of AssetsFullFilterOrderByCreatedDescMapper, this singleton
 * can be supplied there as the row builder.
 */
internal object AssetsFullFilterOrderByCreatedDescFactory : (AssetUid, String?, String, String?, String?, String?, Long) -> AssetsFullFilterOrderByCreatedDesc {
  override fun invoke(
    uid: AssetUid,
    description: String?,
    clientAssetId: String,
    foldUid: String?,
    revisionUid: String?,
    revisionNumber: String?,
    createdAt: Long
  ): AssetsFullFilterOrderByCreatedDesc =  AssetsFullFilterOrderByCreatedDesc(uid, description, clientAssetId, foldUid, revisionUid, revisionNumber, createdAt)
}
