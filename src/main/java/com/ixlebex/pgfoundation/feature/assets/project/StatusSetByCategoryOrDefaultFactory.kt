/*
 * Builds a StatusSetByCategoryOrDefault from eight values in column order. The result type is
 * imported from the assetStatusStepSet subpackage rather than this package. Its signature matches
 * the mapper of StatusSetByCategoryOrDefaultCursorMapper, so this object can be passed there.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import com.ixlebex.pgfoundation.feature.assets.project.assetStatusStepSet.StatusSetByCategoryOrDefault

internal
  object StatusSetByCategoryOrDefaultFactory : Function8<AssetStatusStepSetUid, String?, String?,
    Boolean?, Boolean, String?, String, Long, StatusSetByCategoryOrDefault> {
    override fun invoke(
      uid: AssetStatusStepSetUid,
      asset_uid: String?,
      asset_category_uid: String?,
      default_status_set: Boolean?,
      server_deleted: Boolean,
      batch_uid: String?,
      statuses: String,
      server_created_at: Long
    ) = StatusSetByCategoryOrDefault(uid, asset_uid, asset_category_uid, default_status_set,
      server_deleted, batch_uid, statuses, server_created_at)
  }
