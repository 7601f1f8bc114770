/*
 * Wraps seven decoded column values into an AssetsFullFilterOrderByCreatedAsc, passing each one
 * through unchanged and in its original position.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsFullFilterOrderByCreatedAsc

/**
 * Its signature equals the mapper type of AssetsFullFilterOrderByCreatedAscMapper, so passing this
 * object there yields AssetsFullFilterOrderByCreatedAsc rows.
 */
internal object AssetsFullFilterOrderByCreatedAscFactory : (AssetUid, String?, String, String?, String?, String?, Long) -> AssetsFullFilterOrderByCreatedAsc {
  override fun invoke(
    uid: AssetUid,
    description: String?,
    clientAssetId: String,
    foldUid: String?,
    revisionUid: String?,
    revisionNumber: String?,
    createdAt: Long
  ): AssetsFullFilterOrderByCreatedAsc =  AssetsFullFilterOrderByCreatedAsc(uid, description, clientAssetId, foldUid, revisionUid, revisionNumber, createdAt)
}
