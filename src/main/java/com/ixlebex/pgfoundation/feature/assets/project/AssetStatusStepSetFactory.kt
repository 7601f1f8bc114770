/*
 * Builds an AssetStatusStepSet from six row values given in column order. Its parameter list
 * matches the mapper of AssetStatusStepSetCursorMapper, so this object can be passed there
 * directly.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusStepSetUid

internal
  object AssetStatusStepSetFactory : Function6<AssetStatusStepSetUid, String?, String?, Boolean?,
    Boolean, String?, AssetStatusStepSet> {
    override fun invoke(
      uid: AssetStatusStepSetUid,
      asset_uid: String?,
      asset_category_uid: String?,
      default_status_set: Boolean?,
      server_deleted: Boolean,
      batch_uid: String?
    ) = AssetStatusStepSet(uid, asset_uid, asset_category_uid, default_status_set, server_deleted,
      batch_uid)
  }
