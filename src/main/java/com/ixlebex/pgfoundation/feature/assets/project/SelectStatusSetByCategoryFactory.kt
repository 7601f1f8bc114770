/*
 * Builds a SelectStatusSetByCategory from eight values in column order. Its signature matches the
 * mapper of SelectStatusSetByCategoryCursorMapper, so passing this object there produces typed
 * rows instead of Any.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusStepSetUid

internal
  object SelectStatusSetByCategoryFactory : Function8<AssetStatusStepSetUid, String?, String?,
    Boolean?, Boolean, String?, String, Long, SelectStatusSetByCategory> {
    override fun invoke(
      uid: AssetStatusStepSetUid,
      asset_uid: String?,
      asset_category_uid: String?,
      default_status_set: Boolean?,
      server_deleted: Boolean,
      batch_uid: String?,
      statuses: String,
      server_created_at: Long
    ) = SelectStatusSetByCategory(uid, asset_uid, asset_category_uid, default_status_set,
      server_deleted, batch_uid, statuses, server_created_at)
  }
