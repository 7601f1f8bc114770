/*
 * Builds a SelectStatusSetByAsset from eight values in column order. Because a Function8 returning
 * this type is also a function returning Any, the object fits the mapper parameter of
 * SelectStatusSetByAssetCursorMapper.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusStepSetUid

internal
  object SelectStatusSetByAssetFactory : Function8<AssetStatusStepSetUid, String?, String?,
    Boolean?, Boolean, String?, String, Long, SelectStatusSetByAsset> {
    override fun invoke(
      uid: AssetStatusStepSetUid,
      asset_uid: String?,
      asset_category_uid: String?,
      default_status_set: Boolean?,
      server_deleted: Boolean,
      batch_uid: String?,
      statuses: String,
      server_created_at: Long
    ) = SelectStatusSetByAsset(uid, asset_uid, asset_category_uid, default_status_set, server_deleted,
      batch_uid, statuses, server_created_at)
  }
