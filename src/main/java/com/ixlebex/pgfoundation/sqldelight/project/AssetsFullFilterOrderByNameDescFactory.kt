/*
 * Produces an AssetsFullFilterOrderByNameDesc from seven column values, each passed unchanged and
 * in order to the constructor.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsFullFilterOrderByNameDesc

/**
 * Sharing the mapper function type of AssetsFullFilterOrderByNameDescMapper, this singleton can be
 * handed to it as the row builder.
 */
internal object AssetsFullFilterOrderByNameDescFactory : (AssetUid, String?, String, String?, String?, String?, Long) -> AssetsFullFilterOrderByNameDesc {
  override fun invoke(
    uid: AssetUid,
    description: String?,
    clientAssetId: String,
    foldUid: String?,
    revisionUid: String?,
    revisionNumber: String?,
    createdAt: Long
  ): AssetsFullFilterOrderByNameDesc =  AssetsFullFilterOrderByNameDesc(uid, description, clientAssetId, foldUid, revisionUid, revisionNumber, createdAt)
}
