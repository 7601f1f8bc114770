/*
 * Builds a SelectStatusSetByStatus from eight values in column order. As a Function8 whose result
 * is also Any, it can serve as the mapper for SelectStatusSetByStatusCursorMapper.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusStepSetUid

internal
  object SelectStatusSetByStatusFactory : Function8<AssetStatusStepSetUid, String?, String?,
    Boolean?, Boolean, String?, String, Long, SelectStatusSetByStatus> {
    override fun invoke(
      uid: AssetStatusStepSetUid,
      asset_uid: String?,
      asset_category_uid: String?,
      default_status_set: Boolean?,
      server_deleted: Boolean,
      batch_uid: String?,
      statuses: String,
      server_created_at: Long
    ) = SelectStatusSetByStatus(uid, asset_uid, asset_category_uid, default_status_set,
      server_deleted, batch_uid, statuses, server_created_at)
  }
